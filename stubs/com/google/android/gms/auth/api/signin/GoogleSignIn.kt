// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth): makes the
// sign-in client of an activity.
package com.google.android.gms.auth.api.signin

import android.app.Activity

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(options)
}
