/*
 * Holds an integer id paired with a url string, kept through code shrinking by @Keep.
 */
package at.will.play.aichat.model

import androidx.annotation.Keep

@Keep
data class ReceivePicture(
    val id: Int,
    val url: String
)
