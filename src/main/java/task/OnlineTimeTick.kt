/*
 * Builds the per-tick handler for an IntervalTimer that tracks online time. Each tick adds one
 * minute to TimeTaskUtil.onlineMinutes, posts the tick count on the EventBus and saves the minute
 * total under recordKey. When the tick count is one of the checkpoints, online tasks whose time
 * matches the minute total are completed in the current activity's lifecycle scope.
 */
package task

import android.util.Log
import androidx.lifecycle.lifecycleScope
import cache.AppCache
import com.welbeno.common.const_.Const
import event.MessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timer.IntervalTimer

/** Tick handler of the online-time interval: counts minutes and completes the online tasks that are due. */
fun onlineTimeTick(recordKey: String): IntervalTimer.(Long) -> Unit = {
    val intervalMsg = "TimeTaskUtil -> interval: count = $count"
    if (Const.IS_DEBUG) {
        Log.d("Evrimex_Comic", intervalMsg)
    }
    TimeTaskUtil.onlineMinutes += 1L
    EventBus.getDefault().post(MessageEvent(1062, count))
    val minutes = TimeTaskUtil.onlineMinutes
    TimeTaskUtil.scope.launch { TimeTaskUtil.saveOnlineMinutes(recordKey, minutes) }
    if (TimeTaskUtil.checkPoints.contains(count)) {
        val activity = ActivityTracker.currentActivity()
        // With no current activity, due tasks are not completed at this checkpoint.
        if (activity != null) {
            // Online tasks are the normal tasks of type 1; their times are given in seconds
            val onlineTasks = AppCache.task?.normalList?.list?.filter { it.taskType == 1 }
            if (onlineTasks != null) {
                for (item in onlineTasks) {
                    // Integer division turns seconds into whole minutes. A task of 600 seconds
                    // completes when the total reaches 10, and one of 90 seconds when it reaches
                    // 1.
                    if (item.taskTimes / 60 == TimeTaskUtil.onlineMinutes.toInt()) {
                        val completeMsg = "TimeTaskUtil -> init: online task complete, minute = ${item.taskTimes}"
                        if (Const.IS_DEBUG) {
                            Log.d("Evrimex_Comic", completeMsg)
                        }
                        // The launch is tied to the activity's lifecycle, so the completion is
                        // cancelled if that activity is destroyed.
                        activity.lifecycleScope.launch { TimeTaskUtil.completeOnlineTask(item, activity) }
                    }
                }
            }
        }
    }
}
