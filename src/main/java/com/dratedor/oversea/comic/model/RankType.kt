/*
 * Gson reads JSON keys typeId and titleImg into id and image; other fields match by name.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class RankType(
    @SerializedName("typeId")
    val id: Int = -1,
    val title: String = "",
    var icon: String = "",
    @SerializedName("titleImg")
    var image: String = ""
)
