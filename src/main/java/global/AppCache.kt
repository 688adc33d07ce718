/*
 * Exposes UserSession's state to the VIP page as a LiveData of later user changes, the current
 * non-guest user and the config; both getters read the session on every access instead of keeping
 * a copy.
 */
package global

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.User
import kotlinx.coroutines.flow.drop
import session.UserSession

/** What the VIP page reads of the session: the account, the config and sign-in changes. */
object AppCache {
    /** Each user the session changes to after the observer came (a sign-in or sign-out). */
    @JvmStatic
    val loginEvent: LiveData<User?> = UserSession.userFlow.drop(1).asLiveData()

    /** The signed-in account; null before sign-in and for a guest, who has to log in to buy. */
    @JvmStatic
    val userInfo: User?
        get() = UserSession.user?.takeIf { it.isTourist == 0 }

    /**
     * Read from the session on each access, so it reflects a config the session replaced since the
     * last read.
     */
    @JvmStatic
    val config: Config?
        get() = UserSession.config
}
