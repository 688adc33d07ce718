package app.gaid

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Handles an upstream error: an [IOException] is printed and [emptyPreferences] is
 * emitted to the collector instead; any other error is rethrown.
 */
class IoErrorHandler {

    suspend fun handle(collector: FlowCollector<Preferences>, error: Throwable) {
        // Only IOException is turned into an emitted fallback; other errors, including
        // cancellation, propagate so the flow fails.
        if (error is IOException) {
            error.printStackTrace()
            collector.emit(emptyPreferences())
        } else {
            throw error
        }
    }
}
