/*
 * Emits null to localCouponFlow when flag is set, otherwise to couponFlow; it takes no error
 * argument.
 */
package app.config

/**
 *    启动取消重试动作器
 *    页面描述：按标记向对应的优惠券事件流发射空值
 */
internal class LauncherRetryAction(
    private val flag: Boolean,
    private val owner: ChannelViewModel,
) {

    /** 触发动作事件入口 */
    internal suspend fun run() {
        if (flag) {
            owner.localCouponFlow.emit(null)
        } else {
            owner.couponFlow.emit(null)
        }
    }
}
