/*
 * Counts outstanding blocks: tryBlock adds one unless closed is set, and unblock removes one,
 * throwing if the count drops below zero. Each unblock must therefore follow a successful
 * tryBlock.
 */
package app.lock

import app.thread.ThreadFunctionAdapter

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockingCloseGuard(
    private val closeAction: ThreadFunctionAdapter
) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    fun tryBlock(): Boolean {
        // The closed check and the increment share one lock so they happen together.
        synchronized(this) {
            if (closed.get()) {
                return false
            }
            blockCount.incrementAndGet()
        }
        return true
    }

    fun unblock() {
        synchronized(this) {
            if (blockCount.decrementAndGet() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
