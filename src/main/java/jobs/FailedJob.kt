/*
 * Logs the failure message in debug builds and then passes (false, message) to the callback; when
 * the callback is null it only logs.
 */
package jobs

import android.util.Log
import com.welbeno.common.const_.Const
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports a failed start-up fetch, run as a block on the main thread. Kind 11 is the GAID fetch
 * (a timeout or an empty id), the only kind built; [callback] gets (false, message) like
 * GaidCallbackJob's gets (true, gaid). [completion] is unused.
 */
class FailedJob(
    val message: String,
    val callback: Function2<Any?, Any?, Any?>?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logging happens only in debug builds, while the callback runs in every build.
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", "timeDebug getGAID failed: $message")
        }
        // The callback's return value is discarded.
        callback?.invoke(false, message)
    }
}
