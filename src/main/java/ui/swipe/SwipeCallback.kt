/*
 * RecyclerView callback that, in action state 1, slides only a child tagged "swipe" and not the
 * whole row, and resets that child to zero offset in d. Rows without such a child, and all other
 * states, are handed to x_2.a.
 */
package ui.swipe

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t0_2
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.x_2
import app.ui.click.BindingHolder

class SwipeCallback : u_2() {

    var leftHolder: BindingHolder? = null
    var rightHolder: BindingHolder? = null
    var direction: Int = 0

    override fun e(recyclerView: RecyclerView, viewHolder: t0_2): Int {
        if (viewHolder is BindingHolder) {
            viewHolder.getModel()
        }
        // Returns 0 for every holder.
        return 0
    }

    override fun f(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: t0_2,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val view = x_2.a

        // 1 表示侧滑状态
        if (actionState == 1) {
            val content = viewHolder.itemView.findViewWithTag<View>("swipe")
            if (content != null) {
                content.translationX = dX
                // Returning here skips x_2.a, so the row itself does not move.
                return
            }
        }

        view.b(recyclerView, viewHolder.itemView, dX, dY, isCurrentlyActive)
    }

    override fun d(recyclerView: RecyclerView, viewHolder: t0_2) {
        val view = x_2.a
        view.a(viewHolder.itemView)
        val content = viewHolder.itemView.findViewWithTag<View>("swipe")
        // Clears the offset that f left, so the row's content shows unshifted again.
        content?.translationX = 0f
    }
}
