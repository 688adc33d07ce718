/*
 * Carries a single hint string, empty by default, with no behavior.
 */
package com.dratedor.oversea.comic.model.adapter.task

data class TaskTypeRefreshHint(
    val hint: String = ""
)
