/*
 * Page and limit default to 0; list defaults to null, not empty, so callers must check for null.
 */
package com.dratedor.oversea.comic.model

data class CatalogDetail(
    var page: Int = 0,
    var limit: Int = 0,
    val list: List<Comic>? = null

    )
