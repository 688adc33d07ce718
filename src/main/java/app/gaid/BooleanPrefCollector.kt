/*
 * Maps each Preferences snapshot passing through a flow to the boolean stored under key, and emits
 * defaultValue downstream when that key is absent.
 */
package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val key: String,
    @JvmField val defaultValue: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value = (value as Preferences)[booleanPreferencesKey(name = (this.key))] ?: this.defaultValue)
    }
}
