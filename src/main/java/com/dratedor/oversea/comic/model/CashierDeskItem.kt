/*
 * Immutable except isChecked, the one var, so the checked state can be changed on an existing
 * item; isFirstScreenDisplay defaults to 0.
 */
package com.dratedor.oversea.comic.model

data class CashierDeskItem(
    val type: String = "",
    val icon: String = "",
    val name: String = "",
    val detail: String = "",
    val isFirstScreenDisplay: Int = 0,
    var isChecked: Boolean = false
)
