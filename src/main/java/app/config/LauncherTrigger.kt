/*
 * On an error path, emits null to couponErrorFlow when mode is 0, and to couponRefreshErrorFlow
 * for any other mode.
 */
package app.config

/**
 *    启动触发器
 *    页面描述：在异常处理路径中按模式向对应的失败事件流发射空值
 */
internal class LauncherTrigger(
    private val mode: Int,
    private val owner: ChannelViewModel,
) {

    /** 触发入口 */
    internal suspend fun trigger(error: Exception) {
        if (mode == 0) {
            owner.couponErrorFlow.emit(null)
        } else {
            owner.couponRefreshErrorFlow.emit(null)
        }
    }
}
