/*
 * Holds the shared state for online-time tracking: today's minute count, the last update time, the
 * minute nodes and the two Interval timers. scheduleCurrentCountdown is gated by the config switch
 * and a per-user key. It launches TodayMinutesSaver on the main scope, which loads the minutes,
 * starts the minute countdown and then calls startCountdown for the 5-second ticker.
 */
package app.gaid

import android.util.Log
import app.home2.HomeDispatcher
import com.drake.net.time.Interval
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.UserSession
import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.model.Config
import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeTaskUtil {
    var todayOnlineMinutes: Long = 0//今天在线计时时长，单位分钟
    /**
     * Millisecond timestamp, reset by scheduleCurrentCountdown and clearSync.
     */
    var lastUpdateTime: Long = 0
    val minuteNodes: ArrayList<Any> = ArrayList()
    var countdownTimer: Interval? = null
    var minuteTimer: Interval? = null

    val ioScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )
    val saveScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )
    /**
     * Last per-user key scheduled; it stops repeated scheduling for the same user.
     */
    var currentKey = ""

    fun scheduleCurrentCountdown(date: String, maxMinute: Long) {
        // Returns only when a config exists with the switch at 0; a null config lets scheduling
        // proceed.
        UserSession.config?.let { config: Config ->
            if (config.taskCenterSwitch == 0) return  // 功能关闭
        }
        // Set before the key check, so a repeated call for the same user still refreshes it.
        lastUpdateTime = System.currentTimeMillis()
        if (Const.IS_DEBUG) Log.d(
            "Evrimex_Comic",
            "TimeTaskUtil -> init: maxMinute = $maxMinute, date = $date, minuteNode = $minuteNodes"
        )
        val todayOnlineMinutesKey =
            "todayOnlineMinutes_${UserSession.user?.id}"
        if (currentKey == todayOnlineMinutesKey) return
        currentKey = todayOnlineMinutesKey

        saveScope.launch { TodayMinutesSaver(maxMinute, date, todayOnlineMinutesKey).run() }
    }

    fun startCountdown() {
        // Cancels the previous ticker first, so at most one 5-second ticker is kept in
        // minuteTimer.
        minuteTimer?.cancel()
        val countdownTimer = Interval(-1, 5, TimeUnit.SECONDS, 0, 0)
        countdownTimer.subscribe { HomeDispatcher(18)(this, it) }
        countdownTimer.start()
        minuteTimer = countdownTimer
    }

    // 判断两个时间戳是否是同一天
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }

        // Uses the default time zone, so 23:59 and 00:01 of the next day compare as different
        // days.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }

    fun setMinuteNodes(minuteNode: List<Any>) {
        // Clears and refills the same list instance instead of replacing it.
        minuteNodes.clear()
        minuteNodes.addAll(minuteNode)
    }

    /** Starts a new day: the minutes counted so far are dropped and the day begins now. */
    fun clearSync() {
        todayOnlineMinutes = 0
        lastUpdateTime = System.currentTimeMillis()
    }
}
