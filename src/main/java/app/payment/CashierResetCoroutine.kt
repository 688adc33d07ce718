/*
 * Runs one of a fixed set of state updates on the cashier view model, chosen by caseIndex: it sets
 * loading or refreshing flags, clears the selection, or empties lists, some with an error message.
 */
package app.payment

import util.showError

class CashierResetCoroutine(
    private val caseIndex: Int,
    private val cashier: CashierViewModel,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> cashier.loadingFlow.emit(true)
            1 -> cashier.loadingFlow.emit(false)
            2 -> cashier.refreshingFlow.emit(true)
            3 -> cashier.refreshingFlow.emit(false)
            // This case also clears the stored cashier data and the loaded flag before it emits an
            // empty cashier list.
            4 -> {
                cashier.cashierData = null
                cashier.isDataLoaded = false
                // The error code here is 1002, while cases 6 and 7 both use 1001.
                showError("1002: Gagal memuat halaman kasir, silakan coba lagi!")
                cashier.cashierListFlow.emit(emptyList())
            }
            // Emitting null here clears the selected cashier.
            5 -> cashier.selectedCashierFlow.emit(null)
            6 -> {
                showError("1001: Gagal memuat daftar produk, silakan coba lagi!")
                cashier.productListFlow.emit(emptyList())
            }
            7 -> {
                showError("1001: Gagal memuat daftar produk, silakan coba lagi!")
                cashier.categoryListFlow.emit(emptyList())
            }
            8 -> {
                cashier.cashierItemsFlow.emit(emptyList())
                cashier.pageLoadingFlow.emit(false)
            }
            else -> {
                cashier.cashierItemsFlow.emit(emptyList())
                cashier.pageLoadingFlow.emit(false)
            }
        }
    }
}
