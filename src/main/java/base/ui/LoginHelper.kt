/*
 * Sets up the sign-in pieces on the activity's activityResultHelper the first time loginHelper is
 * read, and returns that same helper on every read.
 */
package base.ui

import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.s_2
import google.GoogleLoginCallbacks
import guest.GuestLoginHandler

/**
 * The screen's sign-in helper (LoginPopup reads it), filled on first use: a the activity, b the
 * guest sign-in, c the Google sign-in client, d the launcher of Google's sign-in screen. Google
 * sign-in is not rebuilt, so any answer of that screen is reported as a failed sign-in.
 */
val BaseBindingActivity<*>.loginHelper: s_2
    get() {
        val helper = activityResultHelper
        // The null check confines setup to one pass: the lazies and the registration are made only
        // while d is unset.
        if (helper.d == null) {
            // lazy defers building the guest handler and the Google client until each is first
            // used.
            helper.b = lazy { GuestLoginHandler(this) }
            helper.c = lazy { GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN) }
            // Registered on the registry itself, so it can be made after the screen has started.
            helper.d = activityResultRegistry.register("google-sign-in", ActivityResultContracts.StartActivityForResult()) {
                GoogleLoginCallbacks.onFail?.invoke("Google sign-in is not available")
            }
        }
        return helper
    }
