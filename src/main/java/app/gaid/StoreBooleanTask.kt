/*
 * Acts as a suspend transform over MutablePreferences that sets one Boolean entry named by key.
 * Running it again writes the same key and value.
 */
package app.gaid

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Writes a Boolean value into the preferences being edited. */
class StoreBooleanTask(
    private val key: String,
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    /**
     * Replaces any Boolean already stored under this key.
     */
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[booleanPreferencesKey(key)] = value
    }
}
