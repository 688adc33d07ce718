/*
 * Adds top spacing above the list's first item only: 18 dp in mode 0 and 20 dp in any other mode,
 * truncated to whole pixels. Other items keep the superclass offsets.
 */
package gardarix

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.serial.dpToPx

class GardaRixSpacingDecoration(private val mode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                super.getItemOffsets(rect, view, recyclerView, state)
                // A view with no adapter position yields -1, so it gets no extra top spacing.
                val position = recyclerView.getChildAdapterPosition(view)
                if (position == 0) {
                    rect.top = 18.0f.dpToPx().toInt()
                }
            }
            else -> {
                super.getItemOffsets(rect, view, recyclerView, state)
                val position = recyclerView.getChildAdapterPosition(view)
                if (position == 0) {
                    rect.top = 20.0f.dpToPx().toInt()
                }
            }
        }
    }
}
