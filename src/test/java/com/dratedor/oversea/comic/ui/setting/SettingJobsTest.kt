/*
 * Covers signing in as a guest from the mine tab, and the settings screen's rows and log-out
 * button. Each effect is measured by the server's request count for a path, taken before and after
 * the action. tapRow and clickText find views by their shown text: tapRow within a laid-out list,
 * clickText anywhere under a root. The file-level settings function opens the settings screen over
 * a fresh main screen and is shared with the other setting tests.
 */
package com.dratedor.oversea.comic.ui.setting

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.texts
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import session.UserSession

/** Sign-in from the mine tab, and the settings screen with its rows and the language screen. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest : ServerTest() {

    /** Lays out [list] and taps its row that shows [title]. */
    private fun tapRow(list: RecyclerView, title: String) {
        // A RecyclerView has no row views until it is measured and laid out. A height of 4000
        // leaves room for every settings row, so lower rows are found too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // first throws NoSuchElementException when no row contains the title, which fails the test
        // at the tap.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        row.performClick()
        ShadowLooper.idleMainLooper()
    }


    @Test
    fun guestSignInFromTheMineTabAsksForTheTermsFirst() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.nav_mine)!!.performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.drawer_cover_image)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Counting before the tap makes the later check mean exactly one new sign-in, whatever
        // requests the app's start made.
        val signIns = server.count("visitor/sign-in")
        main.window.decorView.findViewById<View>(R.id.ll_login_guest)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The terms notice comes first; its confirm signs in as a guest and stores the user.
        val decor = main.window.decorView as ViewGroup
        assertTrue(texts(decor).any { it.startsWith("Before you sign in") })
        // Clearing the user makes the wait below end on the user this sign-in stores, not on the
        // one already in the session.
        UserSession.user = null
        clickText(decor, "Confirm")
        idleUntil { UserSession.user != null }
        assertEquals(signIns + 1, server.count("visitor/sign-in"))
        // An isTourist of 1 marks the stored user as a guest.
        assertEquals(1, UserSession.user!!.isTourist)
    }

    private fun clickText(root: View, text: String) {
        // Searches depth-first in child order. The first TextView whose whole text equals the
        // given text wins, so a partial match never counts.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test with a NullPointerException when no view shows the text.
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsRowsOpenTheirScreensAndLogOutReachesTheServer() {
        val settings = settings()
        val rows = texts(settings.binding.rvSetting)
        // These literals are the English row titles; the tap below finds the same row through its
        // string resource.
        assertTrue(rows.containsAll(listOf("Account and security", "About us", "Manage subscriptions", "Clear cache")))

        tapRow(settings.binding.rvSetting, settings.getString(R.string.s_account_and_security))
        // nextStartedActivity takes the oldest started intent off the queue, here the one started
        // by the row's tap.
        assertEquals(AccountSecurityActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        val logouts = server.count("logout")
        settings.binding.logoutButton.performClick()
        // The log-out is not counted at the moment of the tap, so the test waits for the count to
        // rise and then checks it rose by exactly one.
        idleUntil { server.count("logout") > logouts }
        assertEquals(logouts + 1, server.count("logout"))
    }
}

/** The settings screen, opened as the mine tab's settings row opens it. */
internal fun settings(): SettingActivity {
    // Each call starts from a new main screen, so the language test's second call sees the app's
    // state after its restart.
    val main = AppStart.mainScreen()
    main.startActivity(Intent(main, SettingActivity::class.java))
    return AppStart.next(main) as SettingActivity
}
