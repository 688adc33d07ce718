/*
 * On refuse, reports the close click when an advertise manager exists, then always sends
 * VideoRefuse to the view model, even without tracking.
 */
package at.will.play.aichat.ui

import at.will.play.aichat.AiChatHelper
import tracking.EventTracker

internal class VideoRefuseCallback(private val activity: ChatActivity) :
    () -> Unit {
    override fun invoke() {
        onRefuse()
    }

    fun onRefuse() {
        AiChatHelper.advertiseManager?.let {
            EventTracker.report("videoChoosePageClick", "close", it, "pageClick")
        }
        activity.chatViewModel.sendAction(ChatAction.VideoRefuse)
    }
}
