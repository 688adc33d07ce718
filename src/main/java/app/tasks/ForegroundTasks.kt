/*
 * Two shared, nullable countdown slots that any code may set or clear. Null means no countdown is
 * held.
 */
package app.tasks

import com.drake.net.time.Interval

/**
 * The app's running countdowns (the coupon floats' timers): paused while the main screen is in
 * the background, resumed when it comes back.
 */
object ForegroundTasks {
    @JvmStatic
    var firstTask: Interval? = null

    @JvmStatic
    var secondTask: Interval? = null
}
