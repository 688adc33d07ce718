/*
 * Starts Google sign-in by launching the client's sign-in intent through an activity-result
 * launcher, whose callback receives the outcome. When GoogleLoginCallbacks.onFail is unset, the
 * failure is dropped, and a null message is passed on as empty text.
 */
package support

import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import google.GoogleLoginCallbacks

/** Work run on the UI thread; [kind] 7 opens Google's sign-in screen of [client] through [launcher]. */
class UiTask(private val kind: Int, private val client: Any, private val launcher: Any) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val resultLauncher = launcher as ActivityResultLauncher<Intent>
        try {
            // Both casts throw ClassCastException unless client is a GoogleSignInClient and
            // launcher an ActivityResultLauncher. The launcher's type argument goes unchecked.
            resultLauncher.launch((client as GoogleSignInClient).signInIntent)
        } catch (e: ActivityNotFoundException) {
            // No sign-in screen is installed: the sign-in fails at once.
            GoogleLoginCallbacks.onFail?.invoke(e.message.orEmpty())
        }
    }
}
