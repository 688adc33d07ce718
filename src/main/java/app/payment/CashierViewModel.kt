package app.payment

import androidx.lifecycle.viewModelScope
import app.api.ComicApi
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.PayItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The cashier desk of the gold, VIP and reader pay flows: the pay channels, and the order placed
 * for a chosen product.
 */
class CashierViewModel(val repository: ComicApi) : BaseViewModel() {

    /** The pay channels of the desk; empty when they could not be loaded. */
    val cashierListFlow = MutableSharedFlow<List<CashierDeskItem>>()

    /** The order placed by [startPay]; null when it failed. */
    val payItemFlow = MutableSharedFlow<PayItem?>()

    fun loadCashierDesk() {
        viewModelScope.launch {
            cashierListFlow.emit(runCatching { repository.fetchCashierDesk() }.getOrDefault(emptyList()))
        }
    }

    /** Orders [productId] through the pay channel [payType], for the comic being read if any. */
    fun startPay(productId: String, payType: String, comicId: String?) {
        viewModelScope.launch {
            payItemFlow.emit(runCatching { repository.createOrder(productId, payType, comicId ?: "") }.getOrNull())
        }
    }
}
