/*
 * Wraps one content string in an immutable data class with value equality.
 */
package at.will.play.aichat.model

data class ReceiveText(
    val content: String
)
