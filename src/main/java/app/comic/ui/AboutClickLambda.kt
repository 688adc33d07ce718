/*
 * Builds the clickable spans for the About screen's legal links and also handles their clicks,
 * with kind choosing the role. Kinds 0 and 1 take a regex MatchResult and return a span coloured
 * "#4ea3fc" whose click action is a new instance with kind 3 or 2. Those click kinds receive the
 * tapped View and open WebViewActivity, passing a page URL under "link" and the stored title under
 * "title". Any kind above 2 falls into the user agreement branch.
 */
package app.comic.ui

import android.content.Intent
import android.view.View
import kotlin.text.MatchResult
import span.ClickSpan as ColorClickSpan
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity

class AboutClickLambda(
    val activity: AboutActivity,
    val title: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 0 and 1 only cast the MatchResult and build a span whose click runs kind 3 or kind
            // 2.
            0 -> {
                val pay = value as MatchResult
                ColorClickSpan("#4ea3fc", AboutClickLambda(activity, title, 3))
            }
            1 -> {
                val pay = value as MatchResult
                ColorClickSpan("#4ea3fc", AboutClickLambda(activity, title, 2))
            }
            2 -> {
                val view = value as View
                val intent = Intent(activity, WebViewActivity::class.java)
                // The page name is appended directly to the base URL, so a configured base must
                // end with a slash, as the default does.
                intent.putExtra("link", pageUrl("PrivacyPolicy.html"))
                intent.putExtra("title", title)
                activity.startActivity(intent)
                Unit
            }
            else -> {
                val view = value as View
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("link", pageUrl("UserAgreement.html"))
                intent.putExtra("title", title)
                activity.startActivity(intent)
                Unit
            }
        }

    /** A legal page of the API host the app is pointed at (the setting RetrofitClient reads). */
    private fun pageUrl(page: String): String =
        System.getProperty("comic.api.url", "https://api.reader-app.example/") + page
}
