/*
 * Thin wrapper over AiChatHelper.service for the voice screen: each method forwards comicId and
 * type and returns the apiData result, which may be null.
 */
package at.will.play.aichat.ui.voice

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.VoiceVideoInfo

internal class VoiceRepo {

    suspend fun getBasicInfo(comicId: Int, type: Int): VoiceVideoInfo? {
        return AiChatHelper.service.getVoiceVideoInfo(comicId, type).apiData()
    }

    suspend fun getVoice(comicId: Int, type: Int): List<String>? {
        return AiChatHelper.service.getVoice(comicId, type).apiData()
    }
}
