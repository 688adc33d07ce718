/*
 * Runs the startup waits around the shared launcher state. Three observers collect the install
 * referrer, advertising id and attribution flows through StartupCheck with indexes 0, 1 and 2, and
 * a 15-second timer rewrites the state if it is still incomplete. The config request waits for
 * isReady.
 */
package app.launcher

import android.os.SystemClock
import android.util.Log
import com.welbeno.common.const_.Const
import appstate.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun LauncherInitializer.observeInstallReferrer() {
    AppDispatchers.installReferrerFlow.collect(StartupCheck(this, 0))
}

internal suspend fun LauncherInitializer.observeAdvertisingId() {
    AppDispatchers.advertisingIdFlow.collect(StartupCheck(this, 1))
}

internal suspend fun LauncherInitializer.observeAttribution() {
    AppDispatchers.attributionFlow.collect(StartupCheck(this, 2))
}

// After 15 s, marks the startup as done if it is still incomplete so the launcher can go on.
internal suspend fun LauncherInitializer.waitForStartupTimeout() {
    delay(15000L)
    val current = stateFlow.value
    // Since && binds tighter than ||, this is the exact negation of the predicate in
    // startWhenReady: not ready, no config, or neither logged in nor init.
    if (!current.isReady || !current.hasConfig || !current.isLoggedIn && !current.isInit) {
        stateFlow.update { LauncherState.copy(it, false, false, false, false, false, 255) }
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", "timeDebug launcher startup wait timeout 15000ms")
        }
    }
}

internal suspend fun LauncherInitializer.requestConfigWhenReady() {
    stateFlowCollector.first { it.isReady }
    LauncherInitializer.fetchSeDistinctId(this)
    val msg = "timeDebug launcher request config after ir+gaid, elapsed=${SystemClock.elapsedRealtime() - startTime}ms"
    if (Const.IS_DEBUG) {
        Log.d("Evrimex_Comic", msg)
    }
    // compareAndSet lets only the first caller start the init flow; later callers still fetch the
    // distinct id but skip the request.
    if (userResultReported.compareAndSet(false, true)) {
        configStartTime = SystemClock.elapsedRealtime()
        startInitFlow(0)
    }
}
