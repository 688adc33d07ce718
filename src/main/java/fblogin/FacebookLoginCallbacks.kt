/*
 * Holds the Facebook sign-in's success, failure and cancel handlers and its callback manager as
 * shared mutable static slots, which each new sign-in overwrites.
 */
package fblogin

import com.facebook.CallbackManager

/** What the running Facebook sign-in reports to; LoginPopup sets them before each sign-in. */
object FacebookLoginCallbacks {
    @JvmStatic
    var onSuccess: ((Any?) -> Unit)? = null

    @JvmStatic
    var onFail: ((String) -> Unit)? = null

    @JvmStatic
    var onCancel: (() -> Unit)? = null

    @JvmStatic
    var callbackManager: CallbackManager? = null
}
