/*
 * Pushes one already-fetched result into a ChannelViewModel flow picked by variant: 0 emits it as
 * SubscribeInfo, 1 as Coupon, and any other value sends it to the extra coupon flow.
 */
package app.config

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.SubscribeInfo

internal class CouponErrorBlock(
    private val variant: Int,
    private val result: Any?,
    private val owner: ChannelViewModel,
) {
    suspend fun run() {
        when (variant) {
            0 -> owner.subscribeInfoFlow.emit(result as SubscribeInfo?)
            1 -> owner.couponFlow.emit(result as Coupon?)
            else -> owner.extraCouponFlow.emit(result as Coupon?)
        }
    }
}
