/*
 * Holds the gift screen's single state, a gift list that is empty by default.
 */
package at.will.play.aichat.ui.gift

import androidx.annotation.Keep
import at.will.play.aichat.base.State
import at.will.play.aichat.model.ChatGift

@Keep
sealed interface GiftState : State {
    data class GiftList(val giftList: List<ChatGift> = listOf()) : GiftState
}
