/*
 * Runs the user view model's account requests by kind.
 */
package account

import android.util.Log
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.user.UserViewModel

/**
 * The user view model's requests: kind 0 reloads the user (mine/referred-user), kind 2 the bound
 * accounts (mine/safety); kind 3 is the accounts' failure, which keeps what was shown.
 */
class AccountTask(
    @JvmField val viewModel: UserViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Kinds 0 and 2 return unwrapped data, so a server error code reaches the caller as an
     * exception. Every other kind logs value and returns Unit.
     */
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> RetrofitClient.apiService.refreshUser().apiData()
        2 -> RetrofitClient.apiService.getBindInfo().apiData()
        else -> {
            // Here value is the failure, logged at warning level.
            Log.w("Evrimex_Comic", "account: $value")
            Unit
        }
    }
}
