/*
 * Runs one scheduling pass for a user key. It loads today's minutes on the IO dispatcher into
 * TimeTaskUtil, replaces the minute countdown with a new one bounded by maxMinute and reporting to
 * BillingCallbackFunction, then starts the 5-second ticker.
 */
package app.gaid

import android.util.Log
import app.comic.billing.BillingCallbackFunction
import com.drake.net.time.Interval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.storage.OnlineMinutesLoader
import com.welbeno.common.const_.Const
import java.util.concurrent.TimeUnit

/**
 * Loads today's online minutes for [todayOnlineMinutesKey] on the IO dispatcher, then starts
 * a countdown timer of [maxMinute] minutes and the 5-second ticker.
 */
class TodayMinutesSaver(
    private val maxMinute: Long,
    private val date: String,
    private val todayOnlineMinutesKey: String
) {

    suspend fun run() {
        // OnlineMinutesLoader is passed as the IO block; its result is cast to Number, so a
        // non-numeric result throws ClassCastException.
        val todayOnlineMinutes = withContext(
            Dispatchers.IO,
            OnlineMinutesLoader(date, todayOnlineMinutesKey, null, 17)
        ) as Number
        TimeTaskUtil.todayOnlineMinutes = todayOnlineMinutes.toLong()

        if (Const.IS_DEBUG) Log.d(
            "Evrimex_Comic",
            "TimeTaskUtil -> init: todayOnlineMinutes = ${TimeTaskUtil.todayOnlineMinutes}"
        )

        // Cancels any earlier countdown so that two minute timers never report for the key.
        TimeTaskUtil.countdownTimer?.cancel()
        val countdownTimer =
            Interval(maxMinute, 1, TimeUnit.MINUTES, 0, 1)
        countdownTimer.subscribe(
            BillingCallbackFunction(
                todayOnlineMinutesKey,
                2
            )
        )
        countdownTimer.start()
        TimeTaskUtil.countdownTimer = countdownTimer

        // Started only after the minutes are loaded, so ticks see the loaded count.
        TimeTaskUtil.startCountdown()
    }
}
