/*
 * Acts as a suspend transform over MutablePreferences that sets one Float entry named by key.
 * Running it again writes the same key and value.
 */
package app.gaid

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

/** Writes a Float value into the preferences being edited. */
class StoreFloatTask(
    private val key: String,
    private val value: Float
) : suspend (MutablePreferences) -> Unit {
    /**
     * Replaces any Float already stored under this key.
     */
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[floatPreferencesKey(key)] = value
    }
}
