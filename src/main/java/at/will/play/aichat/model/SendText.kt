/*
 * Wraps one content string in an immutable data class with value equality.
 */
package at.will.play.aichat.model

data class SendText(
    val content: String
)
