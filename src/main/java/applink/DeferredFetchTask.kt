package applink

import android.content.Context
import app.deeplink.ContinuationCallback
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.resume

/**
 * Fetches the Facebook deferred app link on the SDK's executor and resumes [callback]'s
 * continuation with it (an AppLinkData, or null when the install came from no Facebook ad).
 */
class DeferredFetchTask(
    val context: Context,
    val applicationId: String?,
    val callback: ContinuationCallback,
) : Runnable {
    override fun run() {
        AppLinkData.fetchDeferredAppLinkData(context, applicationId) { data ->
            if (callback.continuation.isActive) callback.continuation.resume(data)
        }
    }
}
