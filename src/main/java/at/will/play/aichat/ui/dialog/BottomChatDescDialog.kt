/*
 * Shows a bottom popup whose body is an embedded web page loaded from a fixed address, plus a
 * close view that dismisses it. When the popup builds its content, onCreate binds the layout named
 * by getImplLayoutId, wires the close click, builds an AgentWeb instance inside the web container
 * and loads the page. The resulting AgentWeb handle is kept in a field.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogBottomChatDescBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lxj.xpopup.core.BottomPopupView

/**
 * 聊天底部描述Dialog
 */
class BottomChatDescDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogBottomChatDescBinding
    /**
     * Read once in onCreate; changing it after the popup is created does not reload the shown
     * page.
     */
    private var link: String = "https://devapi.chatapp.example/ai/intimacy-rule"

    /**
     * Null until onCreate assigns the result of go(link).
     */
    private var agent: AgentWeb? = null

    override fun onCreate() {
        // popupImplView is inflated from getImplLayoutId, so this binding must match that same
        // layout.
        binding = DialogBottomChatDescBinding.bind(popupImplView)
        val baseWebView = binding.ivClose
        // ignores clicks that follow the previous one within 500 ms
        baseWebView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                }
            }
        })
        val agentBuilder = AgentWeb.with(activity)
        // The -1 by -1 layout params are MATCH_PARENT, so the web view fills the container.
        val webBuilder = agentBuilder.setAgentWebParent(binding.webContainer, ViewGroup.LayoutParams(-1, -1))
            .closeIndicator()
        webBuilder.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        })
        val builder = webBuilder
        builder.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        })
        // Links that would open another page are not followed, so the popup stays on the loaded
        // page.
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        val preAgentWeb = webBuilder.createAgentWeb()
        preAgentWeb.ready()
        agent = preAgentWeb.go(link)
        val view = agent?.webCreator?.webView
        // Set after loading so the web view background matches the navigation bar color that
        // IntimacyFloatView gives this dialog.
        view?.setBackgroundColor(Color.parseColor("#152A3F"))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_chat_desc
    }
}
