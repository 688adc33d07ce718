/*
 * Builds a billing OrderRequest from a PayItem: payType and payMaxUrl become the Payment,
 * productId, money and currency the Product, the session user id the User, and comicId goes into
 * JSON extras.
 */
package com.dratedor.oversea.comic.model

import billing.OrderRequest
import billing.Payment
import billing.Product
import billing.User as User2
import com.welbeno.common.utils.BaseExtension
import session.UserSession

/**
 * transform order from PayItem
 */
fun PayItem.transformOrder(): OrderRequest {
    val orderSn = orderSn
    val payType = payType
    val payMaxUrl = payMaxUrl
    val payment = Payment(payType, payMaxUrl).also {
        it.type = payType
        it.detail = payMaxUrl
    }

    val productId = productId
    val money = money   //no USPrice
    val currency = currency

    // An isRenewal of 1 yields "subs"; any other value, including the default 0, yields "inapp".
    val productType = if (isRenewal == 1)  "subs" else  "inapp"
    val product = Product(productId, money, currency = currency, googleProductType = productType).also {
        it.id = productId
        it.price = money
        it.currency = currency
        it.googleProductType = productType
    }

    // Read from UserSession at call time, so it is null when the session has no user.
    val id = UserSession.user?.id
    val user = User2(id).apply {
        this.id = id
    }
    val extras = with(BaseExtension) { mapOf("comicId" to comicId).asJson() }
    val order = OrderRequest(orderSn, payment, product, user, extras).apply {
        clientOrderId = orderSn
        this.payment = payment
        this.product = product
        this.user = user
        this.extras = extras
    }

    return order
}
