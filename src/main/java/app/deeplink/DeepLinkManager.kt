/*
 * Keeps at most one pending comic deep link, saved in preferences and mirrored in a shared state
 * value, and turns it into reader navigation. Links arrive through savePendingDeepLink, either
 * directly or from the Facebook deferred app link that fetchDeferred and its timed retries request
 * until a persisted fetched flag is set. ensureInitialized copies the saved link back into the
 * state value, and consumePendingDeepLink later opens the chapter only when its text matches the
 * saved link.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.util.Log
import com.facebook.applinks.AppLinkData
import appstate.AppDispatchers
import com.dratedor.oversea.advertise.solarengine.SolarEngineEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import prefs.PrefKeys
import app.reader.ReaderNavigator

object DeepLinkManager {
    private const val TAG = "Evrimex_Comic"

    /**
     * Held for the whole of fetchDeferred, so callers run one at a time and a later one sees the
     * fetched flag an earlier one saved.
     */
    @JvmField
    val deferredMutex = Mutex()
    /**
     * Held for the whole of consumePendingDeepLink, so one saved link cannot open the reader twice
     * when two callers match it at once.
     */
    @JvmField
    val pendingMutex = Mutex()
    @JvmField
    var deferredChecked = false
    @JvmField
    var pendingChecked = false

    /** Set once the start has launched the retry that waits for attribution (DeepLinkRetryCoroutine 0). */
    @JvmField
    var retryLaunched = false

    /**
     * Set before the restore suspends, so a second call returns at once even while the first is
     * still running.
     */
    private var initialized = false

    /** The start's first step: a link saved before the app was closed is brought back, once. */
    @JvmStatic
    suspend fun ensureInitialized() {
        if (initialized) return
        initialized = true
        restorePendingUri()
    }

    /** Whether attribution has ended within 5 s (see [awaitAttribution]). */
    @JvmStatic
    suspend fun checkAttribution(): Boolean = awaitAttribution()

    /** The start's one attempt at the deferred link; the retries follow attribution. */
    @JvmStatic
    suspend fun tryFetchDeferred(context: Context, reason: String): Boolean = fetchDeferred(context, reason)

    /**
     * Tries once, then up to five more times 2 s apart, stopping as soon as the fetched flag is
     * set or a fetch returns true. Each fetch may run to its 15 s timeout, so the worst case is 6
     * × 15 + 5 × 2 = 100 s before false.
     */
    @JvmStatic
    suspend fun fetchDeferredWithRetry(context: Context, reason: String): Boolean {
        if (fetchDeferred(context, reason)) {
            return true
        }

        repeat(5) {
            delay(2_000L)
            val fetched = PrefKeys.observe(false, "s_app_facebook_deferred_deep_link_fetched").first()
            if (fetched) {
                Log.i(TAG, "DeepLinkManager fetchDeferred retry skip reason=$reason retry=${it + 1} already fetched")
                return true
            }
            Log.i(TAG, "DeepLinkManager fetchDeferred retry start reason=$reason retry=${it + 1}")
            if (fetchDeferred(context, "${reason}_retry_${it + 1}")) {
                return true
            }
        }

        Log.i(TAG, "DeepLinkManager fetchDeferred retry exhausted reason=$reason maxRetry=5")
        return false
    }

    @JvmStatic
    suspend fun restorePendingUri() {
        val pendingUri = PrefKeys.observe("", "s_app_pending_deep_link_uri").first()
        // Nothing is done when no link is saved or the state value already holds the same text, so
        // observers get no repeated emission.
        if (pendingUri.isEmpty() || AppDispatchers.pendingUri.value == pendingUri) {
            return
        }
        Log.i(TAG, "DeepLinkManager restore pending uri=$pendingUri")
        AppDispatchers.mutablePendingUri.value = pendingUri
    }

    @JvmStatic
    suspend fun awaitAttribution(): Boolean {
        // A timeout yields null, and anything other than true counts as not completed, so the
        // result is false after 5 s.
        val completed = withTimeoutOrNull(5_000L, DeepLinkFetchCoroutine.Await) == true
        Log.i(TAG, "DeepLinkManager attribution wait completed=$completed")
        return completed
    }

    suspend fun fetchDeferred(context: Context, reason: String): Boolean {
        deferredMutex.lock()
        return try {
            // Once the flag is saved by a successful fetch, every later call returns true here
            // without fetching.
            val fetched = PrefKeys.observe(false, "s_app_facebook_deferred_deep_link_fetched").first()
            if (fetched) {
                Log.i(TAG, "DeepLinkManager fetchDeferred skip reason=$reason already fetched")
                return true
            }

            Log.i(TAG, "DeepLinkManager fetchDeferred start reason=$reason")
            // A 15 s timeout and a thrown error both return false without saving the flag, so
            // later retries may try again.
            val result = withTimeoutOrNull(15_000L) { runCatching { fetchAttributionData(0, context) as AppLinkData? } } ?: return run {
                Log.w(TAG, "DeepLinkManager fetchDeferred timeout reason=$reason")
                false
            }
            if (result.isFailure) {
                return false
            }
            val data = result.getOrNull()
            Log.i(TAG, "DeepLinkManager fetchDeferred appLinkData=$data reason=$reason")
            // An empty result also leaves the flag unset, so a retry can still receive the link.
            if (data == null) {
                Log.i(TAG, "DeepLinkManager fetchDeferred empty result reason=$reason")
                return false
            }

            // From here on the fetch counts as done, even when the target is missing or
            // unsupported, so the method returns true and retries stop.
            PrefKeys.save("s_app_facebook_deferred_deep_link_fetched", true)
            val targetUri = data.targetUri
            Log.i(TAG, "DeepLinkManager fetchDeferred targetUri=$targetUri reason=$reason")
            targetUri?.let { SolarEngineEvent.onFacebookDeferredDeepLinkLogin(it.toString()) }
            if (isSupportedDeepLink(targetUri)) {
                savePendingDeepLink(targetUri, "deferred_deepLink")
            } else if (targetUri != null) {
                Log.w(TAG, "DeepLinkManager unsupported deferred targetUri=$targetUri")
            }
            true
        } finally {
            deferredMutex.unlock(null)
        }
    }

    suspend fun consumePendingDeepLink(context: Context, uriText: String?): Boolean {
        // Null or empty text returns false before the lock is taken.
        if (uriText.isNullOrEmpty()) return false
        pendingMutex.lock()
        return try {
        val pendingUri = PrefKeys.observe("", "s_app_pending_deep_link_uri").first()
        // Only the currently saved link may be consumed; any other text leaves the saved state
        // untouched.
        if (pendingUri != uriText) {
            return false
        }

        Log.i(TAG, "DeepLinkManager consume pending uri=$uriText")
        val parsed = runCatching { Uri.parse(uriText) }
        parsed.exceptionOrNull()?.let {
            Log.e(TAG, "DeepLinkManager pending uri parse failed: ${it.message}")
            // A link that cannot be parsed or is unsupported is cleared, so the next start does
            // not restore it.
            clearPendingEnterFrom()
        }
        val uri = parsed.getOrNull() ?: return false
        if (!isSupportedDeepLink(uri)) {
            Log.w(TAG, "DeepLinkManager unsupported pending uri=$uri")
            clearPendingEnterFrom()
            return false
        }

        val comicId = uri.getQueryParameter("comicId").orEmpty()
        val chapterId = uri.getQueryParameter("chapterId").orEmpty()
        // Falls back to "deepLink" both when the key is absent and when a cleared empty value is
        // stored.
        val enterFrom = PrefKeys.observe("deepLink", "s_app_pending_deep_link_enter_from").first().ifEmpty { "deepLink" }
        Log.i(TAG, "DeepLinkManager navigate pending comicId=$comicId, chapterId=$chapterId, enterFrom=$enterFrom")
        ReaderNavigator.openChapter(context, comicId, chapterId, enterFrom)
        // Cleared after navigation, so a restart does not restore and open the same chapter again.
        clearPendingEnterFrom()
        return true
        } finally {
            pendingMutex.unlock(null)
        }
    }

    /**
     * Writes both preference keys and the state value, so observers see the link at once and
     * restorePendingUri can bring it back after a restart.
     */
    suspend fun savePendingDeepLink(uri: Uri?, enterFrom: String): Boolean {
        if (!isSupportedDeepLink(uri)) {
            Log.w(TAG, "DeepLinkManager unsupported deep link uri=$uri")
            return false
        }

        val uriText = uri.toString()
        Log.i(TAG, "DeepLinkManager save pending uri=$uriText, enterFrom=$enterFrom")
        PrefKeys.save("s_app_pending_deep_link_uri", uriText)
        PrefKeys.save("s_app_pending_deep_link_enter_from", enterFrom)
        AppDispatchers.mutablePendingUri.value = uriText
        return true
    }

    /**
     * Clears the saved link as well as its enter-from value, and nulls the state value so
     * observers see no pending link.
     */
    suspend fun clearPendingEnterFrom() {
        PrefKeys.save("s_app_pending_deep_link_uri", "")
        PrefKeys.save("s_app_pending_deep_link_enter_from", "")
        AppDispatchers.mutablePendingUri.value = null
    }

    @JvmStatic
    fun isSupportedDeepLink(uri: Uri?): Boolean {
        val comicId = uri?.getQueryParameter("comicId")
        val chapterId = uri?.getQueryParameter("chapterId")
        return uri?.scheme == "evrimex" &&
            uri.host == "com.evrimex.comic" &&
            comicId.isNullOrEmpty().not() &&
            chapterId.isNullOrEmpty().not()
    }
}
