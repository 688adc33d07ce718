// Stand-in for com.facebook.login.LoginManager (facebook-login): Facebook sign-in is not rebuilt
// here, so every sign-in ends at once with an error on the callback registered for the manager.
package com.facebook.login

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager?, FacebookCallback<LoginResult>>()

    /** [callback] hears how sign-ins started with [callbackManager] end. */
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        // Any manager, even null, is a key here; the SDK's registerCallback rejects one not made
        // by its factory.
        callbacks[callbackManager] = callback
    }

    /** Reports that Facebook sign-in is not available to the callback of [callbackManager]. */
    fun logInWithReadPermissions(activity: Activity, callbackManager: CallbackManager?, permissions: Collection<String>) {
        callbacks[callbackManager]?.onError(FacebookException("Facebook sign-in is not available"))
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
