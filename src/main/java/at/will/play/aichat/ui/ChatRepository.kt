package at.will.play.aichat.ui

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.db.ChatBean
import at.will.play.aichat.db.ChatDBManager
import at.will.play.aichat.model.ChatMessage
import at.will.play.aichat.model.InitInfo
import at.will.play.aichat.model.Scene
import at.will.play.aichat.model.SecretPicture
import at.will.play.aichat.model.User

/**
 * The chat screen's requests (through AiChatHelper.service) and its history, kept per character and
 * user in the chat database.
 */
class ChatRepository {
    suspend fun init(comicId: Int): InitInfo = AiChatHelper.service.init(comicId).apiData()

    /** type: 1 text, 2 video call, 3 accompany, 4 bedtime story, 5 love talk; isEnd 1 ends a call. */
    suspend fun chat(comicId: Int, content: String, type: Int, isEnd: Int = 0): ChatMessage =
        AiChatHelper.service.chat(comicId, content, type, isEnd).apiData()

    suspend fun getPictureList(comicId: String): List<SecretPicture>? =
        AiChatHelper.service.getPictureList(comicId).apiData()

    suspend fun getSceneList(comicId: String): List<Scene>? = AiChatHelper.service.getSceneList(comicId).apiData()

    suspend fun unlockScene(comicId: Int, sceneId: Int): Any? = AiChatHelper.service.unlockScene(comicId, sceneId).apiData()

    suspend fun refreshUser(): User? = AiChatHelper.service.refreshUser().apiData()

    /** The messages with the character, oldest first. */
    fun getChatHistory(roleId: Int, userId: String): List<ChatBean> =
        ChatDBManager.chatDatabase.chatDao.getChatHistory(roleId, userId).sortedBy { it.id }

    fun save(message: ChatBean): Long = ChatDBManager.chatDatabase.chatDao.saveNew(message)
}
