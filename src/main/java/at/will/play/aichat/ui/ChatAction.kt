/*
 * Lists every action the chat screen can raise. The interface is sealed, so a `when` over
 * ChatAction must cover each case or add an else branch, and each case carries only the ids and
 * values its handler needs.
 */
package at.will.play.aichat.ui

import androidx.annotation.Keep
import at.will.play.aichat.base.Action
import at.will.play.aichat.model.SendGiftResult

/**
 * Keep stops code shrinking from removing or renaming these action classes.
 */
@Keep
sealed interface ChatAction : Action {

    data class Init(val comicId: String) : ChatAction

    data class GetPictureList(val comicId: String) : ChatAction//图鉴

    data class GetSceneList(val comicId: String) : ChatAction//图鉴

    data class UnlockScene(val comicId: Int, val sceneId: Int) : ChatAction//图鉴

    //发送消息
    data class SendMessage(val comicId: Int, val content: String, val type: Int) : ChatAction

    //礼物
    data class SendGiftSuccess(val chatGift: SendGiftResult) : ChatAction

    //视频挂断
    object VideoRefuse : ChatAction

    data class SleepChatFinish(val comicId: Int) : ChatAction

    data class AccompanyChatFinish(val comicId: Int) : ChatAction

    //视频挂断
    data class VideoChatFinish(val comicId: Int, val time: String) : ChatAction

    data class LongTimeNoResponse(val comicId: Int) : ChatAction//长时间没有回复

    data class LoveChatFinish(val comicId: Int, val time: String) : ChatAction

    /**
     * Defaults to false, so RefreshUser() alone asks for no refresh of basic info.
     */
    data class RefreshUser(val needRefreshBasicInfo: Boolean = false) : ChatAction//获取用户信息
}
