/*
 * Builds the page in onCreate from the shared web view layout. The title and URL come lazily from
 * LoginResultSupplier kinds 5 and 6 and are cast to String when first read. The WebView is looked
 * up lazily, so it must first be used after setContentView, and it is destroyed in onDestroy.
 */
package com.synovo.pay.sitobank

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.animation.LoginResultSupplier
import app.comic.ui.ClickHandler
import app.task.BaseActivity
import com.dratedor.oversea.comic.R

/**
 * The SitoBank checkout page, opened when an order's payment channel is "SitoBank": it shows the
 * current pay task's payment page (LoginResultSupplier 6) under its title (5); the back arrow
 * closes it (ClickHandler 16).
 */
class SitoBankWebActivity : BaseActivity() {
    private val titleText by lazy(LoginResultSupplier(5))
    private val pageUrl by lazy(LoginResultSupplier(6))
    /**
     * The non-null assertion throws if the layout has no web_view.
     */
    private val webView by lazy { findViewById<WebView>(R.id.web_view)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<ImageView>(R.id.iv_web_back)!!.setOnClickListener(ClickHandler(this, 16))
        findViewById<TextView>(R.id.tv_web_title)!!.text = titleText as String
        // The payment page runs with JavaScript and DOM storage enabled.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps the page's navigations inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(pageUrl as String)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView together with the screen.
        webView.destroy()
    }
}
