/*
 * Wraps a ConnectionWrapper as a single coroutine context element under a key the caller supplies.
 * Lookup, key removal and combination are handed to FontLoadCallback helpers.
 */
package app.flow

import app.font.FontLoadCallback
import kotlin.coroutines.CoroutineContext

public class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    public val connectionWrapper: ConnectionWrapper
) : CoroutineContext.Element {

    /**
     * Folding visits only this element, so operation runs once, on initial and this.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation.invoke(initial, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return FontLoadCallback.getElement(this, key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return FontLoadCallback.minusElementKey(this, key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return FontLoadCallback.plusContext(this, context)
    }
}
