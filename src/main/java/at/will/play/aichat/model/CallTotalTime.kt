/*
 * Holds a call's total time as a string, not a number.
 */
package at.will.play.aichat.model

data class CallTotalTime(
    val time: String
)
