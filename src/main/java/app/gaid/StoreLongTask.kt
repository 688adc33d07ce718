/*
 * Used as a DataStore edit block: given MutablePreferences, it writes the value under a Long key
 * built from the name.
 */
package app.gaid

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/** 영구 저장소에 Long 값 기록 */
class StoreLongTask(
    private val key: String,
    private val value: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[longPreferencesKey(key)] = value
    }
}
