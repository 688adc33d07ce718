/*
 * Returns a coupon's details only when the VIP check is false and the launch config's coupon field
 * equals 1; otherwise returns null.
 */
package app.config

import app.gaid.DeviceInfo
import session.UserSession
import com.dratedor.oversea.comic.model.Coupon

/**
 *    优惠券拉取器
 *    页面描述：在满足配置条件时拉取优惠券，再按其 ID 获取详情并沿用已领取状态返回
 */
internal class CouponFetcher(
    private val owner: ChannelViewModel,
) {

    /** 获取优惠券入口 */
    internal suspend fun fetch(): Coupon? {
        val api = owner.couponRepository
        if (DeviceInfo.isVip2To10()) {
            return null
        }
        val launchConfig = UserSession.config
        // A missing launch config counts as coupons being disabled.
        if (launchConfig == null || launchConfig.coupon != 1) {
            return null
        }
        val config = api.loadCoupon() ?: return null
        val result = api.loadCouponDetail(config.id)
        // A null detail yields null; otherwise the detail keeps the summary's received value.
        return result?.apply { received = config.received }
    }
}
