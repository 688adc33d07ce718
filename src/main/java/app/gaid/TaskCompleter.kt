package app.gaid

import android.util.Log
import app.eventbus.EventBus
import app.task.BaseActivity
import app.taskui.TaskNavigator
import base.ui.BaseEvent
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity

/**
 * Marks a task as complete on the server via [com.dratedor.oversea.comic.api.ApiService.taskComplete],
 * posts a [BaseEvent] carrying the task when the server answers with code 200, and — when the
 * caller is not the task-center screen — passes the task to [TaskNavigator.openTask].
 */
class TaskCompleter(
    private val item: Task.TaskType.TaskItem,
    private val activity: BaseActivity
) {

    suspend fun run() {
        try {
            val apiService = RetrofitClient.apiService
            val completeResponse = apiService.taskComplete(item.id)
            // Only code 200 posts the completion event; any other code is silently skipped, yet
            // navigation below still runs.
            if (completeResponse.code == 200) {
                // 任务完成，发布事件
                EventBus.getDefault().post(BaseEvent(1063, item))
            }
            // Navigation happens whether or not the server accepted the completion, unless the
            // caller is already the task-center screen.
            if (activity !is TaskCenterActivity) {
                TaskNavigator.openTask(activity, item, false)
            }
        } catch (e: Exception) {
            // Any failure, including from openTask, is only logged, so run never throws to its
            // launcher.
            Log.e(
                "Evrimex_Comic",
                "TimeTaskUtil -> init: online task complete error, minute = ${item.taskTimes}, error = ${e.message}"
            )
        }
    }
}
