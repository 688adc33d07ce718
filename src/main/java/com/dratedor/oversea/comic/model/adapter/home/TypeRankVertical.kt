/*
 * Pairs rank types with recommend lists; by default it holds one empty inner list, not zero lists.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.Recommend

data class TypeRankVertical(
    val rankTypeList: List<RankType> = emptyList(),//排行菜单列表
    val list: List<List<Recommend>> = listOf(
        emptyList(),
    )
)
