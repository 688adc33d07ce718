/*
 * Coroutine body, written directly as a SuspendLambda, that reads the device advertising ID
 * through Google Play services and returns it as a String. invoke builds a fresh instance through
 * create and runs invokeSuspend at once. The lookup is a blocking call that never suspends. Every
 * failure yields an empty string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "VIRTUAL_MEMBER_HIDDEN")

package app.gaid

import android.content.Context
import android.util.Log
import com.welbeno.common.const_.Const
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class AdvertisingIdFetcher(
    private val context: Context,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Carries the same context into a new instance bound to the given completion, so each
        // invocation keeps its own state.
        return AdvertisingIdFetcher(context, completion as Continuation<Any?>)
    }

    override fun invoke(value1: Any?, value2: Any?): Any? {
        return (create(value1 as CoroutineScope, value2 as Continuation<*>) as AdvertisingIdFetcher).invokeSuspend(Result.success(Unit))

    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Rethrows any failure handed in as the resume value before the lookup starts.
        `$result`.getOrThrow()
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            // A null ID becomes an empty string, the same value returned on error, so callers
            // cannot tell the two cases apart.
            adInfo.id ?: ""
        } catch (e: Exception) {
            val errorMessage = when (e) {
                is GooglePlayServicesNotAvailableException -> "Google Play服务不可用"
                is GooglePlayServicesRepairableException -> "Google Play服务需要维修"
                is IOException -> "Network error: ${e.message}"
                else -> "Unknown error: ${e.message}"

            }
            val message = "timeDebug getGAID exception: $errorMessage"
            // Logs only in debug builds; the empty result is returned either way.
            if (Const.IS_DEBUG) {
                val errorMessage2 = message
                Log.d("Evrimex_Comic", errorMessage2)
            }

            ""
        }
    }
}
