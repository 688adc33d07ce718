package account

import app.ui.showToast
import base.ui.BaseBindingActivity
import com.dratedor.oversea.comic.R
import com.google.firebase.messaging.s_2

/**
 * The end of a Google sign-in on a screen's sign-in helper: kind 0 an account, any other kind the
 * reason it failed. Google sign-in is not rebuilt, so no account arrives and failures are shown.
 */
class LoginResultCallback(private val helper: s_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = helper.a as BaseBindingActivity<*>
        if (kind != 0) showToast(activity.getString(R.string.login_failed) + ": " + result)
    }
}
