/*
 * Gift screen results: a singleton for a refreshed user, and data classes that carry a toast
 * message or the result of sending a gift.
 */
package at.will.play.aichat.ui.gift

import androidx.annotation.Keep
import at.will.play.aichat.base.Event
import at.will.play.aichat.model.SendGiftResult

/**
 * 送礼界面Event
 */
@Keep
interface GiftEvent : Event {

    //刷新用户信息成功
    object RefreshUserSuccess : GiftEvent

    /**
     * Asks the screen to show the given text as a toast.
     */
    data class ShowToast(val text: String) : GiftEvent

    //赠送礼物成功的结果
    data class SendGiftSuccess(val sendGiftResult: SendGiftResult) : GiftEvent

}
