/*
 * Converts 16dp to pixels and truncates: at density 2.625 that gives 42px, at 1.33 it gives 21px.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView

/** Gives the list 16dp of padding on both sides, inside which its rows scroll. */
fun RecyclerView.withHorizontalPadding() {
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, paddingTop, padding, paddingBottom)
    // Without this, rows would be cut off at the padding instead of scrolling through it.
    clipToPadding = false
}
