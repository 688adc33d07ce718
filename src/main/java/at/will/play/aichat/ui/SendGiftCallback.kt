/*
 * Forwards a gift result from the gift dialog to the chat view model as a SendGiftSuccess action.
 */
package at.will.play.aichat.ui

import at.will.play.aichat.model.SendGiftResult

internal class SendGiftCallback(private val activity: ChatActivity) :
    (SendGiftResult) -> Unit {
    override fun invoke(giftResult: SendGiftResult) {
        activity.chatViewModel.sendAction(ChatAction.SendGiftSuccess(giftResult))
    }
}
