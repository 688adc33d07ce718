/*
 * Forwards each Facebook login outcome to the optional handlers in FacebookLoginCallbacks. If a
 * handler is unset, that outcome does nothing.
 */
package account

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import fblogin.FacebookLoginCallbacks

/** Hands the end of a Facebook sign-in to the callbacks LoginPopup set. */
class FacebookResultCallback : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        FacebookLoginCallbacks.onSuccess?.invoke(result)
    }

    override fun onCancel() {
        FacebookLoginCallbacks.onCancel?.invoke()
    }

    override fun onError(error: FacebookException) {
        // A null error message is passed on as an empty string.
        FacebookLoginCallbacks.onFail?.invoke(error.message.orEmpty())
    }
}
