/*
 * Wraps one bgChat string in an immutable data class with value equality.
 */
package at.will.play.aichat.model

data class SetBackground(
    val bgChat: String
)
