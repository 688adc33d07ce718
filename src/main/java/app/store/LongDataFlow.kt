/*
 * Maps a preferences flow to one Long per snapshot through LongPrefCollector, with all three
 * settings fixed at construction.
 */
package app.store

import app.gaid.LongPrefCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The Long stored under [key] in each preferences snapshot of [upstream], or [defaultValue]. */
class LongDataFlow(
    private val upstream: Flow<*>,
    private val key: String,
    private val defaultValue: Long
) : Flow<Long> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect starts a new collection of upstream.
        upstream.collect(LongPrefCollector(collector as FlowCollector<Any?>, key, defaultValue))
    }
}
