/*
 * Wraps three calls on the shared AiChatHelper service and passes each response through apiData,
 * so each method returns a nullable result for GiftViewModel.
 */
package at.will.play.aichat.ui.gift

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.ChatGift
import at.will.play.aichat.model.SendGiftResult
import at.will.play.aichat.model.User

class GiftRepository {
    suspend fun getGiftList(type: Int): List<ChatGift>? = AiChatHelper.service.getGiftList(type).apiData()
    suspend fun refreshUser(): User? = AiChatHelper.service.refreshUser().apiData()
    suspend fun sendGift(id: Int, num: Int, comicId: Int): SendGiftResult? =
        AiChatHelper.service.sendGift(id, num, comicId).apiData()
}
