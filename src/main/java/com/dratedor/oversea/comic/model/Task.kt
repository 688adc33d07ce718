/*
 * Models a task payload split into normal and newbie groups, each a TaskType with a title,
 * description and item list; the nesting follows the JSON, and each field defaults so an absent
 * key leaves an empty value.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

class Task(
    val normalList: TaskType = TaskType(),
    val newbieList: TaskType = TaskType()
) {
    data class TaskType(
        val title: String = "",
        val desc: String = "",
        val list: List<TaskItem> = emptyList()
    ) {

        /**
         * JSON key "type" fills parentType, a String defaulting to "0" and separate from the Int
         * taskType field.
         */
        data class TaskItem(
            val id: Int = 0,
            val title: String = "",
            val subTitle: String = "",
            val buttonText: String = "",  //按钮文字
            val icon: String = "",
            val isDouble: Int = 0,
            val maxCount: Int = 0,
            val completedCount: Int = 0,
            val highlight: Int = 0,
            val coin: Int = 0,
            val status: Int = 0,
            val taskType: Int = 0,// 任务类型
            val taskTimes: Int = 0,//任务次数
            val date: String = "",
            @SerializedName("type")
            val parentType: String = "0"
        )

    }
}
