/*
 * A read-only view of an adapter's setup that a BindingHolder reads when it wires item views. It
 * gives the click and long-click handlers for each view id, the debounce interval, a fallback
 * click handler and the context.
 */
package clickbinding

import android.content.Context

/**
 * The owner a [BindingHolder] wires its item views from: the click handlers by view id that the
 * list's setup registered. BindingHolder is the tree's copy of BRV's BindingViewHolder; the
 * lists themselves run on BRV's BindingAdapter (stubs/com/drake/brv), and this names just the part
 * of that adapter the copy reads.
 */
interface RecyclerSetupScope {
    val context: Context?

    /** Handler of each view id (null: use [defaultClickListener]) and whether it skips debouncing. */
    val clickListeners: Map<Int, Pair<((BindingHolder, Int) -> Unit)?, Boolean>>

    val longClickListeners: Map<Int, ((BindingHolder, Int) -> Unit)?>

    /** Debounced clicks closer together than this are dropped. */
    val clickIntervalMillis: Long

    val defaultClickListener: ((BindingHolder, Int) -> Unit)?
}
