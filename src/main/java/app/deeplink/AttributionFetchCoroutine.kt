/*
 * Fetches one kind of install-attribution data, chosen by `kind`. Kind 0 queues a Facebook
 * deferred app-link task on the SDK executor and suspends until a `ContinuationCallback` resumes
 * the coroutine. Kind 1 copies the stored device id into `Md5Hasher` and a preferences backup.
 * Kind 2 runs `AdvertisingIdFetcher` on the IO dispatcher. Every other kind suspends on an Install
 * Referrer connection. `AttributionFetchCoroutine` wraps a String-returning kind as a coroutine
 * block.
 */
package app.deeplink

import android.content.Context
import android.util.Log
import applink.DeferredFetchTask
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.internal.Validate
import app.gaid.AdvertisingIdFetcher
import app.gaid.Md5Hasher
import app.gaid.ReferrerTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import prefs.PrefKeys
import referrer.ConnectionWrapper
import referrer.ReferrerListener

/**
 * Result by kind: 0 gives whatever the callback resumes with, 1 gives Unit, and 2 and the default
 * case give a String.
 */
suspend fun fetchAttributionData(kind: Int, context: Context): Any? {
  return when (kind) {
    0 -> {
      suspendCancellableCoroutine<Any?> { cont ->
        try {
          // The callback holds `cont`, and `DeferredFetchTask` runs later on the executor, so the
          // coroutine stays suspended until that callback resumes it.
          val callback = ContinuationCallback(cont)
          Validate.notNull(context, "context")
          Validate.notNull(context, "context")
          val appId = FacebookSdk.getApplicationId()
          val applicationContext = context.applicationContext
          val executor = FacebookSdk.getExecutor()
          executor.execute(DeferredFetchTask(applicationContext, appId, callback))
        } catch (err: Throwable) {
          val errorMessage = "DeepLinkManager fetchDeferred failed: " + err.javaClass.simpleName + ": " + err.message
          Log.e("Evrimex_Comic", errorMessage)
          // Resumes only while the coroutine is still waiting, so a cancelled continuation is not
          // resumed.
          if (cont.isActive) {
            cont.resumeWithException(err)
          }
        }
      }
    }
    1 -> {
      try {
        val deviceId = PrefKeys.observe("", "s_app_device_id").first()
        // An unset or empty id is skipped, leaving the cache and backup untouched.
        if (deviceId.length > 0) {
          Md5Hasher.cachedDeviceId = deviceId
          // Mode 0 is `Context.MODE_PRIVATE`.
          val gidPrefs = context.getSharedPreferences("comic_gid_backup", 0)
          gidPrefs.edit().putString("device_id", deviceId).apply()
        }
      } catch (ex: Exception) {
        // Failures while restoring the device id are ignored
      }
      Unit
    }
    2 -> {
      withContext(Dispatchers.IO) {
        (AdvertisingIdFetcher(context, null) as suspend CoroutineScope.() -> String).invoke(this)
      }
    }
    else -> {
      suspendCancellableCoroutine<String> { cont ->
        val builder = InstallReferrerClient.newBuilder(context)
        val referrerClient = builder.build()
        try {
          // `cont` is handed to the listener, which is what this suspension waits on once the
          // connection is started.
          val listener = ReferrerListener(8, referrerClient, cont)
          referrerClient.startConnection(listener)
          // This is registered after `startConnection`, so a cancellation while waiting invokes
          // the wrapper with this client.
          cont.invokeOnCancellation(ConnectionWrapper(referrerClient, 2))
        } catch (err: Exception) {
          val msg = "InstallReferrer exception: " + err.message
          Log.e("Evrimex_Comic", msg)
          // On a setup exception, the connection is ended and the fetch yields "" rather than
          // failing.
          ReferrerTracker.endConnectionSafely(referrerClient)
          if (cont.isActive) {
            cont.resume("")
          }
        }
      }
    }
  }
}

/**
 * The GAID (kind 2) or install-referrer (kind 3) fetch of [fetchAttributionData] as a block for
 * withTimeoutOrNull; both give a String, "" when nothing was found. [completion] is unused.
 */
@Suppress("FunctionName")
fun AttributionFetchCoroutine(context: Context, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> String =
  { fetchAttributionData(kind, context) as String }
