/*
 * Runs each desk request in a view-model-scoped coroutine: pay channels, gold packages, the
 * first-recharge offer, orders and paid-order checks. Each call is wrapped in runCatching, so a
 * failure arrives as an empty list or null on the matching flow, not as an exception. The shared
 * flows have no replay, so only collectors active at emit time get a result. orderResult keeps the
 * last order for observers that attach later. queryCashierDeskList caches the channels, while
 * loadCashierDesk always fetches them again.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ComicApi
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import session.UserSession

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
            // A failed fetch still emits, as an empty list, so collectors always hear back.
            cashierListFlow.emit(runCatching { repository.fetchCashierDesk() }.getOrDefault(emptyList()))
        }
    }

    /** Orders [productId] through the pay channel [payType], for the comic being read if any. */
    fun startPay(productId: String, payType: String, comicId: String?) {
        viewModelScope.launch {
            // A null comicId is sent as an empty string.
            payItemFlow.emit(runCatching { repository.createOrder(productId, payType, comicId ?: "") }.getOrNull())
        }
    }

    /** The gold packages of the top-up page; empty when they could not be loaded. */
    val goldListState = MutableSharedFlow<List<ProductDetail>>()

    /** The first-recharge offer of the top-up page; null when there is none. */
    val specialOfferState = MutableSharedFlow<FirstGoldRecharge?>()

    /** The order placed by [createOrder]; null when it failed. */
    val createOrderState = MutableSharedFlow<PayItem?>()

    /** The last [createOrder] outcome, for observers that come and go with the screen. */
    val orderResult = MutableLiveData<PayItem?>()

    /** The result of a paid order; the pay flows report it here. */
    val payResult = MutableSharedFlow<PayResult?>()

    /** [payResult] under the name the top-up page collects. */
    val payState: SharedFlow<PayResult?>
        get() = payResult

    /** Gold exchanged for a product; no flow of this version exchanges gold. */
    val exchangeState = MutableSharedFlow<PayResult?>()

    /** The pay channels of the last [queryCashierDeskList]. */
    private var cashierDesk: List<CashierDeskItem>? = null

    fun loadGoldList() {
        viewModelScope.launch {
            // Failure emits an empty list, the same as having no packages.
            goldListState.emit(runCatching { repository.fetchGoldList() }.getOrDefault(emptyList()))
        }
    }

    fun loadSpecialOffer() {
        viewModelScope.launch {
            // Failure and having no offer both emit null.
            specialOfferState.emit(runCatching { repository.fetchFirstGoldRecharge() }.getOrNull())
        }
    }

    /** Reloads the signed-in user, whose score is the gold balance. */
    fun loadBalance() {
        viewModelScope.launch {
            // On failure the stored user stays as it was and nothing is emitted.
            val user = runCatching { repository.refreshUser() }.getOrNull() ?: return@launch
            // Sets both the plain field and userFlow, so one-time readers and collectors see the
            // same user.
            UserSession.user = user
            UserSession.userFlow.value = user
        }
    }

    /** Loads the pay channels once, or again when [forceRefresh] is set. */
    fun queryCashierDeskList(forceRefresh: Boolean) {
        val loaded = cashierDesk
        // Fetches again unless channels are already held and non-empty and no refresh was asked.
        // So an empty earlier result, even from a failure, loads again next time.
        if (loaded != null && loaded.isNotEmpty() && !forceRefresh) return
        viewModelScope.launch {
            val list = runCatching { repository.fetchCashierDesk() }.getOrDefault(emptyList())
            // The result is cached even when empty, but an empty cache never stops a later call.
            cashierDesk = list
            cashierListFlow.emit(list)
        }
    }

    /** Orders [productId] through the pay channel [payType]; the outcome goes to [orderResult] and [createOrderState]. */
    fun createOrder(productId: String, payType: String, comicId: String) {
        viewModelScope.launch {
            val item = runCatching { repository.createOrder(productId, payType, comicId) }.getOrNull()
            // orderResult is set first, so a screen that comes back later still finds the outcome.
            // The shared flow then reaches the collectors present now.
            orderResult.value = item
            createOrderState.emit(item)
        }
    }

    /** Asks the server for the outcome of the paid order [orderSn]; it goes to [payResult], null when it could not be had. */
    fun verifyOrder(orderSn: String) {
        viewModelScope.launch {
            // With no replay, a collector that subscribes after this emit misses the result.
            payResult.emit(runCatching { repository.fetchPayResult(orderSn) }.getOrNull())
        }
    }
}
