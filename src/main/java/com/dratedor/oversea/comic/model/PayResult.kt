package com.dratedor.oversea.comic.model

/**
 * result of a payment: type 1 adds VIP time, type 2 adds gold
 */
data class PayResult(
    var type: Int = 0,
    var gold: String? = null,
    var time: String? = null
)
