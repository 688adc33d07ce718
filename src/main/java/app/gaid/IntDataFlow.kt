package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The Int stored under [key] in each preferences snapshot of [upstream], or [defaultValue]. */
class IntDataFlow(upstream: Flow<*>, key: String, defaultValue: Int) :
    Flow<Int> by upstream.map({ (it as Preferences)[intPreferencesKey(key)] ?: defaultValue })
