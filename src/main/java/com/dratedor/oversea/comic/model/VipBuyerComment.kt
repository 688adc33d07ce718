/*
 * Holds one comment with name, avatar and integer rating, each defaulting to empty or zero.
 */
package com.dratedor.oversea.comic.model

data class VipBuyerComment(
    var name: String = "",
    var content: String = "",
    var avatar: String = "",
    var rating: Int = 0
)
