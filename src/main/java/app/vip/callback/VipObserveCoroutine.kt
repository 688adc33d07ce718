/*
 * Acts as a coroutine body that, once launched in a scope, suspends while collecting a single VIP
 * page flow and passes each value to a handler. The handler's type code is not the same as
 * observeType. For example, 3 here passes 2 to VipPurchaseCoroutine and 5 passes 4.
 */
package app.vip.callback

import app.callback.VipEventCollector
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects one of the VIP page's flows; [observeType] selects the flow and its handler.
 */
class VipObserveCoroutine(
    private val activity: VipActivity,
    private val observeType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (observeType) {
            0 -> activity.payViewModel.cancelPayCoupon.collectLatest(VipPurchaseCoroutine(activity, 0))
            1 -> activity.vipViewModel.productList.collectLatest(VipPurchaseCoroutine(activity, 1))
            // Only this flow uses collect rather than collectLatest, so each comment event is
            // handled to the end in order instead of being cancelled by a newer value, and it goes
            // to VipEventCollector with code 3.
            2 -> activity.commentViewModelLazy.value.eventFlow.collect(VipEventCollector(activity, 3))
            3 -> activity.vipViewModel.payResult.collectLatest(VipPurchaseCoroutine(activity, 2))
            4 -> activity.vipViewModel.cashierDeskList.collectLatest(VipPurchaseCoroutine(activity, 3))
            5 -> activity.vipViewModel.payOrder.collectLatest(VipPurchaseCoroutine(activity, 4))
            6 -> activity.payViewModel.vipPageCoupon.collectLatest(VipPurchaseCoroutine(activity, 5))
            else -> activity.payViewModel.selectedCoupon.collectLatest(VipPurchaseCoroutine(activity, 6))
        }
    }
}
