/*
 * Immutable ad record with no defaults, so every field, including the Long start and end times,
 * must be passed in.
 */
package com.dratedor.oversea.comic.model

data class Ad(
    val id: Int,
    val adId: Int,
    val name: String,
    val dumpType: Int,
    val bookId: Int,
    val chapterId: Int,
    val H5: String,
    val icon: String,
    val startTime: Long,
    val endTime: Long,
    val loginType: String,
    val showType: Int
)
