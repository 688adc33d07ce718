/*
 * Every field is a var with a default, so an empty Catalog() can be filled in afterwards.
 */
package com.dratedor.oversea.comic.model

data class Catalog(
    var id: Int = 0,
    var name: String = "",
    var check: Boolean = false,
    var background: Int = 0
)
