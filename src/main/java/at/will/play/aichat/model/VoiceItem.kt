/*
 * Describes one selectable option; only selected can change after construction.
 */
package at.will.play.aichat.model

/**
 * Changing selected also changes equals and hashCode results.
 */
data class VoiceItem(val id: Int, val name: String, val icon: Int, val cost: Int, var selected: Boolean)
