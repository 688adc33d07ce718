/*
 * Runs one payment at a time. pay records a PayTask as currentPayTask and hands the order either
 * to Play Billing or to a web checkout. Whichever path ends calls finish, which clears the task
 * and passes a PayResult to the caller. The Google path installs a fresh payer callback for each
 * order, so a later order replaces an earlier order's listener, and the web path ends only when
 * initPayLibrary is called after its page closes.
 */
package app.comic.billing

import android.app.Activity
import android.util.Log
import app.billing.GooglePayer
import app.coroutine.PurchaseNotifier
import billing.Details
import billing.OrderRequest
import billing.PayResult
import billing.PayResult2
import callback.PayCallback
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import measurement2.CoroutineTask
import util.BillingCodes

/**
 * Pays an order placed on the server through the pay channel it names, and reports the outcome to
 * the caller as a [PayResult] (1000 paid, 2000 failed, 3000 cancelled, 4000 pending).
 *
 * Web channels (PayerMax, LivPay, SitoBank) open their checkout page for the order's URL; closing
 * the page asks the server for the order's result ([initPayLibrary]). Google Play orders go to
 * [googlePayer]: the store's product for the order is fetched and its purchase screen launched; a
 * failure the store reports (e.g. BILLING_UNAVAILABLE where there is no store) fails the order, and
 * a purchase the store reports is posted to the server ([PurchaseNotifier]), which credits its order.
 */
object PayManager {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: PayManager
        get() = this

    /** The order being paid and whom to tell its outcome; null when none is in progress. */
    var currentPayTask: PayTask? = null

    /** The Play Billing payer, made on the first Google Play order. */
    var googlePayer: GooglePayer? = null

    fun pay(activity: Activity, order: OrderRequest, callback: (PayResult) -> Any?) {
        Log.i("PayManager", "pay ${order.payment.type} ${order.clientOrderId}")
        val task = PayTask(order, callback)
        // This is set before anything is launched, so a checkout page or initPayLibrary that reads
        // currentPayTask sees this order. A new pay replaces an unfinished one.
        currentPayTask = task
        if (order.payment.type == "google") {
            // pay returns at once, and the outcome reaches the caller only through the callback.
            MainScope().launch { payOnGooglePlay(activity, task, order) }
            return
        }
        // The checkout page reads the order's URL from currentPayTask.
        MainScope().launch { CoroutineTask(5, order, activity).invoke(null) }
    }

    private suspend fun payOnGooglePlay(activity: Activity, task: PayTask, order: OrderRequest) {
        // One payer is made on the first Google order and then reused for every later one; only
        // its callback changes.
        val payer = googlePayer ?: GooglePayer(App.instance).also { googlePayer = it }
        payer.callback = PayCallback { billingResult, purchases ->
            if (!purchases.isNullOrEmpty()) {
                MainScope().launch { purchases.forEach { notice(task, order, it) } }
            } else {
                finish(task, failure(order, billingResult.responseCode))
            }
        }
        val product = payer.fetchProduct(order.product.id, order.product.googleProductType)
        // Code 0 means the product was found. Any other code is passed through unchanged and
        // becomes this order's failure.
        val result = if (product.code == 0) {
            payer.pay(activity, product.data as ProductDetails, order.user.id, order.clientOrderId)
        } else {
            product
        }
        // On 0 the store's purchase screen is up; its outcome comes to the payer's callback.
        if (result.code != 0) finish(task, failure(order, result.code))
    }

    /** Posts a reported [purchase] for its order (the profile id the purchase screen was given) and reports the server's outcome. */
    private suspend fun notice(task: PayTask, order: OrderRequest, purchase: Purchase) {
        // A purchase without account identifiers falls back to the order's client order id.
        val orderSn = purchase.accountIdentifiers?.obfuscatedProfileId ?: order.clientOrderId
        val result = withContext(Dispatchers.IO) { PurchaseNotifier().postPurchaseNotice(orderSn, purchase, null) }.data as PayResult2
        // The paid order id is filled in only for status 1000; any other server status is handed
        // to the caller with the server's details.
        finish(task, PayResult(result.payStatus, result.details, order.payment, orderSn, orderSn.takeIf { result.payStatus == 1000 }))
    }

    /** A failed Play Billing step: 1 (USER_CANCELED) cancels the order, any other code fails it. */
    private fun failure(order: OrderRequest, code: Int) =
        PayResult(if (code == 1) 3000 else 2000, Details(code, BillingCodes.messageOf(code)), order.payment, order.clientOrderId)

    /** Called when a checkout page closes: the order in progress is checked with the server. */
    fun initPayLibrary() {
        // With no order in progress, or one that has already finished, this does nothing.
        val task = currentPayTask ?: return
        val order = task.data as OrderRequest
        MainScope().launch {
            // Server code 200 counts as paid. Any other code fails the order with the server's
            // code and message.
            val result = RetrofitClient.apiService.getPayResult(order.clientOrderId)
            finish(
                task,
                if (result.code == 200) {
                    PayResult(1000, null, order.payment, order.clientOrderId, order.clientOrderId)
                } else {
                    PayResult(2000, Details(result.code, result.msg), order.payment, order.clientOrderId)
                }
            )
        }
    }

    private fun finish(task: PayTask, result: PayResult) {
        // currentPayTask is cleared only if it still holds this task, so a late result of an older
        // order does not drop a newer one. The callback runs in either case.
        if (currentPayTask === task) currentPayTask = null
        task.callback(result)
    }
}

/** A payment in progress: [data] is the order being paid, [callback] gets its outcome. */
class PayTask(val data: Any?, val callback: (PayResult) -> Any?)
