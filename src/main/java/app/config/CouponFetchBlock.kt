/*
 * Runs one fetch step chosen by variant against a ChannelViewModel: 0 loads repository data, 1 and
 * 2 look up a coupon, and 3 or higher clear the coupon or extra coupon flow and return Unit.
 */
package app.config

import com.dratedor.oversea.comic.model.Coupon
import app.gaid.DeviceInfo
import session.UserSession

internal class CouponFetchBlock(
    private val variant: Int,
    private val owner: ChannelViewModel
) {
    suspend fun run(): Any? {
        return when (variant) {
            0 -> owner.repository.fetchData()
            1, 2 -> fetchCoupon()
            3 -> {
                owner.couponFlow.emit(null)
                Unit
            }
            else -> {
                owner.extraCouponFlow.emit(null)
                Unit
            }
        }
    }

    /**
     * Yields null when DeviceInfo.isVip2To10() is true, when there is no session config, when
     * config.coupon is not 1, or when no coupon is found; otherwise it returns the loaded coupon.
     */
    private suspend fun fetchCoupon(): Coupon? {
        if (DeviceInfo.isVip2To10()) return null
        val config = UserSession.config ?: return null
        if (config.coupon != 1) return null
        val coupon = owner.repository.findCoupon() ?: return null
        return owner.repository.loadCoupon(coupon.id)
    }
}
