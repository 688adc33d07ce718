/*
 * Passes one untyped result to one of the owner's flows chosen by kind, casting it to the type
 * that flow takes. Kind 0 also updates the cached recharge list and its filled flag, and kind 1
 * unwraps an API result. Any kind other than 0 to 4 and 6 also sets the pay list loading state to
 * false.
 */
package app.payment

import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult

/**
 * Passes loaded results of [CashierViewModel] on to its flows, selected by [kind].
 */
class RechargeEmitter(
    private val kind: Int,
    private val owner: CashierViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun emit(item: Any?) {
        when (kind) {
            0 -> {
                val list = item as List<Nothing>
                owner.cachedRechargeList = list
                // An empty list leaves the flag false, so the cached path in RechargeTask kind 2
                // fetches the list again.
                owner.hasCachedRechargeList = list.isNotEmpty()
                owner.rechargeListFlow.e(list)
            }
            1 -> {
                val r = item as ApiResult<PayResult>
                // Only code 200 passes the data on; any other code passes null.
                if (r.code == 200) owner.firstGoldRechargeFlow.e(r.data) else owner.firstGoldRechargeFlow.e(null)
            }
            2 -> {
                owner.couponListFlow.e(item as List<Nothing>)
            }
            3 -> {
                owner.payResultFlow.e(item as PayResult)
            }
            4 -> {
                owner.itemListFlow.e(item as List<Nothing>)
            }
            6 -> {
                owner.payItemFlow.e(item as PayItem)
            }
            // kind 5 and all later kinds
            else -> {
                owner.payListLoading.e(false)
                owner.payListFlow.e(item as List<Nothing>)
            }
        }
    }
}
