package com.dratedor.oversea.comic.ui.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import session.UserSession
import stubs.server.ApiServer

/** Sign-in from the mine tab, and the settings screen with its rows and the language screen. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {

    companion object {
        lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = ApiServer()
            server.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The texts shown under [view]. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays out [list] and taps its row that shows [title]. */
    private fun tapRow(list: RecyclerView, title: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        row.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The settings screen, opened as the mine tab's settings row opens it. */
    private fun settings(): SettingActivity {
        val main = AppStart.mainScreen()
        main.startActivity(Intent(main, SettingActivity::class.java))
        return AppStart.next(main) as SettingActivity
    }

    @Test
    fun guestSignInFromTheMineTabAsksForTheTermsFirst() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.nav_mine)!!.performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.drawer_cover_image)!!.performClick()
        ShadowLooper.idleMainLooper()
        val signIns = server.count("visitor/sign-in")
        main.window.decorView.findViewById<View>(R.id.ll_login_guest)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The terms notice comes first; its confirm signs in as a guest and stores the user.
        val decor = main.window.decorView as ViewGroup
        assertTrue(texts(decor).any { it.startsWith("Before you sign in") })
        UserSession.user = null
        clickText(decor, "Confirm")
        idleUntil { UserSession.user != null }
        assertEquals(signIns + 1, server.count("visitor/sign-in"))
        assertEquals(1, UserSession.user!!.isTourist)
    }

    private fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsRowsOpenTheirScreensAndLogOutReachesTheServer() {
        val settings = settings()
        val rows = texts(settings.binding.rvSetting)
        assertTrue(rows.containsAll(listOf("Account and security", "About us", "Manage subscriptions", "Clear cache")))

        tapRow(settings.binding.rvSetting, settings.getString(R.string.s_account_and_security))
        assertEquals(AccountSecurityActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        val logouts = server.count("logout")
        settings.binding.logoutButton.performClick()
        idleUntil { server.count("logout") > logouts }
        assertEquals(logouts + 1, server.count("logout"))
    }

    @Test
    fun aLanguageSwitchIsSavedSentAsTheHeaderAndRestartsTheApp() {
        val settings = settings()
        // The settings row for it shows in debug builds only; it opens the screen with this intent.
        settings.startActivity(Intent(settings, SwitchLanguageActivity::class.java))
        val screen = AppStart.next(settings) as SwitchLanguageActivity
        val confirm = screen.binding.tvSwitchLanguageConfirm
        assertTrue(!confirm.isClickable)

        tapRow(screen.binding.rvSwitchLanguage, "Bahasa Indonesia")
        assertTrue(confirm.isClickable)
        confirm.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("in", UserSession.language)
        assertEquals(LauncherActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        AppStart.mainScreen()
        assertEquals("in", server.lastHeader("language"))

        // The language screen opens again with the new language checked.
        val again = settings()
        again.startActivity(Intent(again, SwitchLanguageActivity::class.java))
        val reopened = AppStart.next(again) as SwitchLanguageActivity
        assertEquals(listOf(1), (reopened.binding.rvSwitchLanguage.adapter as BindingAdapter).checkedPositions)
        UserSession.language = "en"
    }
}
