/*
 * Wraps the task centre's server calls. Each method calls the API and unwraps the payload with
 * apiData, so whatever apiData throws reaches the caller. The API is checked on every call rather
 * than at construction, so an instance built without one works until a method is first used and
 * then throws IllegalArgumentException.
 */
package app.config

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Task

/**
 * The task centre's repository (imported as config.FontConfig too). The activity component's
 * constructor also takes one, without keeping it, so the API is optional there.
 */
class FontConfig(private val api: ApiService? = null) {

    /** The home recommend of one page kind (home/recommended); 11 is the rank page. */
    suspend fun getPopularByType(plat: Int): com.dratedor.oversea.comic.model.Popular? = api().getRecommend(plat)?.apiData()

    /** Marks task [taskId] as done (task/task-complete). */
    suspend fun completeTask(taskId: Int) {
        api().taskComplete(taskId).apiData()
    }

    /** The task centre's claim of a task it has done (the rate-app, bind-email and follow tasks). */
    suspend fun claimTaskReward(taskId: Int): Boolean {
        // Returns true only after completeTask returns; a failure throws instead, so this never
        // returns false.
        completeTask(taskId)
        return true
    }

    /** Collects the gold of done task [taskId] of group [type], doubled when [isDouble] is "1". */
    suspend fun fetchTaskReward(type: String, isDouble: String, taskId: String): Any? =
        api().getTaskReward(type, isDouble, taskId).apiData()

    /** The task groups with each task's state (task/get-list). */
    suspend fun fetchTaskList(): Task? = api().getTaskList().apiData()

    /** The week of check-in days (task/sign-list). */
    suspend fun fetchCheckIn(): CheckInList? = api().getCheckInList().apiData()

    /** Today's check-in (task/daily-sign): the run of days and the gold it gave. */
    suspend fun checkIn(): CheckIn? = api().checkIn().apiData()

    /** Comics the reader may like (manga/liked), for the task centre's grid. */
    suspend fun fetchRecommendComics(): List<Comic>? = api().getLike().apiData()

    /** Binds [email] to the account (task/bind-email), which does the bind-email task. */
    suspend fun bindEmail(email: String): Boolean {
        // As with claimTaskReward, success is signalled by returning and failure by an exception,
        // never by false.
        api().bindEmail(email).apiData()
        return true
    }

    /**
     * requireNotNull throws IllegalArgumentException with this message when the repository was
     * built without an API.
     */
    private fun api(): ApiService = requireNotNull(api) { "no API for the task repository" }
}
