/*
 * Runs a database operation on the given names through the database's connection manager, and
 * separately emits a coupon to the result flow and, when the constructor flag is set, to the
 * dialog flow.
 */
package app.config

import androidx.room.D_2
import androidx.room.E_2
import androidx.room.y_2
import com.dratedor.oversea.comic.model.Coupon

/**
 *    数据库操作执行器
 *    页面描述：在数据库连接上对指定表执行操作，并将优惠券发射到结果事件流
 */
internal class DatabaseQueryRunner(
    private val owner: ChannelViewModel,
    private val flag: Boolean,
) {

    /** 执行数据库操作入口 */
    internal suspend fun runQuery(db: E_2, names: Array<String>, flag: Boolean) {
        val manager: y_2 = db.connectionManager
        val query = D_2(db, flag, names, null)
        manager.f.a0(false, query)
    }

    /** 结果发射入口 */
    internal suspend fun emitCoupon(coupon: Coupon) {
        owner.couponResultFlow.emit(coupon)
        // This reads the constructor's flag, not the flag parameter of runQuery.
        if (flag) {
            owner.couponDialogFlow.emit(coupon)
        }
    }
}
