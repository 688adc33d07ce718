// Stand-in for the logger of a device-ID (OAID/Honor) SDK that no registry serves, under the name
// app.device.PrefKeys imports. It writes to logcat.
package app.logging

import android.util.Log

class Logger private constructor() {

    fun logInfo(message: String, vararg args: Any?) {
        Log.i(TAG, message)
    }

    fun logWithException(tag: String?, message: String, e: Throwable, vararg args: Any?) {
        Log.e(tag ?: TAG, message, e)
    }

    companion object {
        private const val TAG = "Logger"
        private val logger = Logger()

        fun getLogger(): Logger = logger
    }
}
