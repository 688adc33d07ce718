/*
 * Turns gift actions into states and events, with each action calling GiftRepository. List results
 * become GiftList states, while send and refresh outcomes become events. A successful send is also
 * reported to AiChatHelper.advertiseManager, and a refreshed user is copied into AiChatHelper's
 * shared user fields. handleError turns ApiException failures into toast events.
 */
package at.will.play.aichat.ui.gift

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.api.ApiException
import at.will.play.aichat.base.BaseViewModel
import at.will.play.aichat.model.ChatUser

class GiftViewModel : BaseViewModel<GiftAction, GiftState, GiftEvent>() {

    private val giftRepository = GiftRepository()

    override suspend fun handleAction(action: GiftAction) {
        when (action) {
            is GiftAction.GetGiftList -> {
                val giftList = giftRepository.getGiftList(action.type)
                // Null and empty results both produce an empty GiftList, so the screen always
                // receives a state to render.
                if(!giftList.isNullOrEmpty()) {
                    sendState(GiftState.GiftList(giftList))
                } else {
                    sendState(GiftState.GiftList())
                }
            }
            is GiftAction.SendGift -> {
                val giftRes = giftRepository.sendGift(action.id, action.num, action.comicId)
                // When the result is null, nothing is reported and no event is sent.
                giftRes?.let {
                    AiChatHelper.advertiseManager?.invoke("giftGive", mapOf(
                        "ComicId" to action.comicId,
                        "name" to action.name,
                        "number" to action.num,
                    ))
                    sendEvent(GiftEvent.SendGiftSuccess(it))
                }
            }
            is GiftAction.RefreshUser -> {
                val user = giftRepository.refreshUser()
                user?.let {
                    AiChatHelper.user = ChatUser(
                        it.id,
                        it.userName,
                        it.isVip,
                        it.accessToken,
                        it.idNumber,
                        it.token,
                        it.score,
                        it.thumb,
                        it.coverImg
                    )
                    AiChatHelper.userLiveData.postValue(AiChatHelper.user)
                }
                // This event is sent even when refresh returns null, so the caller hears back
                // either way.
                sendEvent(GiftEvent.RefreshUserSuccess)
            }
            else -> {}
        }
    }

    override suspend fun handleError(action: GiftAction, e: Exception) {
        when (e) {
            is ApiException -> {
                // An empty message falls back to a fixed text.
                sendEvent(GiftEvent.ShowToast(text = e.msg.ifEmpty { "unknown error" }))
            }
            else -> {}
        }

    }


}
