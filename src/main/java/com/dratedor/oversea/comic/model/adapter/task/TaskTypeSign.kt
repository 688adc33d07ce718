/*
 * Holds a CheckInList, by default a newly constructed one, with no behavior.
 */
package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.CheckInList

data class TaskTypeSign(
    val checkInList: CheckInList = CheckInList()
)
