package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] received from upstream to the [Boolean] stored under [key] and
 * emits it into the `upstream` [FlowCollector].
 *
 * If the stored value is `null`, [defaultValue] is used.
 */
class PreferenceFlow(
    private val upstream: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key or a null value both yield defaultValue, so the flow never emits null.
        val result = value.get(booleanPreferencesKey(key)) ?: defaultValue
        upstream.emit(result)
    }
}
