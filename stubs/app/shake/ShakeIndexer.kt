// Stand-in for the Facebook SDK's codeless view indexing (com.facebook.appevents.codeless.ViewIndexer,
// its indexing TimerTask, CodelessLoggingEventListener, and the indexing request it builds), under the
// names app.task.DispatchRunnable imports. Facebook is not rebuilt: no request is sent.
package app.shake

import android.util.Log
import java.util.Timer
import java.util.TimerTask

/** Indexes the screen's views on a timer and sends each changed tree once. */
class ShakeIndexer {
    var timer: Timer? = null

    /** The digest of the tree sent last; a tree with the same digest is not sent again. */
    var lastDigest: String? = null

    /** Sends [request] and remembers [digest] as the last one sent. */
    fun sendRequest(request: IndexingRequest?, digest: String?) {
        // Records the digest even when nothing is sent; Facebook's indexer keeps it only after the
        // server reports success.
        lastDigest = digest
        Log.d(TAG, "indexing request $request not sent: Facebook is not rebuilt")
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}

/** The task the indexer's timer runs. */
abstract class IndexingTask : TimerTask()

/** The click logger whose failures the crash guard counts. */
class ShakeEventLogger

/** The tree, access token and app id an indexing request carries. */
data class IndexingRequest(val tree: String, val accessToken: String?, val appId: String?)

object IndexingRequests {
    /** The request that sends [tree]; null without an access token. */
    fun buildRequest(tree: String, accessToken: String?, appId: String?): IndexingRequest? =
        accessToken?.let { IndexingRequest(tree, it, appId) }
}
