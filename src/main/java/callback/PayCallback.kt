/*
 * A single-method interface, so a Kotlin lambda can stand in for it. The purchases list may be
 * null.
 */
package callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** Told by GooglePayer's billing client when a purchase flow ends (the store's purchases update). */
fun interface PayCallback {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
