/*
 * Plain data for a titled grid of Comic items, two columns by default.
 */
package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.Comic

data class TaskTypeGrid(
    var id: Int = 0,
    var title: String = "",
    val column: Int = 2,
    var list: List<Comic> = emptyList()
)
