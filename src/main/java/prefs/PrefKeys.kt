/*
 * Reads and writes typed settings in one DataStore. The read functions map the store's data flow
 * to one key's value and fall back to the given default, while the writes edit the store inside a
 * suspend transaction. keyOf builds the key from the runtime type of the value, so the default
 * chosen for a read decides which key type it looks up.
 */
package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.G_2
import app.comic.AppDataStores.comicDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's saved settings (the `s_app_*` keys), kept in the comic DataStore.
 */
object PrefKeys {
    /**
     * A getter, so the store is fetched again on every use instead of being held here.
     */
    private val dataStore get() = G_2.m().comicDataStore

    /** The string saved under [key], or [default] while none is. */
    fun getStringFlow(default: String, key: String): Flow<String> =
        dataStore.data.map { it[stringPreferencesKey(key)] ?: default }

    suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    /** The value saved under [key], of [default]'s type, or [default] while none is. */
    fun <T : Any> flow(default: T, key: String): Flow<T> =
        dataStore.data.map { it[keyOf(default, key)] ?: default }

    fun <T : Any> observe(default: T, key: String): Flow<T> = flow(default, key)

    /** Saves a String, Boolean, Int, Long or Float under [key]. */
    suspend fun <T : Any> save(key: String, value: T) {
        // The key type follows value's class: save(k, 5) writes an int key and save(k, 5L) a long
        // key, so a reader of k must pass a default of the same type.
        dataStore.edit { it[keyOf(value, key)] = value }
    }

    /**
     * Any other type, a Double for instance, throws IllegalArgumentException before the store is
     * touched; the cast is unchecked because the when has already matched the type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> keyOf(value: T, key: String): Preferences.Key<T> = when (value) {
        is String -> stringPreferencesKey(key)
        is Boolean -> booleanPreferencesKey(key)
        is Int -> intPreferencesKey(key)
        is Long -> longPreferencesKey(key)
        is Float -> floatPreferencesKey(key)
        else -> throw IllegalArgumentException("type of $key")
    } as Preferences.Key<T>
}
