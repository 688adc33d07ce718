/*
 * Called as a function of the cancellation cause; whatever the cause, it ends the client's
 * connection through ReferrerTracker.
 */
package referrer

import app.gaid.ReferrerTracker
import com.android.installreferrer.api.InstallReferrerClient

/**
 * Ends [client]'s connection when the wait for the install referrer is cancelled (a time limit).
 * Kind 2 is the only kind built.
 */
class ConnectionWrapper(val client: InstallReferrerClient, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ReferrerTracker.endConnectionSafely(client)
    }
}
