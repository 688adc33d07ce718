/*
 * Wraps a single intimacy value in an immutable data class with value-based equality.
 */
package at.will.play.aichat.model

data class IntimacyNode (
    val intimacy: Int
)
