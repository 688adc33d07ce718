package app.gaid

import app.datastore.DataStoreResult
import app.tasks.FontApplier
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Handles an upstream error: an [IOException] is printed and [FontApplier.errorResult] is
 * emitted to the collector instead; any other error is rethrown.
 */
class IoErrorHandler {

    suspend fun handle(collector: FlowCollector<DataStoreResult>, error: Throwable) {
        // Only IOException is turned into an emitted fallback; other errors, including
        // cancellation, propagate so the flow fails.
        if (error is IOException) {
            error.printStackTrace()
            collector.emit(FontApplier.errorResult())
        } else {
            throw error
        }
    }
}
