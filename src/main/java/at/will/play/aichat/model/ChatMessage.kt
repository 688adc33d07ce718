/*
 * Chat reply payload: reply text, intimacy, coin balance and id/url image pairs.
 */
package at.will.play.aichat.model

data class ChatMessage(
    val intimacy: Int,
    val privateImgs: List<PrivateImage>,
    val replyContent: String,
    val coinBalance: Int
) {
    data class PrivateImage(
        val id: Int,
        val url: String
    )
}
