/*
 * Runs as the success step of GoldViewModel.refresh: the loaded user replaces the session's user,
 * and its score becomes the gold value.
 */
package gold

import com.dratedor.oversea.comic.model.User
import session.UserSession

/**
 * The loaded user (kind 0): its score is the gold shown, and the session keeps the new user.
 */
class GoldResult(
    @JvmField val viewModel: GoldViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        // A null result returns early, leaving both the session and the gold unchanged.
        val user = value as User? ?: return Unit
        UserSession.user = user
        viewModel.gold.value = user.score
        return Unit
    }
}
