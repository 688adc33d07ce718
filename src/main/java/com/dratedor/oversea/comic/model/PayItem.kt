/*
 * Mutable purchase fields read by transformOrder; four have defaults, but USPrice, declared after
 * them, has none and must always be supplied.
 */
package com.dratedor.oversea.comic.model

data class PayItem(
    var productId: String,
    var money:String,
    var orderSn:String,
    var payType:String,
    var currency:String,
    var isRenewal: Int = 0,             // 1 means a subscription
    var comicId:String? = null,
    var detail:String? = null,
    var payMaxUrl:String? = null,
    var USPrice: String
)
