/*
 * Verifies Google Play purchases with the server through PayManager.repository and consumes only
 * those the server answers with code 200. purchasesUpdatedListener handles the result of a
 * purchase flow on the IO dispatcher. For each purchase it verifies, consumes and, when the
 * purchase belongs to the session user, publishes the PayResult. When there are no purchases, it
 * turns the billing response code into a BillingError and publishes that instead. consumePurchases
 * handles every purchase returned by queryPurchases the same way but publishes nothing, and
 * launchConsume only consumes.
 */
package pay

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import common.isSuccess
import app.billing.GooglePayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import paymodel.BillingError
import paymodel.PayResult

/**
 * Listener for Google Play purchase updates: verifies and consumes the new purchases,
 * or reports the billing failure when there are none.
 */
fun purchasesUpdatedListener(googlePayer: GooglePayer): (BillingResult, List<Purchase>?) -> Unit =
    { billingResult, purchases ->
        Log.d(
            "BillingFlow",
            "onPurchasesUpdatedListener billingResult = $billingResult purchasesSize = ${purchases?.size}"
        )
        MainScope().launch(Dispatchers.IO) {
            if (!purchases.isNullOrEmpty()) {
                // Each purchase is verified in its own async child. awaitAll suspends until every
                // child finishes and rethrows the first failure, which also cancels the remaining
                // children.
                purchases.map { purchase ->
                    async {
                        // Uses an empty account id when the purchase has no account identifiers.
                        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        val userId = PayManager.paySession?.request?.userId
                        // Verify with the current user first, then fall back to the purchase's account id
                        val response = (if (userId != null) {
                            // verifyPurchase returns a non-null response, so the account-id call
                            // after the elvis runs only when there is no session user id.
                            PayManager.repository.verifyPurchase(userId, purchase, null)
                        } else {
                            null
                        }) ?: PayManager.repository.verifyPurchase(accountId, purchase, null)
                        if (response.code == 200) {
                            // A purchase is consumed only after the server accepts it, so with any
                            // other code it stays owned and a later consumePurchases call can
                            // verify it again.
                            googlePayer.consume(purchase)
                        }
                        // Without a session user, userId is null and never equals the string
                        // account id, so nothing is published. For example, account id "u1" with
                        // session user "u2" is verified and possibly consumed, but no result is
                        // published.
                        if (accountId == userId) {
                            (response.data as PayResult?)?.let { PayManager.notifyPayResult(it) }
                        }
                    }
                }.awaitAll()
            } else {
                // For example, code 1 publishes PayResult 3000, and any other code, such as 6,
                // publishes 2000; both carry the BillingError built from that code.
                val code = billingResult.responseCode
                val billingError = BillingError(code, GooglePayer.responseCodeMessage(code))
                val userId = PayManager.paySession?.request?.userId
                if (userId != null) {
                    // The failure is sent to the server only when a session user exists, while the
                    // result below is published either way.
                    PayManager.repository.verifyPurchase(userId, null, billingError.toString())
                }
                // Response code 1 means the user cancelled the purchase
                PayManager.notifyPayResult(PayResult(if (code == 1) 3000 else 2000, billingError))
            }
        }
    }

/** Verifies every owned purchase with the server and consumes the ones it accepts. */
suspend fun consumePurchases() {
    // coroutineScope returns only after every verification finishes. A failure in one async
    // cancels the others and is rethrown to the caller.
    coroutineScope {
        val googlePayer = PayManager.googlePayer
        val response = googlePayer.queryPurchases()
        Log.d("BillingFlow", "consumePurchases purchasesResponse = $response")
        // If the query is unsuccessful, or its data holds no list, nothing is verified.
        if (response.isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            val purchases = response.data as List<Purchase>?
            if (purchases != null) {
                purchases.map { purchase ->
                    async {
                        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        // Unlike the listener, verification always uses the purchase's own account
                        // id, and no PayResult is published.
                        val consumeResponse = PayManager.repository.verifyPurchase(accountId, purchase, null)
                        Log.d("BillingFlow", "consumePurchases consumeResponse = $consumeResponse")
                        if (consumeResponse.code == 200) {
                            val googleConsumeResponse = googlePayer.consume(purchase)
                            Log.d("BillingFlow", "consumePurchases googleConsumeResponse = $googleConsumeResponse")
                        }
                    }
                }.awaitAll()
            }
        }
    }
}

/** Consumes a single purchase on Google Play. */
fun CoroutineScope.launchConsume(purchase: Purchase, googlePayer: GooglePayer) = launch {
    val productId = purchase.products.firstOrNull()
    // Runs in the receiver's scope, so cancelling that scope cancels the consume; the consume
    // response is not inspected.
    googlePayer.consume(purchase)
}
