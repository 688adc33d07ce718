/*
 * Requests the launcher config through the view model's launchFlow and retries through the
 * companion until a result arrives or the retry count reaches 3. It then emits the config, or
 * null, on configChannel and updates stateFlow. The companion also resolves the SolarEngine
 * distinct id by checking the session, then preferences, then the SDK, and it stores any value it
 * finds. TimedInitJob writes its own progress into the same stateFlow, and observers read
 * stateFlowCollector.
 */
package app.launcher

import android.content.Context
import android.os.SystemClock
import android.util.Log
import api.ComicApi
import base.ui.BaseViewModel
import com.welbeno.common.const_.Const
import com.dratedor.oversea.advertise.solarengine.SolarEngineEvent
import com.reyun.solar.engine.SolarEngineManager
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import prefs.PrefKeys
import java.util.concurrent.atomic.AtomicBoolean

class LauncherInitializer(
    private val repository: ComicApi,
    val context: Context
) : BaseViewModel() {

    companion object {

        suspend fun fetchConfigWithRetry(
            controller: LauncherInitializer,
            retryCount: Int,
        ) {
            // Counts chain through startInitFlow. Starting at 0, getConfig can run with counts 0,
            // 1, 2 and 3, and only a failure at count 3 falls through to the null emission.
            if (retryCount < 3) {
                val nextCount = retryCount + 1
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "timeDebug launcher config retry: $nextCount")
                controller.startInitFlow(nextCount)
            } else {
                controller.configChannel.emit(null)
                controller.stateFlow.update { LauncherState.copy(it, false, false, false, false, false, 463) }
                if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "timeDebug launcher config failed, cost=${SystemClock.elapsedRealtime() - controller.configStartTime}ms")
            }
        }

        suspend fun fetchSeDistinctId(controller: LauncherInitializer) {
            // Memory is checked first, then the stored preference. The SDK is asked, on the main
            // thread, only if both are empty.
            if (UserSession.seDistinctId.isEmpty()) {
                UserSession.seDistinctId = PrefKeys.flow("", "seDistinctId").first()
            }
            if (UserSession.seDistinctId.isNotEmpty()) return
            val result = withContext(Dispatchers.Main) { SolarEngineManager.getInstance().getDistinctId() }
            // An empty result is not saved, so a later call asks the SDK again.
            if (result.isNotEmpty()) {
                UserSession.seDistinctId = result
                PrefKeys.save("seDistinctId", result)
            }
        }
    }

    var startTime = 0L
    /**
     * This flow has no replay or buffer, so an emit with no current subscriber is dropped.
     * Collectors must subscribe before the config arrives.
     */
    val configChannel = MutableSharedFlow<ConfigFetchResult?>()
    var configStartTime = 0L
    val stateFlow = MutableStateFlow(LauncherState(false, false, false, false, false, false, false, false, false))
    val stateFlowCollector = stateFlow.asStateFlow()
    val initStarted = AtomicBoolean(false)
    val updateDeviceIdKey = "is_update_device_id_110"
    val userResultReported = AtomicBoolean(false)

    fun reportUserResult(success: Boolean) {
        stateFlow.update { LauncherState.copy(it, false, false, false, false, success, 319) }
        if (Const.IS_DEBUG) {
            Log.d(
                "Evrimex_Comic",
                "timeDebug launcher user result success=$success, elapsed=${SystemClock.elapsedRealtime() - startTime}ms"
            )
        }
    }

    fun startInitFlow(retryCount: Int) {
        launchFlow(
            { repository.getConfig() },
            { configStartTime = SystemClock.elapsedRealtime() },
            {},
            {},
            { config ->
                configChannel.emit(config)
                stateFlow.update { LauncherState.copy(it, false, false, false, true, false, 463) }
            },
            { fetchConfigWithRetry(this@LauncherInitializer, retryCount) }
        )
    }
}
