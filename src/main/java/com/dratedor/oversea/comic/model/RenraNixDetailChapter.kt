/*
 * Holds one comic chapter record; only isBuy and isNew can change after construction.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills lastRead from the JSON key position, not from lastRead.
 */
data class RenraNixDetailChapter(
    val comicId: Int,
    val chapterId: Int,
    val title: String,
    val price: Int,
    val thumb: String,
    val status: Int = 1,
    val sum: Int = 0,
    val day: Int = 0,
    val isRead: Int = 0,
    var isBuy: Int = 0,
    var isNew:Int = 0,
    @SerializedName("position")
    val lastRead: Int = 0
)
