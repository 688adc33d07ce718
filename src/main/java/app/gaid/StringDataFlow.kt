package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The String stored under [key] in each preferences snapshot of [upstream], or [defaultValue]. */
class StringDataFlow(upstream: Flow<*>, key: String, defaultValue: String) :
    Flow<String> by upstream.map({ (it as Preferences)[stringPreferencesKey(key)] ?: defaultValue })
