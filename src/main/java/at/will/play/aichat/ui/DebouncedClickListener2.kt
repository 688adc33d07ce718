/*
 * Handles a click by requesting the picture list for the activity's comic from the view model,
 * then reports a photograph page click when an advertise manager is set. Clicks closer together
 * than the interval are ignored.
 */
package at.will.play.aichat.ui

import android.view.View
import at.will.play.aichat.AiChatHelper
import tracking.EventTracker

class DebouncedClickListener2(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            // The timestamp only moves on accepted clicks, so a burst of dropped clicks does not
            // push the quiet window further out.
            lastClickTime = currentTime
            activity.chatViewModel.sendAction(ChatAction.GetPictureList(activity.comicId))
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "photograph", it, "pageClick")
            }
        }
    }
}
