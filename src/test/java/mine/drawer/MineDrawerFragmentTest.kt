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
import org.robolectric.shadows.ShadowLooper
import session.UserSession

/** The mine tab's drawer, from the app's start: its rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class MineDrawerFragmentTest : ServerTest() {

    /** The row of the drawer's button list whose title is [title]. */
    private fun row(main: MainActivity, title: String): View {
        main.findViewById<View>(R.id.nav_mine)!!.performClick()
        ShadowLooper.idleMainLooper()
        val drawer = main.supportFragmentManager.findFragmentByTag(MineDrawerFragment::class.java.name) as MineDrawerFragment
        val list = drawer.binding!!.drawerRvButtonGroup
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.subtitle_text)?.text == title }
    }

    /** The screen a click on the row titled [title] starts (its intent; the screen is another job's). */
    private fun clickRow(main: MainActivity, title: String): Intent {
        row(main, title).performClick()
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
    fun goldRowShowsTheBalanceAndOpensTheGoldScreen() {
        val main = AppStart.mainScreen()
        val title = main.getString(R.string.drawer_button_mine_history)
        val score = row(main, title).findViewById<TextView>(R.id.title_text)!!
        assertEquals(View.VISIBLE, score.visibility)
        assertEquals(UserSession.currentUser!!.score.toString(), score.text.toString())
        val next = clickRow(main, title)
        assertEquals(GoldActivity::class.java.name, next.component?.className)
        assertEquals("drawerLayout", next.getStringExtra("from"))
    }
}
