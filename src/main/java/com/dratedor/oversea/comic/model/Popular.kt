package com.dratedor.oversea.comic.model

/**
 * home recommend: the banner and the recommend sections
 */
data class Popular(
    var banner: List<Recommend> = emptyList(),
    var hotList: List<PopularType> = emptyList(),
    /** The new-works area's sections, used when it has no hot sections. */
    var recommendList: List<PopularType> = emptyList()
)
