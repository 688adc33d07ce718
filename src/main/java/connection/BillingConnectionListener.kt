/*
 * Bridges BillingClient's connection callbacks to a suspended coroutine. Both callbacks update
 * GooglePayer's ready flag and lastErrorCode before they try to resume, so the resumed code sees
 * the new values. The shared AtomicBoolean lets only the first callback resume, because resuming a
 * continuation twice throws.
 */
package connection

import app.billing.GooglePayer
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Waits for GooglePayer's connection to Google Play: records whether it is ready and the code the
 * store gave, then resumes [continuation] once ([resumed] guards a later disconnect).
 */
class BillingConnectionListener(
    private val resumed: AtomicBoolean,
    private val payer: GooglePayer,
    private val continuation: Continuation<Any?>,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        payer.lastErrorCode = billingResult.responseCode
        // Response code 0 is BillingResponseCode.OK, and any other code leaves the payer not
        // ready.
        payer.ready = billingResult.responseCode == 0
        if (resumed.compareAndSet(false, true)) continuation.resume(Unit)
    }

    override fun onBillingServiceDisconnected() {
        payer.ready = false
        payer.lastErrorCode = -1 // SERVICE_DISCONNECTED
        if (resumed.compareAndSet(false, true)) continuation.resume(Unit)
    }
}
