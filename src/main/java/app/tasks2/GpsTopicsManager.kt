/*
 * Keeps a process-wide started flag that markStarted sets, skipping the call when
 * ExceptionGuard.isDisabled reports this class and passing any thrown error to ExceptionGuard
 * instead of the caller.
 */
package app.tasks2

import app.support.ExceptionGuard
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    /**
     * AtomicBoolean keeps the flag visible across threads without locking.
     */
    private val started = AtomicBoolean(false)

    private val executorService by lazy {
        Executors.newCachedThreadPool()
    }

    internal fun markStarted() {
        if (ExceptionGuard.isDisabled(GpsTopicsManager::class.java)) return
        try {
            started.set(true)
        } catch (t: Throwable) {
            ExceptionGuard.handleThrowable(t, GpsTopicsManager::class.java)
        }
    }
}
