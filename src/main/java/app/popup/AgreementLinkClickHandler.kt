/*
 * Serves as both the span factory and the click action for the agreement links in the login texts.
 * A factory kind (0, 4, 6 or any other value) builds a ClickSpan with a color and a new instance
 * of an action kind. An action kind (1, 2, 3 or 5) opens WebViewActivity with a "link" and a
 * "title" extra. The argument to invoke is ignored, and the host popup only supplies the Context
 * for the Intent.
 */
package app.popup

import android.content.Intent
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import span.ClickSpan

/**
 * kind selects the branch: LoginPopup passes 0 and 4 for its own text and 6 and 7 for the consent
 * dialog text, so 7 lands in the else branch.
 */
class AgreementLinkClickHandler(private val host: LoginPopup, private val pageTitle: String, private val kind: Int) : (Any) -> Any {
    override fun invoke(o: Any): Any {
        return when (kind) {
            0 -> { // link span that opens the user agreement
                ClickSpan("#4EA3FC", AgreementLinkClickHandler(host, pageTitle, 1))
            }
            // Action kinds return Unit after starting the activity, because the function type
            // needs an Any result.
            1 -> {
                val context = host.context
                val intent = Intent(host.context, WebViewActivity::class.java)
                intent.putExtra("link", "https://api.reader.example/UserAgreement.html")
                intent.putExtra("title", pageTitle)
                context.startActivity(intent)
                Unit
            }
            2 -> {
                val context = host.context
                val intent = Intent(host.context, WebViewActivity::class.java)
                intent.putExtra("link", "https://api.reader.example/UserAgreement.html")
                intent.putExtra("title", pageTitle)
                context.startActivity(intent)
                Unit
            }
            3 -> {
                val context = host.context
                val intent = Intent(host.context, WebViewActivity::class.java)
                intent.putExtra("link", "https://api.reader.example/PrivacyPolicy.html")
                intent.putExtra("title", pageTitle)
                context.startActivity(intent)
                Unit
            }
            4 -> { // link span that opens the privacy policy
                ClickSpan("#4EA3FC", AgreementLinkClickHandler(host, pageTitle, 5))
            }
            5 -> {
                val context = host.context
                val intent = Intent(host.context, WebViewActivity::class.java)
                intent.putExtra("link", "https://api.reader.example/PrivacyPolicy.html")
                intent.putExtra("title", pageTitle)
                context.startActivity(intent)
                Unit
            }
            6 -> { // link span that opens the user agreement
                // Used by the consent dialog; its action kind 2 opens the same page as kind 1.
                ClickSpan("#4ea3fc", AgreementLinkClickHandler(host, pageTitle, 2))
            }
            else -> { // link span that opens the privacy policy
                // Reached by kind 7 and any unlisted value; the span it creates runs kind 3.
                ClickSpan("#4ea3fc", AgreementLinkClickHandler(host, pageTitle, 3))
            }
        }
    }
}
