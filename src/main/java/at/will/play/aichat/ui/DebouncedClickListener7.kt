/*
 * Handles a click by toggling the info panel. It flips a boolean held in a ref shared with whoever
 * built the listener, toggles the expandable layout, and sets the arrow icon from the new value.
 * Clicks within the interval are ignored.
 */
package at.will.play.aichat.ui

import android.view.View
import at.will.play.aichat.R
import kotlin.jvm.internal.Ref

class DebouncedClickListener7(
    private val interval: Long,
    private val expand: Ref.BooleanRef,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            // The ref is shared, so the new value is visible to the creator too. Icon and panel
            // stay matched only while this flag and elInfo's own state start in step.
            expand.element = !expand.element
            activity.binding.elInfo.toggleExpand()
            activity.binding.ivExpandClInfo.setImageResource(
                if (expand.element) {
                    // When expanded, the icon shows the pull-up arrow. When collapsed, it shows
                    // the pull-down arrow.
                    R.mipmap.icon_chat_pull_up
                } else {
                    R.mipmap.icon_chat_pull_down
                }
            )
        }
    }
}
