/*
 * Same shape as the refresh hint: one hint string, no callbacks.
 */
package com.dratedor.oversea.comic.model.adapter.task

data class TaskTypeRuleHint(
    val hint: String = ""
)
