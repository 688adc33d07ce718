/*
 * Handles a Google sign-in result chosen by kind. Kind 0 takes a signed-in account and starts a
 * login with its id token through PayViewModel. Any other kind takes an error string, logs it and
 * shows it in a toast.
 */
package app.gaid

import android.util.Log
import app.task.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.messaging.s_2
import common.CommonUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth2.LoginCoroutine
import app.auth2.LoginErrorHandler
import app.auth2.PayViewModel
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.model.User

class GoogleLoginCallback(@JvmField val owner: s_2, @JvmField val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val account: GoogleSignInAccount = p1 as GoogleSignInAccount
                Log.i("Evrimex_Comic", "Google Login , email = ${account.email}")
                // ViewModelProvider hands back the activity's existing PayViewModel when one is
                // already there.
                val lazyViewModel: PayViewModel = ViewModelProvider(this.owner.a as ComponentActivity)[PayViewModel::class.java]
                // A missing id token becomes an empty string, so the login request is still made
                // rather than skipped.
                var cReq: String? = account.idToken
                if ((null == cReq)) cReq = ""
                val token: String = cReq
                // google/sign-in with the token; the signed-in user is stored and a toast tells so.
                @Suppress("UNCHECKED_CAST")
                lazyViewModel.launch({ LoginCoroutine(1, lazyViewModel, token)() }, { LoginErrorHandler(1, it as ApiResult<User>)() })
            }
            else -> {
                // Here p1 must be a String, and any other value throws ClassCastException.
                val error: String = p1 as String
                Log.e("Evrimex_Comic", "Google Login Failed: Error = $error")
                CommonUtils.showToast("${(this.owner.a as BaseActivity).getString(2131951778)}:$error")
            }
        }
    }
}
