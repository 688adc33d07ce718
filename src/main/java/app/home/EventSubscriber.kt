/*
 * Declares the one callback through which a page gets each app event.
 */
package app.home

import base.ui.BaseEvent

/** A page that gets the app's events (the base registers it on EventBus). */
interface EventSubscriber {
    fun onEvent(event: BaseEvent)
}
