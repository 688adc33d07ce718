/*
 * Holds immutable display and pricing values for one video dialog entry.
 */
package at.will.play.aichat.model

data class VideoDialogInfo(
    val name: String,
    val from: String,
    val icon: String,
    val cost: Int,
    val freeCount: Int
)
