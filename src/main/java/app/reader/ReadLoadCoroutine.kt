package app.reader

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

// Collects one of the activity's flows, picked by kind, with its handler: the reader's loading,
// chapter list, auto-buy, unlock and failure flows, the cashier desk and its orders, the coupons,
// the chapter's gold products and the reward ad. The comic, chapter details, follow state and
// tasks come through the LiveData ReadActivity observes.
suspend fun loadFlow(activity: ReadActivity, kind: Int) {

    when (kind) {
        0 -> {
            return activity.readChapterViewModel.eventFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 0)
            )
        }
        1 -> {
            return activity.readChapterViewModel.chapterListFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 1)
            )
        }
        2 -> {
            return activity.readChapterViewModel.balanceFlowHolder.collectLatest(
                ReadStateLambda(activity, null, 0)
            )
        }
        3 -> {
            return activity.readChapterViewModel.buyStateFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 2)
            )
        }
        4 -> {
            return activity.readChapterViewModel.errorFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 3)
            )
        }
        5 -> {
            return activity.cashierViewModel.cashierListFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 4)
            )
        }
        6 -> {
            return activity.cashierViewModel.payItemFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 5)
            )
        }
        7 -> {
            return activity.readChapterViewModel.unlockFlowHolder.collectLatest(
                ReadStateLambda(activity, null, 1)
            )
        }
        8 -> {
            return activity.readChapterViewModel.unlockFlowHolder.collectLatest(
                ReadStateLambda(activity, null, 2)
            )
        }
        9 -> {
            return activity.channelViewModel.couponFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 6)
            )
        }
        10 -> {
            return activity.channelViewModel.localCouponFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 7)
            )
        }
        11 -> {
            return activity.cashierViewModel.errorFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 8)
            )
        }
        12 -> {
            return activity.payViewModel.chapterProducts.collectLatest(
                ReadActivityCoroutine(activity, null, 9)
            )
        }
        13 -> {

            return activity.taskCenterViewModel.errorFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 3)
            )
        }
        14 -> {
            return activity.channelViewModel.errorFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 3)
            )
        }
        15 -> {
            val advertiseViewModel = activity.advertiseViewModel
            return advertiseViewModel.rewardState.collectLatest(
                ReadStateLambda(activity, null, 3)
            )
        }
        16 -> {
            val advertiseViewModel = activity.advertiseViewModel
            return advertiseViewModel.rewardAdFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 10)
            )
        }
    }
    // Any kind not listed, including negative values, falls through to collecting the advertise
    // view model's failures.
    return activity.advertiseViewModel.errorFlow.collectLatest(
        ReadActivityCoroutine(activity, null, 11)
    )
}

/** The coroutine ReadActivity launches for each of its flows: collects the flow [kind] picks. */
class ReadLoadCoroutine(
    private val activity: ReadActivity,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFlow(activity, kind)
}
