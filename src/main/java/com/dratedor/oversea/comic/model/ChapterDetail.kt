/*
 * Holds one chapter's reading data, its content list, and the previous and next chapter IDs.
 */
package com.dratedor.oversea.comic.model

/**
 * Every field defaults to 0 or empty, never null.
 */
data class ChapterDetail(
        var workTitle: String = "",
        var workThumb: String = "",
        var chapterId: String = "",
        var title: String = "",
        var status: Int = 0,
        var buyStatus: Int = 0,
        var content: List<ComicContent> = listOf(),
        var commentSum: Int = 0,
        var isPrev: Int = 0,
        var prevChapterId: String = "",
        var isNext: Int = 0,
        var nextChapterId: String = "",
        var vipComic: Int = 0
)
