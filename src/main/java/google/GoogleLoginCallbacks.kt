/*
 * Shared mutable handler slots for the Google sign-in; each new sign-in overwrites them.
 */
package google

/** What the running Google sign-in reports to; LoginPopup sets them before each sign-in. */
object GoogleLoginCallbacks {
    @JvmStatic
    var onSuccess: ((Any?) -> Unit)? = null

    @JvmStatic
    var onFail: ((String) -> Unit)? = null
}
