/*
 * Opens a payment web page in a WebView with JavaScript and DOM storage on, shows a title and a
 * back button, and exposes a JsBridge to the page. The title and URL come from lazy suppliers and
 * are cast to String when first read in onCreate. The WebView's pause, resume and destroy follow
 * the activity lifecycle. openExternalLink launches a URL in another app, pinning the Play Store
 * when it can handle the link and falling back to openInBrowser on failure.
 */
package com.synovo.pay.payermax

import app.animation.LoginResultSupplier
import com.facebook.internal.p0_2 as ComicRepository
import app.comic.billing.PayManager
import app.comic.ui.ClickHandler
import androidx.activity.result.ActivityResultLauncher
import app.task.BaseActivity
import compat.enableEdgeToEdge
import compat.setImmersiveMode
import livpayweb.WebViewFactory as ActivitySupplier
import livpayweb.JsBridge
import com.dratedor.oversea.comic.R
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

class PayerMaxWebActivity : BaseActivity() {
    private val titleText by lazy(LoginResultSupplier(3))
    private val pageUrl by lazy(LoginResultSupplier(4))
    private val webView by lazy { findViewById<WebView>(R.id.web_view)!! }
    private val cachedConfig by lazy(ActivitySupplier<Any>(this, 0))

    /**
     * PayManager.initPayLibrary runs after every finish call.
     */
    override fun finish() {
        super.finish()
        PayManager.initPayLibrary()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        enableEdgeToEdge(this)
        setImmersiveMode(this)
        findViewById<ImageView>(R.id.iv_web_back)!!.setOnClickListener(ClickHandler(this, 15))
        findViewById<TextView>(R.id.tv_web_title)!!.text = titleText as String
        // textZoom 100 keeps the page at its own text size regardless of the system font scale;
        // useWideViewPort lets the page's viewport meta tag set the layout width.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            textZoom = 100
            useWideViewPort = true
        }
        // reads the lazy config once; the value is not used here
        val config = cachedConfig as ActivityResultLauncher<*>
        webView.webViewClient = ComicRepository(this, 2)
        // Page scripts reach the bridge as window.android.
        webView.addJavascriptInterface(JsBridge(this), "android")
        webView.loadUrl(pageUrl as String)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    private val allowedSchemes = mutableListOf("http", "https")

    /**
     * Null or empty URLs are ignored; any launch error, such as no app handling the URI, is
     * printed and swallowed.
     */
    fun openInBrowser(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun openExternalLink(activity: PayerMaxWebActivity, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Only activities that match the default category count; if the Play Store package
                // is among them the intent is pinned to it, otherwise the system picks the
                // handler.
                val activities = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                var hasGooglePlayStore = false
                for (info in activities) {
                    val packageName = info.activityInfo.packageName
                    if (packageName == "com.android.vending") {
                        hasGooglePlayStore = true
                        break
                    }
                }

                if (hasGooglePlayStore) {
                    intent.setPackage("com.android.vending")
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    activity.openInBrowser(url)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
