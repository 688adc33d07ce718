/*
 * Holds a title and a mutable subtitle, which starts empty, plus a last-row flag.
 */
package com.dratedor.oversea.comic.model.adapter

data class SettingButton(
    val title: String,
    var subTitle: String = "",
    val isLast: Boolean = false
)
