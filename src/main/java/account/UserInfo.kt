package account

import session.UserSession

/**
 * The signed-in user's membership, as screens test it.
 */
object UserInfo {

    /** True for VIP levels 2 to 10; level 1, 0 and no user at all are not VIP. */
    @JvmStatic
    fun isVip(): Boolean = UserSession.user?.isVip in 2..10
}
