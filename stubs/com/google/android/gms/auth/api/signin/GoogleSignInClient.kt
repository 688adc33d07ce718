// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth):
// Google sign-in is not rebuilt here. Its sign-in intent names no activity, so the launcher it is
// handed to answers at once without an account (see base.ui.BaseBindingActivity).
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN)

    companion object {
        /** The action of the sign-in intent; nothing here handles it. */
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
