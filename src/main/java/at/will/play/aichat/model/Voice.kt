/*
 * Wraps a mutable string list, which copy() shares rather than duplicates.
 */
package at.will.play.aichat.model

data class Voice(val items: MutableList<String>)
