/*
 * Sends the picture-and-comic set-background request to the shared service and unwraps the reply.
 */
package at.will.play.aichat.ui.picture

import at.will.play.aichat.AiChatHelper

class PictureRepository {

    suspend fun setToBackground(
        pictureId: Int,
        comicId: Int,
    ) = AiChatHelper.service.setToBackground(
        pictureId,
        comicId,
    ).apiData()
}
