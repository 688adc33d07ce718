/*
 * Reacts to each tick of a drake Interval, with the branch chosen by kind. Kind 2 adds a minute to
 * TimeTaskUtil's in-memory count and writes it asynchronously under the preference key named by
 * target.
 */
package app.comic.billing

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.room.G_2
import app.comic.AppDataStores.onlineTimeDataStore
import app.gaid.TimeTaskUtil
import com.drake.net.time.Interval
import kotlinx.coroutines.launch

/**
 * A timer callback; [kind] picks the branch. Kind 2 is the online-minutes countdown's tick: every
 * tick before the last counts one more minute online today and saves it under the key [target].
 */
class BillingCallbackFunction(private val target: Any?, private val kind: Int) : (Interval, Long) -> Unit {

    override fun invoke(interval: Interval, count: Long) {
        when (kind) {
            2 -> {
                // The tick that reaches end closes the countdown: maxMinute ticks before it are
                // the minutes counted.
                if (count >= interval.end) return
                // The in-memory count is raised first and copied into minutes, so the write stores
                // this tick's value. For example, a count of 14 becomes 15 and 15 is saved, even
                // if a later tick raises the count again before ioScope runs the write.
                TimeTaskUtil.todayOnlineMinutes += 1
                TimeTaskUtil.lastUpdateTime = System.currentTimeMillis()
                val minutes = TimeTaskUtil.todayOnlineMinutes
                TimeTaskUtil.ioScope.launch {
                    // target must be a String. The key is a long preference, so each write
                    // replaces the previous count stored under that key.
                    G_2.m().onlineTimeDataStore.edit { it[longPreferencesKey(target as String)] = minutes }
                }
            }
            else -> throw IllegalArgumentException("BillingCallbackFunction kind $kind")
        }
    }
}
