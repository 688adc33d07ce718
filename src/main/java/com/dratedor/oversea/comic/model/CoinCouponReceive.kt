package com.dratedor.oversea.comic.model

/**
 * 金币优惠券领取信息
 */
data class CoinCouponReceive(
    val received: Int = -1,
    val sendKoin: String = "",
    val discountPrice: String = "",
    val symbol: String = ""
)
