/*
 * Hosts a web page in a WebView and can hand links to other apps. onCreate lays the page out edge
 * to edge, turns on JavaScript, DOM storage, fixed text zoom and wide viewport, and forces the
 * lazy resultLauncher. It then installs the WebView client and JsBridge before loading the URL
 * from WebArgs. openUrl sends a link to an external app, preferring com.android.vending when it
 * can handle the link, and falls back to openInBrowser if that start fails. finish() launches a
 * LaunchBlock on CoroutineLauncher's scope with Dispatch.dispatcher.
 */
package com.dratedor.pay.payermax

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.m2_2
import base.HostActivity
import com.facebook.internal.p0_2
import com.oversea.indomanga.R
import coroutine.CoroutineLauncher
import dispatch.Dispatch
import payermaxweb.JsBridge
import payermaxweb.WebArgs
import payermaxweb.WebViewFactory
import task.LaunchBlock

class PayerMaxWebActivity : HostActivity() {
    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun openUrl(activity: PayerMaxWebActivity, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val activities: List<ResolveInfo> = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // 可由 Google Play 处理时，指定由 Google Play 打开
                for (info in activities) {
                    // Only the first match matters, so the loop stops as soon as the package is
                    // found.
                    if (info.activityInfo.packageName == "com.android.vending") {
                        intent.setPackage("com.android.vending")
                        break
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                try {
                    activity.openInBrowser(url)
                } catch (ex1: java.lang.Exception) {
                    ex1.printStackTrace()
                }
            }
        }
    }

    private val title by lazy(WebArgs.title)

    private val url by lazy(WebArgs.url)

    private val webViewHolder: WebView by lazy(WebViewFactory(this, 1))

    private val resultLauncher by lazy(WebViewFactory(this, 0))

    private val schemes = mutableListOf("http", "https")

    fun getWebView() = webViewHolder

    /**
     * A null or empty URL is ignored. Unlike openUrl, no package is pinned, so any handler of the
     * URL may open it, and a missing handler only prints a stack trace.
     */
    fun openInBrowser(url: String) {
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_dratedor_pay_activity_web)
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 清除透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // 设置状态栏颜色必须添加 WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.statusBarColor = Color.TRANSPARENT

        //Android API 28 及以上：调整窗口属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var attributes = window.attributes
            m2_2.t(attributes)
            // Assigning the attributes back is what applies changes made to the object; reading
            // window.attributes alone changes nothing on the window.
            window.attributes = attributes;
        }

        //状态栏使用深色图标，布局延伸到状态栏下
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The back control acts like the system back key, which by default ends in finish() and so
        // reaches the coroutine launch below.
        findViewById<ImageView>(R.id.iv).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title).text = title

        //初始化WebView
        getWebView().run {
            settings.also {
                it.javaScriptEnabled = true
                // DOM storage gives the page localStorage and sessionStorage. textZoom 100 keeps
                // text at its unscaled size, and useWideViewPort lets the page's viewport meta tag
                // decide the layout width.
                it.domStorageEnabled = true
                it.textZoom = 100
                it.useWideViewPort = true
            }
        }
        // 读取一次，使 resultLauncher 完成初始化
        resultLauncher
        // Assigned before loadUrl, so the first page load already goes through this client.
        getWebView().webViewClient = p0_2(this, 4)
        // Registered before loadUrl because an injected object only becomes visible to page
        // scripts from the next load onward.
        getWebView().addJavascriptInterface(JsBridge(this), "android")
        getWebView().loadUrl(url)
    }

    override fun finish() {
        super.finish()
        // 页面关闭后启动协程任务
        CoroutineLauncher.launch(CoroutineLauncher.scope(), Dispatch.dispatcher, 0, LaunchBlock(2, null), 2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate has already created the WebView, so this releases the instance the page used.
        // It must not be used after destroy().
        getWebView().destroy()
    }

    override fun onPause() {
        super.onPause()
        // WebView.onPause pauses work such as animations but does not pause JavaScript; onResume
        // below undoes it.
        getWebView().onPause()
    }

    override fun onResume() {
        super.onResume()
        getWebView().onResume()
    }
}
