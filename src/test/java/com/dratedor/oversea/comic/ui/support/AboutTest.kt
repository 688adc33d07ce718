/*
 * Opens the about screen through the mine tab and settings, then checks the version line, the
 * privacy link's web page intent and the screenshot unlock. The privacy link is a ClickableSpan
 * inside the policy text, so the test calls its onClick directly instead of tapping at
 * coordinates.
 */
package com.dratedor.oversea.comic.ui.support

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.texts
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.ApiServer

/** The about screen, from the mine tab's settings: version, legal pages and the screenshot unlock. */
@RunWith(RobolectricTestRunner::class)
class AboutTest : ServerTest() {

    @Test
    fun aboutShowsTheVersionOpensTheLegalPagesAndTenTapsAllowScreenCapture() {
        val main = AppStart.mainScreen()
        AppStart.mineRow(main, main.getString(R.string.drawer_button_mine_setting)).performClick()
        val settings = AppStart.next(main) as SettingActivity
        val list = settings.binding.rvSetting
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Layout gives the settings list its rows; without it, no row holds "About us" and first
        // throws.
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "About us" in texts(it) }.performClick()
        val about = AppStart.next(settings) as AboutActivity
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals("1.0.0", version)
        // The version line is the package's versionName with a "V" in front, so 1.0.0 shows as
        // V1.0.0.
        assertEquals("V$version", about.binding.versionText.text.toString())

        // The privacy link opens its page, served by the host the app is pointed at.
        val text = about.binding.policyText.text as Spanned
        val start = text.indexOf("Privacy Policy")
        // Asking only for the spans over the first character of "Privacy Policy" selects that
        // link's span; single fails if none or several cover it.
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(about.binding.policyText)
        val page = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The link is the address in the ApiServer URL property with PrivacyPolicy.html appended,
        // so the page is served by the host the test points the app at.
        assertEquals(System.getProperty(ApiServer.URL_PROPERTY) + "PrivacyPolicy.html", page.getStringExtra("link"))

        // Setting FLAG_SECURE first means the final check proves that the taps cleared it, not
        // that it was never set.
        about.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Ten taps on the icon are what unlock screenshots.
        repeat(10) { about.binding.appIcon.performClick() }
        assertTrue(UserSession.isAllowScreenshot)
        // Masking the flags with FLAG_SECURE gives 0 only when that bit is cleared.
        assertEquals(0, about.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }
}
