// Stand-in for SolarEngine's file logger (com.reyun.solar.engine.utils.SolarEngineFileLogger), under
// its write step's name as app.tasks.TaskRunnable2 (kind 6) calls it; SolarEngine is served by no
// registry. Lines are kept in memory and logged.
package com.reyun.solar.engine.utils

import android.util.Log

class SolarEngineFileLogger {
    /** The lines written, oldest first. */
    val lines = ArrayList<String>()

    companion object {
        /** Writes one line of [level] with [tag] and [message] to [logger]. */
        @JvmStatic
        fun a(logger: SolarEngineFileLogger?, level: String?, tag: String?, message: String?) {
            val line = "$level/$tag: $message"
            logger?.lines?.add(line)
            Log.i("SolarEngine", line)
        }
    }
}
