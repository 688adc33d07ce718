/*
 * Wraps stored comic entities in one item, with an empty default list.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.database.entity.ComicEntity

data class TypeHistory(
    val list: List<ComicEntity> = emptyList(),
)
