/*
 * Holds the gift image, intimacy counts and a list of id and url image pairs.
 */
package at.will.play.aichat.model

import androidx.annotation.Keep

@Keep
data class SendGiftResult(
    val giftImg: String="",
    val intimacy: Int=0,
    val privateImgs: List<PrivateImage>,
    val num: Int=0,
    val totalIntimacy: Int=0
) {
    data class PrivateImage(
        val id: Int,
        val url: String
    )
}
