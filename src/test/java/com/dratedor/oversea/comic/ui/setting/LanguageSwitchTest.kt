/*
 * Drives the language screen from settings: it picks Bahasa Indonesia, confirms, and follows the
 * restart that the confirm starts through the launcher. It then reopens settings to check that
 * requests carry the new language header and that the reopened screen marks the choice. The
 * settings helper comes from SettingJobsTest in the same package, and each call to it builds a
 * fresh main screen first.
 */
package com.dratedor.oversea.comic.ui.setting

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.texts
import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.drake.brv.BindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The language screen (a class of its own: the switch restarts the app from its launcher). */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest : ServerTest() {

    @Test
    fun aLanguageSwitchIsSentAsTheHeaderAndCheckedAfterTheRestart() {
        val settings = settings()
        // The settings row for it shows in debug builds only; it opens the screen with this intent.
        settings.startActivity(Intent(settings, SwitchLanguageActivity::class.java))
        val screen = AppStart.next(settings) as SwitchLanguageActivity
        val list = screen.binding.rvSwitchLanguage
        // The list is measured and laid out at a fixed 1080 by 2000 size because a RecyclerView
        // has no child views until it is laid out. Without this, the search for the Indonesian row
        // below would find nothing and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // The confirm is not clickable before a language is picked, and the row tap below is what
        // makes it respond.
        assertFalse(screen.binding.tvSwitchLanguageConfirm.isClickable)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Bahasa Indonesia" in texts(it) }.performClick()
        // Runs the row's click work on the main looper before the confirm is tapped.
        ShadowLooper.idleMainLooper()
        screen.binding.tvSwitchLanguageConfirm.performClick()
        // The app restarts from its launch intent (past the main screen's permission request).
        var restart: Intent? = null
        idleUntil {
            // Each pass drains the activity's queue of started intents. generateSequence stops at
            // the first null, and intents for other activities are skipped, so the wait ends when
            // the launcher intent turns up.
            restart = generateSequence { shadowOf(screen).nextStartedActivity }
                .firstOrNull { it.component?.className == LauncherActivity::class.java.name }
            restart != null
        }
        assertEquals(Intent.ACTION_MAIN, restart?.action)
        assertTrue(screen.isFinishing)
        // After the restart the requests carry the new language and its screen shows it checked.
        val again = settings()
        // "in" is the code sent for Indonesian.
        assertEquals("in", server.lastHeader("language"))
        again.startActivity(Intent(again, SwitchLanguageActivity::class.java))
        val reopened = AppStart.next(again) as SwitchLanguageActivity
        // Position 1 is the Indonesian row, and it must be the only checked one.
        assertEquals(listOf(1), (reopened.binding.rvSwitchLanguage.adapter as BindingAdapter).checkedPositions)
    }
}
