/*
 * Shows a web page in a WebView under a title bar, with the title and URL taken from lazily
 * resolved WebArgs values and the WebView and resultLauncher built lazily by WebViewFactory.
 * onCreate sets up the window, forces all of these lazy values, exposes JsBridge to the page as
 * android, then loads the URL. Every lifecycle callback forwards to that same WebView, and closing
 * the screen through finish() calls PayManager.initPayLibrary().
 */
package com.dratedor.pay.livpay

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.comic.billing.PayManager
import com.facebook.internal.p0_2
import com.dratedor.oversea.comic.R
import livpayweb.JsBridge
import livpayweb.WebArgs
import livpayweb.WebViewFactory

class LivPayWebActivity : AppCompatActivity() {

    companion object {
        const val defaultCode = 0
    }

    private val title by lazy(WebArgs.title)

    private val url by lazy(WebArgs.url)

    private val webViewHolder: WebView by lazy(WebViewFactory(this, 1))

    private val resultLauncher by lazy(WebViewFactory<Any>(this, 0))

    fun getWebView() = webViewHolder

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
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Changing the returned attributes object does not update the window by itself;
            // assigning it back is what applies the cutout mode.
            window.attributes = attributes;
        }

        //状态栏使用深色图标，布局延伸到状态栏下
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The back control acts like the system back key, which by default ends in finish() and so
        // reaches the hook below.
        findViewById<ImageView>(R.id.iv)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title)!!.text = title

        //初始化WebView
        getWebView().run {
            settings.javaScriptEnabled = true
        }
        // 读取一次，使 resultLauncher 完成初始化
        resultLauncher
        // Assigned before loadUrl, so the first page load already goes through this client.
        getWebView().webViewClient = p0_2(this, 3)
        // Registered before loadUrl because an injected object only becomes visible to page
        // scripts from the next load onward.
        getWebView().addJavascriptInterface(JsBridge(this), "android")
        getWebView().loadUrl(url)
    }

    override fun finish() {
        super.finish()
        // 页面关闭后启动协程任务
        PayManager.initPayLibrary()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate has already created the WebView, so this releases the instance the page used.
        // It must not be touched again afterwards.
        getWebView().destroy()
    }

    override fun onPause() {
        super.onPause()
        getWebView().onPause()
    }

    override fun onResume() {
        super.onResume()
        getWebView().onResume()
    }
}
