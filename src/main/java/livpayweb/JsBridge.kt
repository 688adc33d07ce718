/*
 * Exposes close() to page scripts; bridge methods run on a background thread, so finishing the
 * activity is posted to the UI thread.
 */
package livpayweb

import android.app.Activity
import android.webkit.JavascriptInterface

/** The object a pay page's scripts reach as `android`: the page closes itself when checkout is done. */
class JsBridge(private val activity: Activity) {
    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }
}
