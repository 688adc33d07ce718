package com.dratedor.oversea.comic.model

/**
 * 超级会员权益
 **/
data class SuperCardBenefit(
    var id: String = "",
    var title: String = "",
    var description: String = "",
    var icon: String = ""
)
