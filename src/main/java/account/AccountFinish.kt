/*
 * Marks the user view model's accounts as loaded when the load ends. It does this for every kind
 * and returns Unit.
 */
package account

import com.dratedor.oversea.comic.ui.user.UserViewModel

/**
 * The end of the accounts' load (kind 0), answered or not.
 */
class AccountFinish(
    @JvmField val viewModel: UserViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        viewModel.accountLoaded = true
        return Unit
    }
}
