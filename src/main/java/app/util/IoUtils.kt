package app.util

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /** Closes [closeable] when it is not null, ignoring a failure to close. */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
