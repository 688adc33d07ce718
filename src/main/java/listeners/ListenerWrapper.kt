/*
 * Called on each Interval tick; kind 5 cancels the timer once UserInfo reports VIP, and otherwise
 * the tick does nothing.
 */
package listeners

import account.UserInfo
import android.app.Activity
import com.drake.net.time.Interval

/**
 * A tick of [timer]; kind 5 is the reader's timed screen ad. Ads are not rebuilt here, so a tick
 * shows none; it ends the timer once the reader has become VIP.
 */
class ListenerWrapper(private val kind: Int, activity: Activity, private val timer: Interval) :
    (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, count: Long) {
        when (kind) {
            // VIP is checked on every tick, so the timer stops at the first tick after VIP begins.
            5 -> if (UserInfo.isVip()) timer.cancel()
            else -> throw IllegalArgumentException("ListenerWrapper kind $kind")
        }
    }
}
