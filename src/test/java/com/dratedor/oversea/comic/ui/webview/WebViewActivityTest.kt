/*
 * Runs WebViewActivity to resumed under Robolectric with a link and a title, then checks the title
 * text, the URL handed to the WebView and that tapping back finishes it.
 */
package com.dratedor.oversea.comic.ui.webview

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A policy link of the sign-in popup opens its page as AgreementLinkClickHandler does: extras "link" and
 * "title". The page is a local one, so no test reaches the app's legal hosts.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun policyLinkShowsItsTitleAndLoadsItsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        intent.putExtra("link", "http://127.0.0.1/UserAgreement.html")
        intent.putExtra("title", "User Agreement")
        // setup() takes the activity through create, start and resume, so whatever onCreate does
        // with the extras has happened before the asserts run.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("User Agreement", activity.requireViewById<TextView>(R.id.tv_web_title).text.toString())
        // lastLoadedUrl is the last loadUrl argument; Robolectric's WebView loads nothing.
        assertEquals("http://127.0.0.1/UserAgreement.html",
            shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        activity.requireViewById<android.view.View>(R.id.iv_web_back).performClick()
        // isFinishing is true once finish() has run, so the back click must close the screen.
        assertTrue(activity.isFinishing)
    }
}
