/*
 * Holds one subscription product parsed with Gson; JSON keys "id" and "img" fill productId and
 * image, other fields match by name, and defaults apply to absent keys.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class SVipProduct(
        @SerializedName("id")
        var productId: String = "",
        var permanentVip: String = "",
        var title: String = "",
        var price: String = "",
        var permanentPrice: String = "",
        @SerializedName("img")
        var image: String = "",
        var isGooglePrice: Boolean = false
)
