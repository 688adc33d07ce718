/*
 * Forwards to DataStore's edit: transform receives a mutable copy, the change is written
 * atomically, and the returned Preferences are what was stored. If transform throws, nothing is
 * written.
 */
package app.display

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

object DisplayUtils {

    /** Applies [transform] to [store] in one atomic edit (androidx.datastore's `edit`). */
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)
}
