/*
 * Gift screen commands: a singleton that refreshes the user, and data classes that carry the
 * parameters for gift requests.
 */
package at.will.play.aichat.ui.gift

import androidx.annotation.Keep
import at.will.play.aichat.base.Action

/**
 * 送礼界面Action
 */
@Keep
interface GiftAction : Action {

    //刷新用户信息
    object RefreshUser : GiftAction

    /**
     * Requests the gift list for the given type.
     */
    data class GetGiftList(val type: Int) : GiftAction

    //赠送礼物
    data class SendGift(val id: Int, val name: String, val num: Int, val comicId: Int) :
        GiftAction

}
