/*
 * Loads what the VIP page shows and places orders. Each method launches one coroutine in
 * viewModelScope and publishes the result on a LiveData or SharedFlow that the page observes. The
 * SharedFlows have neither replay nor buffer, so a value emitted while nothing collects is
 * dropped; the page must be collecting before it calls a method. queryPayChannels and createOrder
 * both report failure as null on orderResult.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ComicApi
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.VipBuyerComment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The VIP page: the held coupon, the VIP packages, what buyers said, and the order of a package
 * through a pay channel of the cashier desk.
 */
class VipViewModel(val repository: ComicApi) : BaseViewModel() {

    /** The held coupon (voucher/user-voucher); null when none is held or it could not be loaded. */
    val couponState = MutableLiveData<Coupon?>()

    /** The held coupon, when there is one: the page offers it or counts it down. */
    val top1Coupon = MutableLiveData<Coupon>()

    /** A coupon was received; true asks for the packages to be reloaded whatever its id. */
    val couponReceived = MutableSharedFlow<Boolean>()

    /**
     * Each load has a success flow and an error flow; a failing request emits on the error flow
     * only.
     */
    val vipPackages = MutableSharedFlow<List<ProductDetail>>()
    val packageError = MutableSharedFlow<Throwable>()

    val userComments = MutableSharedFlow<List<VipBuyerComment>>()
    val commentError = MutableSharedFlow<Throwable>()

    /** The pay channel an order goes through: the first of the cashier desk. */
    val payChannels = MutableSharedFlow<CashierDeskItem>()

    /** The order placed by [createOrder]; null when it failed. */
    val orderResult = MutableSharedFlow<PayItem?>()

    /**
     * couponState gets every result, null included, while top1Coupon is only set when a coupon
     * arrives. After coupon C loads and a reload fails, couponState is null but top1Coupon still
     * holds C. viewModelScope runs on the main thread, where LiveData.value may be set.
     */
    fun loadCoupon() {
        viewModelScope.launch {
            val coupon = runCatching { repository.loadCoupon() }.getOrNull()
            couponState.value = coupon
            if (coupon != null) top1Coupon.value = coupon
        }
    }

    /** Receives the coupon on offer (voucher/receive-voucher); then the page reloads it and its packages. */
    fun receiveCoupon() {
        viewModelScope.launch {
            // A failed request or a null result emits nothing, so the page reloads only after a
            // coupon was actually received.
            if (runCatching { repository.receiveCoupon() }.getOrNull() != null) couponReceived.emit(true)
        }
    }

    /** The VIP packages (payment/list, type 1). */
    fun loadVipPackages() {
        viewModelScope.launch {
            runCatching { repository.fetchPayList(1) }
                .onSuccess { vipPackages.emit(it) }
                .onFailure { packageError.emit(it) }
        }
    }

    fun loadUserComments() {
        viewModelScope.launch {
            runCatching { repository.fetchPayComments() }
                .onSuccess { userComments.emit(it) }
                .onFailure { commentError.emit(it) }
        }
    }

    /** Loads the cashier desk; its first pay channel is sent on [payChannels]. */
    fun queryPayChannels() {
        viewModelScope.launch {
            // A failed request and an empty desk both end as null on orderResult, so the page
            // handles them like a failed order.
            val channel = runCatching { repository.fetchCashierDesk() }.getOrDefault(emptyList()).firstOrNull()
            if (channel != null) payChannels.emit(channel) else orderResult.emit(null)
        }
    }

    /** Orders package [itemId] through [payType], for the comic being read if any. */
    fun createOrder(itemId: String, payType: String, comicId: String) {
        viewModelScope.launch {
            // emit suspends until every current collector has taken the value.
            orderResult.emit(runCatching { repository.createOrder(itemId, payType, comicId) }.getOrNull())
        }
    }
}
