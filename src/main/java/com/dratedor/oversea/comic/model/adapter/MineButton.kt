/*
 * Holds one row's title, icon and optional subtitle, plus two flags defaulting false.
 */
package com.dratedor.oversea.comic.model.adapter

data class MineButton(
    val title: String,
    val icon: Int,
    val subTitle: String? = null,
    val isSwitch: Boolean = false,
    val isLast: Boolean = false
)
