/*
 * Writes one result, chosen by loadType, into a shared holder: types 0 and 1 store an API list, or
 * an empty list if it is null, and other types fetch a coupon by its id.
 */
package app.reader

import kotlin.collections.emptyList
import kotlin.jvm.internal.Ref

class CouponLambda(
    private val loadType: Int,
    private val repository: ComicRepository,
    private val holder: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        try {
            when (loadType) {
                0 -> holder.element = repository.api.fetchList() ?: emptyList()
                1 -> holder.element = repository.api.fetchSecondList(2) ?: emptyList()
                else -> {
                    // Each early return below leaves the holder with whatever value it already
                    // had.
                    if (DeviceInfo.isVip1OrGuest()) return
                    val config = UserSession.config
                    if (config == null || config.coupon != 1) return
                    val coupon = repository.couponApi.fetchCoupon() ?: return
                    holder.element = repository.couponApi.fetchCouponById(coupon.id)
                }
            }
        } catch (e: Exception) {
            // Errors are logged, not rethrown, so callers awaiting this task still finish.
            e.printStackTrace()
        }
    }
}
