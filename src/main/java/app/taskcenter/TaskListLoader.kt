/*
 * Builds the ordered item list for the task center adapter. A sign item is added when check-in
 * data exists, then a refresh hint. Next come separate list items for the normal and newbie tasks
 * when each is present. A grid of up to four recommended comics follows, then a rule hint. The
 * view model's pendingTasks list caches the recommendations, so they are fetched only while it is
 * empty and reused on later loads. TaskListLoader wraps this function as a request block.
 */
package app.taskcenter

import app.comic.AppDataStores
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign

/**
 * The repository calls run one after another in this suspend function. If any of them throws, the
 * exception ends the whole load.
 */
suspend fun TaskCenterViewModel.loadTaskList(): List<Any> {
    val list = ArrayList<Any>()
    val checkInList = taskCenterRepository.fetchCheckIn()
    if (checkInList != null) {
        list.add(TaskTypeSign(checkInList))
    }
    // The refresh hint and the rule hint are added on every load, so the list never has fewer than
    // two items.
    list.add(TaskTypeRefreshHint())
    val taskList = taskCenterRepository.fetchTaskList()
    val normal = taskList?.normalList
    val newbie = taskList?.newbieList
    if (normal != null) {
        list.add(TaskTypeList(normal))
    }
    if (newbie != null) {
        list.add(TaskTypeList(newbie))
    }
    // Recommended comics are fetched only while the cached list is empty, at most four of them
    var list2: ArrayList<Comic>? = pendingTasks
    if (pendingTasks.isEmpty()) {
        val recommendComics = taskCenterRepository.fetchRecommendComics()
        if (recommendComics != null) {
            // With six comics returned, subList(0, 4) adds the first four. With three, all three
            // are added. addAll copies the elements into the cache.
            pendingTasks.addAll(if (recommendComics.size > 4) recommendComics.subList(0, 4) else recommendComics)
        } else {
            // A null fetch leaves the cache empty and nulls the local reference, so no grid is
            // added on this load and the next load fetches again.
            list2 = null
        }
    }
    if (list2 != null && !list2.isEmpty()) {
        // The grid receives the cache list object itself, not a copy made here.
        list.add(TaskTypeGrid(title = AppDataStores.getAppString(2131951780), list = list2))
    }
    list.add(TaskTypeRuleHint())
    return list
}

/** [loadTaskList] of [viewModel] as a request block (TaskCenterViewModel.launchRequest). */
class TaskListLoader(
    @JvmField val viewModel: TaskCenterViewModel,
    @JvmField val completion: Any?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = viewModel.loadTaskList()
}
