/*
 * Attaches click and long-click listeners to an item view's children, looking them up by id from
 * the owning RecyclerSetupScope's maps. For each click entry, the pair's Boolean picks a plain
 * EntryClickListener (true) or a DebounceClickListener with the scope's interval (false). Both
 * fall back to the scope's default listener when the entry's own is null.
 */
package clickbinding

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.swipe.DebounceClickListener

class BindingHolder(owner: RecyclerSetupScope, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val scope: RecyclerSetupScope = owner
    /**
     * The !! throws if the scope has no context yet, so holders can be built only after one is
     * set.
     */
    private val context: Context = owner.context!!
    lateinit var _data: Any
    var binding: ViewBinding? = null

    init {
        for (entry in owner.clickListeners.entries) {
            // Ids missing from this item's layout are skipped, so one map can serve several
            // layouts.
            val view = itemView.findViewById<View>(entry.key) ?: continue
            if (entry.value.second) {
                view.setOnClickListener(EntryClickListener(entry, owner, this))
            } else {
                view.setOnClickListener(DebounceClickListener(owner.clickIntervalMillis) { v ->
                    val listener = entry.value.first ?: owner.defaultClickListener
                    listener?.invoke(this, v.id)
                })
            }
        }
        for (entry in owner.longClickListeners.entries) {
            val view = itemView.findViewById<View>(entry.key) ?: continue
            view.setOnLongClickListener(EntryLongClickListener(entry, owner, this))
        }
    }
}
