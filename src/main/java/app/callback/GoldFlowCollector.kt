/*
 * Collects one of five gold view model flows, picked by the index, and passes each value to a
 * GoldUpdateHandler built with that same index, so both classes must use the same index numbering.
 */
package app.callback

import com.dratedor.oversea.comic.ui.gold.GoldActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects one of the gold view model flows, selected by [index], into a [GoldUpdateHandler]. */
class GoldFlowCollector(private val activity: GoldActivity, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any index other than 0 to 3 collects the first recharge flow, and collectLatest cancels
        // an unfinished handler call when a newer value arrives.
        when (index) {
            0 -> activity.goldViewModel.goldItemList.collectLatest(GoldUpdateHandler(activity, 0))
            1 -> activity.goldViewModel.payResult.collectLatest(GoldUpdateHandler(activity, 1))
            2 -> activity.goldViewModel.cashierDeskList.collectLatest(GoldUpdateHandler(activity, 2))
            3 -> activity.goldViewModel.payItem.collectLatest(GoldUpdateHandler(activity, 3))
            else -> activity.goldViewModel.firstGoldRecharge.collectLatest(GoldUpdateHandler(activity, 4))
        }
    }
}
