/*
 * Combines BRV's linear layout and setup with one click listener per row.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/** Sets [this] up as a vertical list whose rows report a tap by their position. */
fun RecyclerView.setupList(onItemClick: (position: Int) -> Unit): BindingAdapter = linear().setup {
    onCreate {
        // Set once for each created holder; modelPosition is read at tap time, so a recycled or
        // shifted row reports its current position.
        itemView.setOnClickListener { onItemClick(modelPosition) }
    }
}
