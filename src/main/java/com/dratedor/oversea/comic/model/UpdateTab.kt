/*
 * Holds one tab that Gson reads, with the JSON key isCurrentWeek filling isToday.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

data class UpdateTab(
        val weekNum: Int,
        val label: String,
        @SerializedName("isCurrentWeek")
        val isToday: Boolean
)
