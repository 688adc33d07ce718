/*
 * Calls the entry's click callback, else the scope's default one, with the holder and the clicked
 * view's id; does nothing when both are null.
 */
package clickbinding

import android.view.View

class EntryClickListener(private val entry: Map.Entry<Int, Pair<Function2<BindingHolder, Int, Unit>?, Boolean>>,
    private val owner: RecyclerSetupScope, private val holder: BindingHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = entry.value.first ?: owner.defaultClickListener
        if (listener != null) {
            listener.invoke(holder, view.id)
        }
    }
}
