/*
 * Sets the in-memory flag, then saves it in the preferences, and returns true.
 */
package app.activity

import app.global.AppGlobals
import prefs.PrefKeys

/**
 * Marks the next-day gold tip as shown, in memory and in the saved settings, so the launcher
 * reads it on the next start.
 */
class NextDayGoldTask : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        AppGlobals.nextDayGoldTipShown = true
        PrefKeys.save("s_app_is_show_next_day_gold_dialog", true)
        return true
    }
}
