package app.config

import com.dratedor.oversea.comic.api.ApiService

/**
 * The task centre's repository (imported as config.FontConfig too). The activity component's
 * constructor also takes one, without keeping it, so the API is optional there.
 */
class FontConfig(private val api: ApiService? = null) {

    /** Marks task [taskId] as done (task/task-complete). */
    suspend fun completeTask(taskId: Int) {
        requireNotNull(api) { "no API for the task repository" }.taskComplete(taskId).apiData()
    }
}
