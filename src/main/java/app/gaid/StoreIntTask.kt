/*
 * Acts as a suspend transform over MutablePreferences that sets one Int entry named by key.
 * Running it again writes the same key and value.
 */
package app.gaid

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

/** Writes a Int value into the preferences being edited. */
class StoreIntTask(
    private val key: String,
    private val value: Int
) : suspend (MutablePreferences) -> Unit {
    /**
     * Replaces any Int already stored under this key.
     */
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[intPreferencesKey(key)] = value
    }
}
