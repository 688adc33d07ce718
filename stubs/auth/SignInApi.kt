// Stand-in for Google Sign-In's client as its intent helper reads it
// (com.google.android.gms.auth.api.signin.GoogleSignInClient: context, options and sign-in mode),
// under the name app.task.DispatchRunnable imports. Google sign-in is not rebuilt.
package auth

import android.content.Context

class SignInApi(val applicationContext: Context, val apiOptions: Any?, private val mode: Int) {
    /** 1 to 4: which sign-in intent the client hands out; 0 when none was chosen. */
    fun signInMode(): Int = mode
}
