/*
 * Hands out one ReentrantLock per filename, shared by every holder created with that name, and
 * optionally creates a BackingFile. Construction only looks up the lock; callers must acquire
 * fileLock themselves.
 */
package app.lock

import app.common.SharedMonitor
import app.file.BackingFile

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(
    filename: String,
    createIfNeeded: Boolean
) {
    companion object {
        // Guards access to the per-file lock table
        private val LOCK_MONITOR = SharedMonitor(10)
        private val locksByFile = LinkedHashMap<String, ReentrantLock>()
    }

    val fileLock: ReentrantLock
    val backingFile: BackingFile?

    init {
        // Lookup and insert run under LOCK_MONITOR, so two threads with the same name get the same
        // lock.
        fileLock = synchronized(LOCK_MONITOR) {
            var lock = locksByFile[filename]
            if (lock == null) {
                lock = ReentrantLock()
                locksByFile[filename] = lock
            }
            lock
        }
        backingFile = if (createIfNeeded) {
            BackingFile(filename)
        } else null
    }
}
