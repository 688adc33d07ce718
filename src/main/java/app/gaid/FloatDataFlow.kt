package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The Float stored under [key] in each preferences snapshot of [upstream], or [defaultValue]. */
class FloatDataFlow(upstream: Flow<*>, key: String, defaultValue: Float) :
    Flow<Float> by upstream.map({ (it as Preferences)[floatPreferencesKey(key)] ?: defaultValue })
