package app.gaid

import android.util.Log
import app.task.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.messaging.s_2
import common.CommonUtils
import pay.LoginCoroutine
import pay.LoginErrorHandler
import pay.PayViewModel

class GoogleLoginCallback(@JvmField val owner: s_2, @JvmField val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // kind 0 handles a successful sign-in account; any other kind treats p1 as an error string
        // and shows it in a toast.
        when (this.kind) {
            0 -> {
                val account: GoogleSignInAccount = p1 as GoogleSignInAccount
                Log.i("Evrimex_Comic", "Google Login , email = ${account.email}")
                @Suppress("UNCHECKED_CAST")
                val lazyViewModel: PayViewModel = (this.owner.b as Lazy<PayViewModel>).value
                // A missing idToken is sent as an empty string so the login request is always
                // launched.
                var cReq: String? = account.idToken
                if ((null == cReq)) cReq = ""
                lazyViewModel.launchRequest(LoginCoroutine(lazyViewModel, cReq, null, 1), LoginErrorHandler(2, 1, null))
            }
            else -> {
                val error: String = p1 as String
                Log.e("Evrimex_Comic", "Google Login Failed: Error = $error")
                CommonUtils.showToast("${(this.owner.a as BaseActivity).getString(2131951778)}:$error")
            }
        }
    }
}
