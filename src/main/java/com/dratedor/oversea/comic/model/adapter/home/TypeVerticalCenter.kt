/*
 * Not a data class, so instances compare by identity, not by their fields.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

class TypeVerticalCenter(
    var id: Int = 0,
    var title: String = "",
    var list: List<Recommend>? = null
)
