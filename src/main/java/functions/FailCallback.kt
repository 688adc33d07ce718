/*
 * Turns a failure reason into a toast: the app context's login-failed string, then a colon and a
 * space, then the reason.
 */
package functions

import androidx.room.G_2
import app.ui.showToast
import com.dratedor.oversea.comic.R

/** A Facebook sign-in that failed ([kind] 10): its reason is shown. */
class FailCallback(private val kind: Int) : (String) -> Unit {
    override fun invoke(reason: String) {
        showToast(G_2.m().getString(R.string.login_failed) + ": " + reason)
    }
}
