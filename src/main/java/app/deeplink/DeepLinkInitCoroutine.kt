/*
 * Starts the deferred deep-link flow. It returns at once if the stored fetched flag is true.
 * Otherwise it makes sure the Facebook SDK is initialized, then calls `checkAttribution` and
 * `tryFetchDeferred`. Depending on those two results, it launches into `scope`, at most once each,
 * a retry coroutine and a SolarEngine-gated final fetch. The once-only rule comes from the flags
 * `retryLaunched` and `pendingChecked` on `DeepLinkManager`.
 */
package app.deeplink

import android.content.Context
import android.util.Log
import com.facebook.FacebookSdk
import com.dratedor.oversea.advertise.solarengine.SolarEngineEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import prefs.PrefKeys

suspend fun initDeepLink(context: Context, scope: CoroutineScope) {
  val appContext = context.applicationContext
  DeepLinkManager.ensureInitialized()
  val flow = PrefKeys.observe(false, "s_app_facebook_deferred_deep_link_fetched")
  // `first()` reads the current stored value; the default of false applies when the key is unset.
  val fetched = flow.first()
  if (fetched) {
    Log.i("Evrimex_Comic", "DeepLinkManager deferred deep link already fetched")
  } else {
    val wasInitialized = FacebookSdk.isInitialized()
    val sdkInitBefore = wasInitialized
    Log.i("Evrimex_Comic", "DeepLinkManager Facebook SDK initializedBeforeFetch=" + sdkInitBefore)
    if (!sdkInitBefore) {
      // An init failure is only logged, so the `isInitialized` check below decides whether the
      // flow continues.
      try {
        FacebookSdk.sdkInitialize(appContext.applicationContext)
      } catch (err: Throwable) {
        val initErrorMsg = "DeepLinkManager FacebookSdk init failed: " + err.message
        Log.e("Evrimex_Comic", initErrorMsg)
      }
      val sdkInitAfter = FacebookSdk.isInitialized()
      Log.i("Evrimex_Comic", "DeepLinkManager Facebook SDK initializedAfterFetch=" + sdkInitAfter)
    }
    val sdkInitialized = FacebookSdk.isInitialized()
    // If the SDK still is not initialized after the attempt, nothing further runs.
    if (!sdkInitialized) {
      Log.e("Evrimex_Comic", "DeepLinkManager Facebook SDK not initialized")
    } else {
      val attribution = DeepLinkManager.checkAttribution()
      val retried = DeepLinkManager.tryFetchDeferred(appContext, "initial")
      val attributionMissing = !attribution
      // The retry coroutine starts only when both `checkAttribution` and `tryFetchDeferred`
      // returned false. The flag is set before launching, so a later call that sees it true skips
      // the launch.
      if (attributionMissing) {
        val notRetried = !retried
        if (notRetried) {
          val alreadyChecked = DeepLinkManager.retryLaunched
          if (!alreadyChecked) {
            DeepLinkManager.retryLaunched = true
            scope.launch {
              DeepLinkRetryCoroutine(appContext, 0).invoke(this)
            }
          }
        }
      }
      // This path depends only on the `tryFetchDeferred` result, independent of the attribution
      // check above.
      val notRetried = !retried
      if (notRetried) {
        val pendingChecked = DeepLinkManager.pendingChecked
        if (!pendingChecked) {
          DeepLinkManager.pendingChecked = true
          scope.launch {
            // Suspends until SolarEngine invokes the wrapper. `ContinuationResumer` with id 0
            // casts the result to Boolean and resumes only if the coroutine is still active.
            val gotAttribution: Boolean = suspendCancellableCoroutine { cont ->
              val wrapper = ContinuationResumer(cont, 0)
              SolarEngineEvent.getAttributionParams(wrapper)
            }
            if (!gotAttribution) {
              Log.i("Evrimex_Comic", "DeepLinkManager SolarEngine final retry skipped, attribution failed")
            } else {
              // The flag is read again after the wait instead of reusing `fetched`, so the final
              // fetch runs only if the flag is still unset now.
              val flow2 = PrefKeys.observe(false, "s_app_facebook_deferred_deep_link_fetched")
              val alreadyFetched = flow2.first()
              if (alreadyFetched) {
                Log.i("Evrimex_Comic", "DeepLinkManager SolarEngine final retry skipped, already fetched")
              } else {
                Log.i("Evrimex_Comic", "DeepLinkManager SolarEngine attributed, final retry fetchDeferred")
                DeepLinkManager.fetchDeferred(appContext, "solar_engine_final_retry")
              }
            }
          }
        }
      }
    }
  }
}

/**
 * The Application's deep-link start, launched in its scope: runs [initDeepLink] for [app] in
 * [scope]. [completion] is the unused continuation slot of the compiled coroutine.
 */
class DeepLinkInitCoroutine(
  val app: Context,
  val scope: CoroutineScope,
  val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
  /**
   * `p1` is ignored; launches go into the `scope` given at construction.
   */
  override suspend fun invoke(p1: CoroutineScope) {
    initDeepLink(app, scope)
  }
}
