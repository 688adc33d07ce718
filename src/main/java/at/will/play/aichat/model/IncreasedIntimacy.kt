/*
 * Wraps a single read-only integer intimacy value in a data class.
 */
package at.will.play.aichat.model

data class IncreasedIntimacy(val intimacy: Int)
