/*
 * Both requests go through BaseViewModel.launch without the loading indicator and publish into
 * shared flows with one slot of extra buffer, which the super card page collects: first the pay
 * channels, then the order made through one of them.
 */
package com.dratedor.oversea.comic.ui.supercard

import base.ui.BaseViewModel
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.PayItem
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Buying the membership: the pay channels of the cashier desk (order/desk) and the order of a
 * product through one of them (order/payment).
 */
class MemberViewModel : BaseViewModel() {

    /** The pay channels, each time they are loaded. */
    val payChannels = MutableSharedFlow<List<CashierDeskItem>>(extraBufferCapacity = 1)

    /** The order made, or null when it could not be made. */
    val orderResult = MutableSharedFlow<PayItem?>(extraBufferCapacity = 1)

    fun loadPayChannels() {
        launch({ RetrofitClient.apiService.cashierDesk().apiData() }, {
            // A null reply becomes an empty list, so collectors always get a list.
            payChannels.emit((it as List<CashierDeskItem>?).orEmpty())
        }, showLoading = false)
    }

    fun createOrder(productId: String, payType: String) {
        launch({ RetrofitClient.apiService.order(productId, payType).apiData() }, {
            // A failure emits null, so collectors learn that the order attempt ended either way.
            orderResult.emit(it as PayItem?)
        }, { orderResult.emit(null) }, showLoading = false)
    }
}
