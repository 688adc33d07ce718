/*
 * Fetches the task list, keeps it in UserSession and derives two values from the type-1 normal
 * tasks: one node per task (taskTimes divided by 60) and the overall maximum. It then hands both
 * to TimeTaskUtil, which starts the timers. Any exception is logged and the timers are not
 * scheduled.
 */
package app.gaid

import android.util.Log
import session.UserSession
import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.api.RetrofitClient

/**
 * Fetches today's normal-task list from the server.
 *
 * On success populates [UserSession.task], derives [TimeTaskUtil.setMinuteNodes] (per-minute
 * thresholds) and schedules the minute ticker via [TimeTaskUtil.scheduleCurrentCountdown].
 */
class TaskListFetcher {

    suspend fun run() {
        if (Const.IS_DEBUG) Log.d(
            "Evrimex_Comic",
            "TimeTaskUtil -> initDayJudge: is not same day, getTaskList"
        )
        try {
            val apiService = RetrofitClient.apiService
            val taskResponse = apiService.getTaskList()
            val taskData = taskResponse.apiData()
            // Stored before filtering, so a null response payload clears the session task.
            UserSession.task = taskData
            val normalTaskList =
                taskData?.normalList?.list?.filter { it.taskType == 1 }
            // With no type-1 tasks this falls back to 0, so the countdown gets a maximum of 0.
            val maxMinute = normalTaskList?.maxByOrNull { it.taskTimes }?.taskTimes ?: 0
            val date = normalTaskList?.firstOrNull()?.date ?: ""
            // For example, taskTimes 300 and 1800 give nodes [5, 30], and the maximum of 1800 is
            // passed on as 30.
            val minuteNode = normalTaskList?.map { it.taskTimes / 60L } ?: emptyList()
            TimeTaskUtil.setMinuteNodes(minuteNode)
            TimeTaskUtil.scheduleCurrentCountdown(date, maxMinute / 60L)
        } catch (e: Exception) {
            Log.e(
                "Evrimex_Comic",
                "TimeTaskUtil -> initDayJudge: getTaskList error = ${e.message}"
            )
        }
    }
}
