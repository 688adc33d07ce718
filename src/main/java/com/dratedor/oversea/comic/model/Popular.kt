package com.dratedor.oversea.comic.model

/**
 * home recommend: the banner and the recommend sections
 */
data class Popular(
    var banner: List<Recommend> = emptyList(),
    var hotList: List<PopularType> = emptyList()
)
