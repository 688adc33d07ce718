/*
 * Holds check-in results; all fields are read-only with 0 or empty defaults.
 */
package com.dratedor.oversea.comic.model

data class CheckIn(
        val gold: Int = 0,
        val status: Int = 0,
        val title: String = "",
        val coiledDays: Int = 0,
        val isDouble: Int = 0
)
