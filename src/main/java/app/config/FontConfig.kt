package app.config

import com.dratedor.oversea.comic.api.ApiService

/**
 * The task centre's repository.
 */
class FontConfig(private val api: ApiService) {

    /** Marks task [taskId] as done (task/task-complete). */
    suspend fun completeTask(taskId: Int) {
        api.taskComplete(taskId).apiData()
    }
}
