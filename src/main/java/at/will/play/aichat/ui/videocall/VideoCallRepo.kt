/*
 * Thin data layer for the video call screen. Each suspend call forwards its arguments to the
 * shared chat service and unwraps the response with apiData.
 */
package at.will.play.aichat.ui.videocall

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.ChatMessage
import at.will.play.aichat.model.VoiceVideoInfo

class VideoCallRepo {

    suspend fun getBasicInfo(
        comicId: Int,
        type: Int
    ): VoiceVideoInfo {
        return AiChatHelper.service.getVoiceVideoInfo(comicId, type).apiData()
    }

    suspend fun chat(
        comicId: Int, content: String, type: Int, option: Int = 0
    ): ChatMessage {
        return AiChatHelper.service.chat(comicId, content, type, option).apiData()
    }
}
