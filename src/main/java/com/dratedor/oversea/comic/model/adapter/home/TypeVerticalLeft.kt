/*
 * Holds a mutable id, title and nullable recommend list, compared by value.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

data class TypeVerticalLeft(
    var id: Int = 0,
    var title: String = "",
    var list: List<Recommend>? = null
)
