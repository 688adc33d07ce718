package com.dratedor.oversea.comic.model

/**
 * Every field is a String defaulting to empty, sort included.
 */
data class AdDetail(
    val type: String = "",//类型
    val adId: String = "",//广告id
    val title: String = "",//标题
    val sort: String = ""//排序
)
