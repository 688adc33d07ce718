/*
 * Calls the entry's long-click callback with the holder and view id, and always returns true,
 * consuming the long press even with no callback.
 */
package clickbinding

import android.view.View

class EntryLongClickListener(private val entry: Map.Entry<Int, Function2<BindingHolder, Int, Unit>?>,
    private val owner: RecyclerSetupScope, private val holder: BindingHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val listener = entry.value
        listener?.invoke(holder, view.id)
        return true
    }
}
