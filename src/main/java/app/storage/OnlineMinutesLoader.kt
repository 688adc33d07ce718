/*
 * Reads a per-day online-minutes counter from the online-time DataStore, and resets it when the
 * stored day differs from the given one.
 */
package app.storage

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.comic.AppDataStores.onlineTimeDataStore
import androidx.room.G_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Loads the online minutes saved under [key] (kind 17): minutes saved on another task day than
 * [date] are dropped, and [date] is kept as the day the minutes count for.
 */
class OnlineMinutesLoader(
    private val date: String,
    private val key: String,
    private val completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val store = G_2.m().onlineTimeDataStore
        val minutesKey = longPreferencesKey(key)
        // The day is stored beside the minutes: key k gives k_date.
        val dateKey = stringPreferencesKey(key + "_date")
        // Only one snapshot is read; later changes are not watched.
        val prefs = store.data.first()
        // On the same day, this returns the saved minutes, or 0 if none were saved yet.
        if (prefs[dateKey] == date) return prefs[minutesKey] ?: 0L
        // On a new day or with no saved day, this overwrites both keys. With day A stored and day
        // B given, it writes day B and 0 minutes, then returns 0.
        store.edit {
            it[dateKey] = date
            it[minutesKey] = 0L
        }
        return 0L
    }
}
