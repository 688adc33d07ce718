/*
 * Carries one text string, which is empty by default.
 */
package com.dratedor.oversea.comic.model.adapter.home

data class TypeNotification(
    val text: String = ""
)
