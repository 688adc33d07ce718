/*
 * Reads the long stored under key from each Preferences snapshot emitted upstream and passes it
 * on, or passes defaultValue when the key is missing.
 */
package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val key: String,
    @JvmField val defaultValue: Long
) : FlowCollector<Any?> {

    /**
     * A value that is not Preferences throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(
            (value as Preferences)[
                    longPreferencesKey(name = this.key)
            ]
                ?: defaultValue
        )
    }
}
