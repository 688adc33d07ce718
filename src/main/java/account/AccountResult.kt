/*
 * Applies an AccountTask answer to the user view model by kind.
 */
package account

import com.dratedor.oversea.comic.model.AccountBindInfo
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.user.UserViewModel
import session.UserSession

/**
 * Shows a loaded answer: kind 0 the reloaded user (kept in the session too), kind 1 the bound
 * accounts.
 */
class AccountResult(
    @JvmField val viewModel: UserViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * value is cast by kind. A null answer changes nothing, and a value of the wrong type throws
     * ClassCastException.
     */
    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            // The session is updated before the LiveData, so observers notified by the LiveData
            // already read the new user from UserSession.
            0 -> (value as User?)?.let {
                UserSession.user = it
                viewModel.user.value = it
            }
            else -> (value as AccountBindInfo?)?.let { viewModel.bindInfo.value = it }
        }
        return Unit
    }
}
