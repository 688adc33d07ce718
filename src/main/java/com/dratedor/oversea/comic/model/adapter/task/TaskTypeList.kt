/*
 * Holds one Task.TaskType, by default a newly constructed instance, with no behavior.
 */
package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.Task

data class TaskTypeList(
    val task: Task.TaskType = Task.TaskType()
)
