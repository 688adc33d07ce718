/*
 * On an error path, emits null to localCouponFlow when flag is set, otherwise to couponFlow.
 */
package app.config

/**
 *    启动异常动作器
 *    页面描述：在异常处理路径中按标记向对应的优惠券事件流发射空值
 */
internal class LauncherErrorAction(
    private val flag: Boolean,
    private val owner: ChannelViewModel,
) {

    /** 触发动作事件入口 */
    internal suspend fun run(error: Exception) {
        if (flag) {
            owner.localCouponFlow.emit(null)
        } else {
            owner.couponFlow.emit(null)
        }
    }
}
