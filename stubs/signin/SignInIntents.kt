// Stand-in for Google Sign-In's internal intent helper (play-services-auth's signin.internal helper
// and its logger), under the name app.task.DispatchRunnable imports. Google sign-in is not rebuilt.
package signin

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object SignInIntents {
    val logger = Logger("SignInIntents")

    /** The intent that opens sign-in with [options]. */
    fun instructionsHandler(context: Context, options: GoogleSignInOptions): Intent =
        Intent(GoogleSignInClient.ACTION_SIGN_IN).setPackage(context.packageName)

    class Logger(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
