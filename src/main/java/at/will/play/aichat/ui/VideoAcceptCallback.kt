/*
 * On accept, reports the affirm click when an advertise manager is set. It then starts the video
 * call for super VIP users and shows the SVIP-exclusive dialog to everyone else.
 */
package at.will.play.aichat.ui

import at.will.play.aichat.AiChatHelper
import tracking.EventTracker

internal class VideoAcceptCallback(private val activity: ChatActivity) :
    () -> Unit {
    override fun invoke() {
        onAccept()
    }

    fun onAccept() {
        AiChatHelper.advertiseManager?.let {
            EventTracker.report("videoChoosePageClick", "affirm", it, "pageClick")
        }
        if (AiChatHelper.isSuperVip()) {
            activity.startVideo()
        } else {
            activity.showSVipExclusiveDialog()
        }
    }
}
