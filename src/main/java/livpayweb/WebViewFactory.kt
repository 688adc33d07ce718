/*
 * Supplies a lazy value by kind and casts it to T: kind 0 registers a StartActivityForResult
 * launcher whose result callback does nothing, and any other kind looks up the WebView by its id.
 */
package livpayweb

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.dratedor.oversea.comic.R

/**
 * Lazy initializers of a pay web page: kind 0 registers the launcher the page opens an outside payment
 * app with (read in onCreate, before the page starts), kind 1 finds the page's WebView.
 */
class WebViewFactory<T>(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // registerForActivityResult has to run before the activity reaches STARTED, so this lazy
        // value must be read early.
        0 -> activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        else -> activity.findViewById<WebView>(R.id.web_view)
    } as T
}
