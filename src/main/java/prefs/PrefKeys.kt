package prefs

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.G_2
import app.comic.AppDataStores.comicDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's saved settings (the `s_app_*` keys), kept in the comic DataStore.
 */
object PrefKeys {
    private val dataStore get() = G_2.m().comicDataStore

    /** The string saved under [key], or [default] while none is. */
    fun getStringFlow(default: String, key: String): Flow<String> =
        dataStore.data.map { it[stringPreferencesKey(key)] ?: default }

    suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }
}
