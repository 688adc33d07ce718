/*
 * Obtains the install referrer and the advertising id at startup. Each is first read from a cached
 * preference and otherwise fetched under a timeout. Results go to UserSession or to callback jobs
 * run on the main thread. The matching InitFlags flag is then set to true so that waiting code can
 * go on.
 */
package app.gaid

import android.content.Context
import android.util.Log
import app.deeplink.AttributionFetchCoroutine
import com.android.installreferrer.api.InstallReferrerClient
import com.welbeno.common.const_.Const
import jobs.FailedJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import prefs.PrefKeys
import session.InitFlags
import session.UserSession
import kotlin.time.Duration.Companion.milliseconds

object ReferrerTracker {
    /**
     * 获取 InstallReferrer, 优先读缓存, 否则限时获取并写入缓存, 最后标记已完成
     * */
    suspend fun fetchInstallReferrer(context: Context, timeoutMillis: Long): String {
        val appContext = context.applicationContext
        val installReferrer = PrefKeys.observe("", "s_app_install_referrer").first()
        if (installReferrer.isNotEmpty()) {
            UserSession.installReferrer = installReferrer
            InitFlags.installReferrerReady.value = true
            if (Const.IS_DEBUG) {
                Log.d("Evrimex_Comic", "timeDebug installReferrer from cache success")
            }
            return installReferrer
        } else {
            // A timeout yields null. For example, with timeoutMillis 3000 and no answer within 3
            // s, referrer becomes an empty string.
            var referrer = withTimeoutOrNull(timeoutMillis.milliseconds, AttributionFetchCoroutine(appContext, null, 3))
            if (referrer == null) {
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", "timeDebug installReferrer timeout: ${timeoutMillis}ms")
                }
                referrer = ""
            }
            // Only a non-empty referrer is cached, so an empty result leaves the cache empty and
            // the next call fetches again.
            if (referrer.isEmpty()) {
                UserSession.installReferrer = ""
            } else {
                UserSession.installReferrer = referrer
                PrefKeys.save("s_app_install_referrer", referrer)
            }
            InitFlags.installReferrerReady.value = true
            return referrer
        }
    }


    /**
     * 获取 GAID, 优先读缓存, 否则限时获取, 结束后无论成败都标记已完成
     * */
    suspend fun fetchGaid(context: Context, timeoutMillis: Long) {
        // The finally block sets gaidReady even when the fetch throws or the coroutine is
        // cancelled.
        try {
            val gaid = PrefKeys.observe("", "GAID").first()
            if (gaid.isNotEmpty()) {
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", "timeDebug getGAID from cache success: $gaid")
                }
                withContext(Dispatchers.Main, GaidCallbackJob(gaid, 0, null, null) as suspend CoroutineScope.() -> Any?)
            } else {
                val newGaid = withTimeoutOrNull(timeoutMillis.milliseconds, AttributionFetchCoroutine(context, null, 2))
                // Null means the timeout expired and an empty string means the fetch returned
                // nothing, and each case gets its own failure message.
                if (newGaid.isNullOrEmpty()) {
                    withContext(
                        Dispatchers.Main,
                        FailedJob(if (newGaid == null) "timeout: ${timeoutMillis}ms" else "GAID is null", null, null, 11)
                    )
                } else {
                    withContext(Dispatchers.Main, GaidCallbackJob(newGaid, 1, null, null) as suspend CoroutineScope.() -> Any?)
                }
            }
        } finally {
            InitFlags.gaidReady.value = true
        }
    }

    @JvmStatic
    fun endConnectionSafely(client: InstallReferrerClient) {
        try {
            client.endConnection()
        } catch (t: Throwable) {
            Log.e("Evrimex_Comic", "InstallReferrer endConnection failed: ${t.message}")
        }
    }
}
