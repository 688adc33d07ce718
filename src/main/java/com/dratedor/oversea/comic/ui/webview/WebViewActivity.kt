/*
 * Reads both extras once in onCreate and returns early if the layout has no web view, after the
 * title and back arrow are already set.
 */
package com.dratedor.oversea.comic.ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.task.BaseActivity
import com.dratedor.oversea.comic.R

/**
 * A web page of the app (the user agreement, the privacy policy): extra "link" is the page's URL,
 * "title" the title shown above it. The back arrow closes the screen.
 */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // A missing title extra shows empty text.
        findViewById<TextView>(R.id.tv_web_title)?.text = intent.getStringExtra("title").orEmpty()
        findViewById<View>(R.id.iv_web_back)?.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view) ?: return
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        // Without a link extra, the page stays blank.
        intent.getStringExtra("link")?.let { webView.loadUrl(it) }
    }
}
