package app.reader

import app.deeplink.DeepLinkFetchLambda
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

// Collects one of the activity's flows, picked by kind, with its handler.
suspend fun loadFlow(activity: ReadActivity, kind: Int) {

    when (kind) {
        0 -> {
            return activity.readViewModel().dataFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 0)
            )
        }
        1 -> {
            return activity.readViewModel().updateFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 1)
            )
        }
        2 -> {
            return activity.readViewModel().statusFlow.collectLatest(
                ReadStateLambda(activity, null, 0)
            )
        }
        3 -> {
            return activity.readViewModel().loadingFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 2)
            )
        }
        4 -> {
            return activity.readViewModel().errorFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 3)
            )
        }
        5 -> {
            return activity.readViewModel().resultFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 4)
            )
        }
        6 -> {
            return activity.readViewModel().messageFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 5)
            )
        }
        7 -> {
            return activity.readViewModel().stateFlow.collectLatest(
                ReadStateLambda(activity, null, 1)
            )
        }
        8 -> {
            return activity.readViewModel().eventFlow.collectLatest(
                ReadStateLambda(activity, null, 2)
            )
        }
        9 -> {
            return activity.panelViewModel().stateFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 6)
            )
        }
        10 -> {
            return activity.panelViewModel().eventFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 7)
            )
        }
        11 -> {
            return activity.panelViewModel().dataFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 8)
            )
        }
        12 -> {
            return activity.panelViewModel().updateFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 9)
            )
        }
        13 -> {

            return activity.followViewModel().followStateFlow.collectLatest(
                FollowStateSuspendLambda(activity, null)
            )
        }
        14 -> {
            return activity.followViewModel().linkFlow.collectLatest(
                DeepLinkFetchLambda(2, 2, null)
            )
        }
        15 -> {
            // Reading the lazy value creates the advertise view model on first use, so kinds 15
            // and 16 are the only ones that do so.
            val advertiseViewModel = activity.advertiseViewModelLazy.value
            return advertiseViewModel.adStateFlow.collectLatest(
                ReadStateLambda(activity, null, 3)
            )
        }
        16 -> {
            val advertiseViewModel = activity.advertiseViewModelLazy.value
            return advertiseViewModel.adEventFlow.collectLatest(
                ReadActivityCoroutine(activity, null, 10)
            )
        }
    }
    // Any kind not listed, including negative values, falls through to collecting the follow view
    // model's event flow.
    return activity.followViewModel().eventFlow.collectLatest(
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
