/*
 * Pairs an integer type with a list of comic entries; every field defaults to zero or empty.
 */
package com.dratedor.oversea.comic.model

data class ReleaseVersion(
    val type : Int = 0,
    val list : List<RVComic> = emptyList()
) {

    /**
     * One comic entry: ids, title and cover image, with zero or empty-string defaults.
     */
    data class RVComic(
        val comicId : Int = 0,
        val title: String = "",
        val cover : String = "",
        val chapterId : Int = 0
    )
}
