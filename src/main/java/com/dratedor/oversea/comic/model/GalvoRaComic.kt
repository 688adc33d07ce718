/*
 * Immutable record of one comic entry: ids, thumbnail, texts, ranking and hot count.
 */
package com.dratedor.oversea.comic.model

data class GalvoRaComic(
    val id: Int,
    val thumb: String,
    val chapterId: Int,
    val name: String,
    val desc: String,
    val ranking: Int,
    val hot: Long
)
