/*
 * Shows the coin reward of a completed reader task as a toast.
 */
package app.task

import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.hjq.toast.Toaster

/** What the reader does once one of its tasks (follow, reading time) has been completed. */
object TaskActions {

    /**
     * Tells the user the coins [task] earned; [doubled] is the reward that was claimed doubled
     * (for tasks that offer it).
     */
    @JvmStatic
    fun perform(activity: ReadActivity, task: Task.TaskType.TaskItem, doubled: Boolean) {
        // Coins double only when doubled is true and isDouble is 1: a coin value of 10 gives 20,
        // and otherwise stays 10.
        val coins = if (doubled && task.isDouble == 1) task.coin * 2 else task.coin
        Toaster.show("+$coins")
    }
}
