/*
 * Only the holder's absoluteAdapterPosition is used, not the position argument, and NO_POSITION is
 * skipped. Kind 0 reads Catalog.check and any other kind reads SwitchLanguage.checked. Because
 * setChecked fires the adapter's onChecked handler, tapping an already checked item does nothing
 * and cannot clear the selection.
 */
package app.adapter.binder

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage

/**
 * 点击未选中的条目时将其设为选中
 */
internal class ItemClickHandler(private val adapter: BindingAdapter, private val kind: Int) : Function2<BindingAdapter.BindingViewHolder, Int, Any> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int): Any {
        when(kind){
            0 ->{
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION && !adapter.getModel<Catalog>(it).check }
                    ?.let { adapter.setChecked(it, true) }
            }else -> {
                holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION && !adapter.getModel<SwitchLanguage>(it).checked }
                    ?.let { adapter.setChecked(it, true) }
            }

        }
        return Unit
    }
}
