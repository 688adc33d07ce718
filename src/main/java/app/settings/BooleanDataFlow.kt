/*
 * Maps a preferences flow to one Boolean per snapshot, handing each lookup to
 * BooleanPrefCollector.
 */
package app.settings

import app.gaid.BooleanPrefCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Boolean stored under [key] in each preferences snapshot of [upstream], or [defaultValue].
 * The caller sets the three fields before collecting.
 */
class BooleanDataFlow : Flow<Boolean> {
    /**
     * Collecting before upstream or key is set throws UninitializedPropertyAccessException.
     */
    lateinit var upstream: Flow<*>
    lateinit var key: String
    var defaultValue: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new collection of upstream. The unchecked cast lets
        // BooleanPrefCollector emit into the typed collector.
        upstream.collect(BooleanPrefCollector(collector as FlowCollector<Any?>, key, defaultValue))
    }
}
