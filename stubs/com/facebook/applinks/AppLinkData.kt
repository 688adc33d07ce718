// Stand-in for com.facebook.applinks.AppLinkData (Facebook SDK app links): the deferred app link is
// the link of the Facebook ad that led to the install, asked from Facebook's servers, which are not
// rebuilt here; the fetch answers that there is none.
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class AppLinkData(val targetUri: Uri?) {
    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, applicationId: String?, completionHandler: CompletionHandler) {
            // Called at once on the caller's thread, where the SDK answers from its executor.
            completionHandler.onDeferredAppLinkDataFetched(null)
        }
    }
}
