/*
 * Ignores the result it receives: it casts helper.a to a BaseBindingActivity, which throws
 * ClassCastException if it is not one, and toasts that activity's login-failed string.
 */
package callback

import app.ui.showToast
import base.ui.BaseBindingActivity
import com.dratedor.oversea.comic.R
import com.google.firebase.messaging.s_2

/**
 * A Facebook sign-in that went through, on a screen's sign-in helper ([kind] 9). Facebook sign-in
 * is not rebuilt, so none arrives; the screen is told it failed.
 */
class LoginCallback(private val helper: s_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = helper.a as BaseBindingActivity<*>
        showToast(activity.getString(R.string.login_failed))
    }
}
