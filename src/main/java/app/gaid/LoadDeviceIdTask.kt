package app.gaid

import prefs.PrefKeys
import kotlinx.coroutines.CoroutineScope

/**
 * 기기 식별 값을 저장
 *
 * 분기:
 *  0: "s_app_device_id" 키로 저장 (예외는 무시)
 *  1: "GAID" 키로 저장
 */
class LoadDeviceIdTask(private val context: String, private val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Any exception from saving under kind 0 is swallowed; only other kinds let failures
            // reach the caller.
            0 -> try { PrefKeys.save("s_app_device_id", context) } catch (e: Exception) { }
            else -> PrefKeys.save("GAID", context)
        }
    }
}
