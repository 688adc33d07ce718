package app.flow

import androidx.datastore.preferences.core.Preferences
import app.gaid.IoErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** A DataStore's preferences flow whose read errors go to [handler]. */
@Suppress("UNCHECKED_CAST")
class MappedFlow(upstream: Flow<*>, handler: IoErrorHandler) :
    Flow<Preferences> by (upstream as Flow<Preferences>).catch({ handler.handle(this, it) })
