/*
 * Runs one launcher startup step chosen by kind, times it, and marks it finished in the
 * controller's shared stateFlow once the step's suspending calls return. Kind 0 fetches the GAID
 * and kind 1 fetches the install referrer. Any other value initializes SolarEngine, waits for
 * readiness and then resolves its distinct id.
 */
package app.launcher

import android.os.SystemClock
import android.util.Log
import com.welbeno.common.const_.Const
import com.dratedor.oversea.advertise.solarengine.SolarEngineEvent
import app.gaid.ReferrerTracker
import appstate.AppDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class TimedInitJob(
    private val kind: Int,
    private val controller: LauncherInitializer,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val start = SystemClock.elapsedRealtime()
                ReferrerTracker.fetchGaid(controller.context, 10_000L)
                // The update follows the fetch call with no check of its outcome, so the flag is
                // set whether or not the fetch produced a value.
                controller.stateFlow.update {
                    LauncherState.copy(it, false, true, false, false, false, 507)
                }
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "timeDebug launcher gaid over, cost=${SystemClock.elapsedRealtime() - start}ms")
            }
            1 -> {
                val start = SystemClock.elapsedRealtime()
                ReferrerTracker.fetchInstallReferrer(controller.context, 10_000L)
                controller.stateFlow.update {
                    LauncherState.copy(it, true, false, false, false, false, 509)
                }
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "timeDebug launcher installReferrer over, cost=${SystemClock.elapsedRealtime() - start}ms")
            }
            else -> {
                val seConfigStartTime = SystemClock.elapsedRealtime()
                SolarEngineEvent.init(controller.context)
                // Wait until the flow reports readiness before resolving the distinct id
                AppDispatchers.flowDispatcher.first { it }
                // Uses the same lookup order as the companion: session, then preferences, then the
                // SDK.
                LauncherInitializer.fetchSeDistinctId(controller)
                controller.stateFlow.update {
                    LauncherState.copy(it, false, false, true, false, false, 503)
                }
                // The logged cost covers SDK init, the readiness wait and the distinct id lookup.
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "timeDebug launcher se over, cost=${SystemClock.elapsedRealtime() - seConfigStartTime}ms")
            }
        }
    }
}
