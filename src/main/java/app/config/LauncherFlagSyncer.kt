/*
 * Emits null to the result flow, and also to the dialog flow when useLocal is true.
 */
package app.config

/**
 *    启动标记同步器
 *    页面描述：向结果事件流发射空值，并按标记同时向弹窗事件流发射空值
 */
internal class LauncherFlagSyncer(
    private val useLocal: Boolean,
    private val owner: ChannelViewModel,
) {

    /** 发射标记入口 */
    internal suspend fun sync() {
        owner.couponResultFlow.emit(null)
        if (useLocal) {
            owner.couponDialogFlow.emit(null)
        }
    }
}
