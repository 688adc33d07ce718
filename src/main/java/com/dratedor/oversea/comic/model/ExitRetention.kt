/*
 * Holds three required values with no defaults: id, thumb and chapterId.
 */
package com.dratedor.oversea.comic.model

data class ExitRetention (
    val id: Int,
    val thumb: String,
    val chapterId: Int
    )
