// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth):
// Google sign-in is not rebuilt here; the options only name the default sign-in.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
