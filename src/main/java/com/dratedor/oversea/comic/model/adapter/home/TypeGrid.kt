/*
 * Holds a titled, nullable recommend list with a column count that defaults to two.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

data class TypeGrid(
    var id: Int = 0,
    var title: String = "",
    val column: Int = 2,
    var list: List<Recommend>? = null
)
