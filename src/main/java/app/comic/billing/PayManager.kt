package app.comic.billing

import android.app.Activity
import android.util.Log
import billing.Details
import billing.OrderRequest
import billing.PayResult
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import measurement2.CoroutineTask

/**
 * Pays an order placed on the server through the pay channel it names, and reports the outcome to
 * the caller as a [PayResult] (1000 paid, 2000 failed, 3000 cancelled, 4000 pending).
 *
 * Web channels (PayerMax, LivPay, SitoBank) open their checkout page for the order's URL; closing
 * the page asks the server for the order's result ([initPayLibrary]). Google Play orders need Play
 * Billing (app/billing/GooglePayer), which is not in this build: they fail as a device without the
 * store does (BILLING_UNAVAILABLE).
 */
object PayManager {

    val instance: PayManager
        get() = this

    /** The order being paid and whom to tell its outcome; null when none is in progress. */
    var currentPayTask: PayTask? = null

    fun pay(activity: Activity, order: OrderRequest, callback: (PayResult) -> Any?) {
        Log.i("PayManager", "pay ${order.payment.type} ${order.clientOrderId}")
        val task = PayTask(order, callback)
        currentPayTask = task
        if (order.payment.type == "google") {
            finish(task, PayResult(2000, Details(3, "BILLING_UNAVAILABLE"), order.payment, order.clientOrderId))
            return
        }
        // The checkout page reads the order's URL from currentPayTask.
        MainScope().launch { CoroutineTask(5, order, activity).invoke(null) }
    }

    /** Called when a checkout page closes: the order in progress is checked with the server. */
    fun initPayLibrary() {
        val task = currentPayTask ?: return
        val order = task.data as OrderRequest
        MainScope().launch {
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
        if (currentPayTask === task) currentPayTask = null
        task.callback(result)
    }
}

/** A payment in progress: [data] is the order being paid, [callback] gets its outcome. */
class PayTask(val data: Any?, val callback: (PayResult) -> Any?)
