/*
 * Runs one pay-result or cashier-list query chosen by caseIndex and returns the result as Any?, so
 * each caller must cast it for its case.
 */
package app.payment

import com.dratedor.oversea.comic.api.RetrofitClient
import user.UserSession

class PayResultCoroutine(
    private val caseIndex: Int,
    private val cashier: CashierViewModel,
    private val payResultId: String,
) {
    suspend fun run(): Any? = when (caseIndex) {
        0 -> cashier.comicApi.fetchPayResult(payResultId)
        1 -> {
            // Query once more if the first answer was not successful
            val res0 = RetrofitClient.apiService.getPayResult(payResultId)
            // Only code 200 counts as success, and if the second query also fails the result is
            // null.
            if (res0.code == 200)
                res0.data
            else {
                val res1 = RetrofitClient.apiService.getPayResult(payResultId)
                if (res1.code == 200) res1.data else null
            }
        }
        else -> {
            // Reuse the list already loaded for the same key
            if (cashier.cachedList != null && cashier.cachedKey == payResultId) {
                cashier.cachedList
            } else {
                cashier.pageLoadingFlow.emit(true)
                // Premium users get tab 3 and all other users get tab 1.
                val result = cashier.comicApi.fetchCashierList(currentTabId = if (UserSession.isPremium) 3 else 1)
                // The list and its key are stored together, so the next call with the same id
                // returns this list without fetching.
                cashier.cachedList = result
                cashier.cachedKey = payResultId
                result
            }
        }
    }
}
