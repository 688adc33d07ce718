/*
 * Holds a language name and short name; only checked is mutable, so it alone can change after
 * creation.
 */
package com.dratedor.oversea.comic.model.adapter

data class SwitchLanguage(
    val language: String,
    val shortName: String,
    val isLast: Boolean = false,
    var checked: Boolean = false
)
