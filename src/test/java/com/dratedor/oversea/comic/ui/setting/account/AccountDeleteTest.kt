/*
 * Walks from a new main screen to settings, account security and the delete screen, then types a
 * reason, submits and confirms the dialog. Afterwards it checks the body the server recorded for
 * the deletion and that the session's user was cleared. The user id is read before the confirm
 * because the session holds no user afterwards.
 */
package com.dratedor.oversea.comic.ui.setting.account

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.find
import com.dratedor.oversea.comic.AppStart.texts
import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import session.UserSession

/** Account security and the deletion of the account (a class of its own: the deletion ends the session). */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest : ServerTest() {

    @Test
    fun deletingTheAccountSendsTheReasonAndClearsTheSession() {
        val main = AppStart.mainScreen()
        main.startActivity(Intent(main, SettingActivity::class.java))
        val settings = AppStart.next(main) as SettingActivity
        val list = settings.binding.rvSetting
        // Laying out the list at 1080 by 4000 gives the RecyclerView its row views; without it,
        // the search for the account row finds none and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { settings.getString(R.string.s_account_and_security) in texts(it) }.performClick()
        val security = AppStart.next(settings) as AccountSecurityActivity
        // The delete entry is enabled once the bound accounts (mine/safety) have loaded.
        idleUntil { security.binding.subtitleText.isEnabled }
        // The delete entry being enabled must follow at least one mine/safety request.
        assertTrue(server.count("mine/safety") > 0)

        security.binding.subtitleText.performClick()
        val delete = AppStart.next(security) as AccountDeleteActivity
        // Submit stays disabled while the reason is empty and turns on once text is typed.
        assertFalse(delete.binding.submitButton.isEnabled)
        delete.binding.inputText.setText("Too many ads")
        assertTrue(delete.binding.submitButton.isEnabled)
        delete.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        // Read now: once the confirm runs, UserSession.user becomes null and the id can no longer
        // be read.
        val userId = UserSession.user!!.id
        // The Confirm text sits in the dialog that the submit opened, and find looks for it under
        // the delete screen's decor view.
        find(delete.window.decorView, "Confirm")!!.performClick()
        idleUntil { UserSession.user == null }

        // deletions keeps each deletion body the server received, so the last one belongs to this
        // confirm.
        val sent = server.data().deletions.last().asJsonObject
        assertEquals("Too many ads", sent["reason"].asString)
        // The id is sent as a string, so it is compared with the number's string form.
        assertEquals(userId.toString(), sent["userId"].asString)
        assertNull(UserSession.user)
    }
}
