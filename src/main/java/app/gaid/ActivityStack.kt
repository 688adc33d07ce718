/*
 * Keeps a process-wide list of BaseActivity instances and answers lookups against it: whether an
 * activity of an exact class is present, finishing every such activity, and finding the topmost
 * one that is not already finishing.
 */
package app.gaid

import app.home2.HomeDispatcher
import app.task.BaseActivity

object ActivityStack {
    val activities = ArrayList<BaseActivity>()
    var clazz: Class<*>? = null

    val emptyCheck = HomeDispatcher(17)

    fun hasActivityOf(activityClass: Class<*>): Boolean {
        activities.forEach {
            // Compares runtime classes exactly, so a subclass of activityClass does not count as a
            // match.
            if (it.javaClass == activityClass) return true
        }
        return false
    }

    /** Finishes the open activities of exactly [activityClass]. */
    fun finishActivityOf(activityClass: Class<*>) {
        activities.filter { it.javaClass == activityClass }.forEach { it.finish() }
    }

    fun getTopActivity(): BaseActivity? {
        if (activities.isEmpty()) return null
        // Walks from the end of the list, treating the last entry as the top, and skips activities
        // already finishing; returns null when all are finishing.
        for (i in activities.size - 1 downTo 0) {
            if (!activities[i].isFinishing) return activities[i]
        }
        return null
    }
}
