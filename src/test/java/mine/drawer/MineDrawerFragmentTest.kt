/*
 * Starts the app through AppStart on top of ServerTest, opens the main screen and clicks rows of
 * the mine drawer found by their string titles. clickRow waits until the click has queued an
 * activity start and returns that intent, so each test checks where a row leads without running
 * the next screen.
 */
package mine.drawer

import com.dratedor.oversea.comic.ServerTest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.ApiServer

/** The mine tab's drawer, from the app's start: its rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class MineDrawerFragmentTest : ServerTest() {

    /** The screen a click on the row titled [title] starts (its intent; the screen is another job's). */
    private fun clickRow(main: MainActivity, title: String): Intent {
        AppStart.mineRow(main, title).performClick()
        // The start can follow posted work, so peek, which leaves the intent queued, is polled
        // before nextStartedActivity takes it.
        AppStart.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun settingsRowOpensTheSettings() {
        val main = AppStart.mainScreen()
        val next = clickRow(main, main.getString(R.string.drawer_button_mine_setting))
        assertEquals(SettingActivity::class.java.name, next.component?.className)
    }

    @Test
    fun contactRowOpensTheConfigsContactLink() {
        val main = AppStart.mainScreen()
        val next = clickRow(main, main.getString(R.string.drawer_button_mine_follow))
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The expected link is the test server's base URL from ApiServer.URL_PROPERTY plus
        // support/contact, so it has to come from what that server serves.
        assertEquals(System.getProperty(ApiServer.URL_PROPERTY) + "support/contact", next.dataString)
    }

    @Test
    fun goldRowShowsTheBalanceAndOpensTheGoldScreen() {
        val main = AppStart.mainScreen()
        val title = main.getString(R.string.drawer_button_mine_history)
        val score = AppStart.mineRow(main, title).findViewById<TextView>(R.id.title_text)!!
        assertEquals(View.VISIBLE, score.visibility)
        // On this row title_text holds the current user's score, so its text must equal that
        // number.
        assertEquals(UserSession.currentUser!!.score.toString(), score.text.toString())
        val next = clickRow(main, title)
        assertEquals(GoldActivity::class.java.name, next.component?.className)
        assertEquals("drawerLayout", next.getStringExtra("from"))
    }
}
