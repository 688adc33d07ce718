/*
 * Single-field model holding one url string and nothing else.
 */
package at.will.play.aichat.model

data class Character(
    val url: String
)
