package com.dratedor.oversea.comic.model

/**
 * comic recommend type
 */
data class Recommend(
    var bookId: Int? = null,
    var chapterId: Int? = null,
    var dumpType: Int? = 2,
    var h5Url: String? = null,//h5 url
    var thumb: String? = null,//cover
    var desc: String? = null,//description
    var title: String? = null,//title
    var mark: String? = null,//tag
    var categories: List<String>? = null,//categories
    var ratio: String? = null,//aspect ratio
    var width: Int? = null,//width
    var height: Int? = null,//height
    var plat: Int? = 0,
    var hot: Int? = 0,
)
