/*
 * Gson fills url from the JSON key videoUrl; progress defaults to zero.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("videoUrl")
    var url: String = "",
    var progress: Int = 0
)
