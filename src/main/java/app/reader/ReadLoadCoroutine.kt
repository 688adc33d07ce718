package app.reader

import app.deeplink.DeepLinkFetchLambda
import com.dratedor.oversea.comic.ui.read.ReadActivity
import ra.H_2

// Collects one of the activity's flows, picked by kind, with its handler.
suspend fun loadFlow(activity: ReadActivity, kind: Int) {

    when (kind) {
        0 -> {
            return H_2.g(
                activity.readViewModel().dataFlow,
                ReadActivityCoroutine(activity, null, 0)
            )
        }
        1 -> {
            return H_2.g(
                activity.readViewModel().updateFlow,
                ReadActivityCoroutine(activity, null, 1)
            )
        }
        2 -> {
            return H_2.g(
                activity.readViewModel().statusFlow,
                ReadStateLambda(activity, null, 0)
            )
        }
        3 -> {
            return H_2.g(
                activity.readViewModel().loadingFlow,
                ReadActivityCoroutine(activity, null, 2)
            )
        }
        4 -> {
            return H_2.g(
                activity.readViewModel().errorFlow,
                ReadActivityCoroutine(activity, null, 3)
            )
        }
        5 -> {
            return H_2.g(
                activity.readViewModel().resultFlow,
                ReadActivityCoroutine(activity, null, 4)
            )
        }
        6 -> {
            return H_2.g(
                activity.readViewModel().messageFlow,
                ReadActivityCoroutine(activity, null, 5)
            )
        }
        7 -> {
            return H_2.g(
                activity.readViewModel().stateFlow,
                ReadStateLambda(activity, null, 1)
            )
        }
        8 -> {
            return H_2.g(
                activity.readViewModel().eventFlow,
                ReadStateLambda(activity, null, 2)
            )
        }
        9 -> {
            return H_2.g(
                activity.panelViewModel().stateFlow,
                ReadActivityCoroutine(activity, null, 6)
            )
        }
        10 -> {
            return H_2.g(
                activity.panelViewModel().eventFlow,
                ReadActivityCoroutine(activity, null, 7)
            )
        }
        11 -> {
            return H_2.g(
                activity.panelViewModel().dataFlow,
                ReadActivityCoroutine(activity, null, 8)
            )
        }
        12 -> {
            return H_2.g(
                activity.panelViewModel().updateFlow,
                ReadActivityCoroutine(activity, null, 9)
            )
        }
        13 -> {

            return H_2.g(
                activity.followViewModel().followStateFlow,
                FollowStateSuspendLambda(activity, null)
            )
        }
        14 -> {
            return H_2.g(
                activity.followViewModel().linkFlow,
                DeepLinkFetchLambda(2, 2, null)
            )
        }
        15 -> {
            // Reading the lazy value creates the advertise view model on first use, so kinds 15
            // and 16 are the only ones that do so.
            val advertiseViewModel = activity.advertiseViewModelLazy.value
            return H_2.g(
                advertiseViewModel.adStateFlow,
                ReadStateLambda(activity, null, 3)
            )
        }
        16 -> {
            val advertiseViewModel = activity.advertiseViewModelLazy.value
            return H_2.g(
                advertiseViewModel.adEventFlow,
                ReadActivityCoroutine(activity, null, 10)
            )
        }
    }
    // Any kind not listed, including negative values, falls through to collecting the follow view
    // model's event flow.
    return H_2.g(
        activity.followViewModel().eventFlow,
        ReadActivityCoroutine(activity, null, 11)
    )
}
