/*
 * Logs whatever value it receives at info level and returns Unit.
 */
package app.activity

import android.util.Log

/**
 * After the next-day gold tip was saved (kind 1): the gold itself comes on the next day's start.
 */
class NextDayGoldResult(@JvmField val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        Log.i("Evrimex_Comic", "next-day gold tip saved: $value")
        return Unit
    }
}
