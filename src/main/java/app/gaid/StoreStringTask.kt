/*
 * Used as a DataStore edit block: given MutablePreferences, it writes the value under a String key
 * built from the name.
 */
package app.gaid

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** 영구 저장소에 String 값 기록 */
class StoreStringTask(
    private val key: String,
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[stringPreferencesKey(key)] = value
    }
}
