/*
 * Creates the Play Billing client for a GooglePayer and routes every purchase update to the
 * callback the payer holds at that moment, which lets the payer swap its callback for each order.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.dratedor.oversea.comic.App

/** Builds [payer]'s Play Billing client; the store's purchase updates go to the payer's callback. */
class BillingClientFactory(private val context: App, private val payer: GooglePayer) : () -> BillingClient {
    override fun invoke(): BillingClient =
        BillingClient.newBuilder(context)
            .setListener { billingResult, purchases -> payer.callback?.onPurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
}
