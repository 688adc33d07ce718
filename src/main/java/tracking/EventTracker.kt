/*
 * Wraps one event and its value in a single-entry map and passes it, with type, to the Navigator
 * that does the reporting.
 */
package tracking

import callback.Navigator

/** Reports the chat module's page events to the host's AiChatHelper.advertiseManager. */
object EventTracker {

    /** advertiseManager(type, {event: value}), e.g. report("AiPageClick", "gift", manager, "pageClick"). */
    fun report(event: String, value: Any?, advertiseManager: Navigator, type: String) {
        // A null value stays in the map as a null entry rather than being dropped.
        advertiseManager(type, mapOf(event to value))
    }
}
