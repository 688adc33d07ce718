/*
 * Data holder for one comic and its reading progress: chapter id, name, position, count and update
 * time. Only comicId is required, and checked defaults false.
 */
package com.dratedor.oversea.comic.model.database.entity

data class ComicEntity(
    var comicId: Int,
    var comicName: String? = null,
    var comicCover: String? = null,
    var hThumb: String? = null,
    var userid: String? = null,
    var chapterId: String? =null,
    var chapterName: String? =null,
    var chapterPosition: Int? = null,
    var chapterCount: Int? = null,
    var updateTime: Long? = null,
    var checked: Boolean = false
)
