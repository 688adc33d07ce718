/*
 * Mutable log entry record; occurred defaults to null when not given.
 */
package at.will.play.aichat.log

data class LogInfo(
    var type: LogCat.Type,
    var msg: String?,
    var tag: String,
    var tr: Throwable?,
    var occurred: Throwable? = null
)
