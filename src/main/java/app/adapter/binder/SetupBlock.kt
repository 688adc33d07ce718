/*
 * Binds one category-screen row, with the model type chosen by kind. getModel casts to that type,
 * so a kind paired with the wrong list throws.
 */
package app.adapter.binder

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic

/**
 * The category screen's onBind by kind: 0 a category tag (its name, selected while checked),
 * anything else a comic of the grid (its cover and title).
 */
internal class SetupBlock(private val kind: Int) : Function1<BindingAdapter.BindingViewHolder, Any?> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder): Any? {
        if (kind == 0) {
            val catalog = holder.getModel<Catalog>()
            val tag = holder.findView<TextView>(R.id.item_catalog_tag)
            tag.text = catalog.name
            // Set on every bind, so a recycled tag shows selected only while its catalog is
            // checked.
            tag.isSelected = catalog.check
        } else {
            val comic = holder.getModel<Comic>()
            // Coil loads vThumb into the cover. A recycled view's earlier request is replaced by
            // this one.
            holder.findView<ImageView>(R.id.category_cover_image).load(comic.vThumb)
            holder.findView<TextView>(R.id.category_cover_title).text = comic.title
        }
        return Unit
    }
}
