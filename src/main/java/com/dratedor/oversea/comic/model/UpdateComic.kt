/*
 * Holds one comic entry that Gson reads from JSON, with SerializedName mapping keys such as
 * bookName and cid onto other property names.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so leaving out an argument gives an empty string or zero.
 */
data class UpdateComic(
        val id: String = "",
        @SerializedName("bookName")
        val name: String = "",
        @SerializedName("bookThumb")
        val image: String = "",
        @SerializedName("book_desc")
        val description: String = "",
        @SerializedName("cid")
        val chapterId: Int = 0,
        val newChapter: Int = 0,
        val title: String = "",
        val shelfTime: String = "",
        val isNew: Int = 0,
        val rating: Int = 0,
        val isAheadChapter: Int = 0
)
