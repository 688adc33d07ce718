/*
 * Recolours the task centre's top spacer on every scroll change, using the list's own scroll
 * offset. The owner is cast to the activity that the kind names, so the owner and kind given at
 * construction must match.
 */
package app.callback

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity

/**
 * Scroll listener of a screen's list; kind 1 is the task centre's: once its rows have scrolled
 * off the top, the status-bar spacer turns white so the bar stays readable over them.
 */
class GoldScrollListener(private val owner: Any, private val kind: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            1 -> {
                val activity = owner as TaskCenterActivity
                // A RecyclerView keeps its own offset; the view's scrollY stays 0.
                val scrolled = (v as RecyclerView).computeVerticalScrollOffset() > 0
                // Example: at the very top the offset is 0 and the spacer is transparent; any
                // offset above 0, even 1 pixel, turns it white.
                activity.binding.viewTopBar.setBackgroundColor(if (scrolled) Color.WHITE else Color.TRANSPARENT)
            }
            else -> throw IllegalArgumentException("GoldScrollListener kind $kind")
        }
    }
}
