/*
 * Handles a click by asking the chat view model for the scene list of the activity's comic, then
 * reports a scene page click when an advertise manager is set. Clicks that come too soon after the
 * last accepted one are dropped.
 */
package at.will.play.aichat.ui

import android.view.View
import at.will.play.aichat.AiChatHelper
import tracking.EventTracker

class DebouncedClickListener1(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with an interval of 500, a click exactly 500 ms after the last
        // accepted one is dropped. The first click always passes because lastClickTime starts at
        // 0.
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            activity.chatViewModel.sendAction(ChatAction.GetSceneList(activity.comicId))
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "scene", it, "pageClick")
            }
        }
    }
}
