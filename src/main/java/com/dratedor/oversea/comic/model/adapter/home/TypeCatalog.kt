/*
 * Pairs a name with a catalog list that defaults to null, not empty.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Catalog

data class TypeCatalog(
    val name: String = "",
    val list: List<Catalog>? = null,
)
