/*
 * Bridges the callback-based install-referrer client to a suspended caller: the setup result
 * decides the string, and the continuation is resumed at most once.
 */
package referrer

import android.util.Log
import app.gaid.ReferrerTracker
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the install referrer once [client] has connected, or with "" when
 * the service is missing, refuses or drops the connection; the connection is ended either way.
 * Kind 8 (the install-referrer fetch) is the only kind built.
 */
class ReferrerListener(
    val kind: Int,
    val client: InstallReferrerClient,
    val continuation: CancellableContinuation<String>,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // A null referrer becomes an empty string, so the caller always receives a String.
                client.installReferrer.installReferrer ?: ""
            } catch (e: Exception) {
                // A read that throws after a successful setup still gives an empty string instead
                // of failing the caller.
                Log.e("Evrimex_Comic", "InstallReferrer read failed: ${e.message}")
                ""
            }
        } else {
            Log.e("Evrimex_Comic", "InstallReferrer setup failed: code=$responseCode")
            ""
        }
        // Ended before resuming, so the client is released whatever the resumed caller does next.
        ReferrerTracker.endConnectionSafely(client)
        // isActive is false once the wait was cancelled or already resumed; resuming a second time
        // would throw, so a late callback is dropped.
        if (continuation.isActive) continuation.resume(referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        if (continuation.isActive) continuation.resume("")
    }
}
