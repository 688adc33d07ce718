/*
 * Sets up the inner lists of each new home-feed row when its holder is created. The row's layout
 * picks the cell layout. A recursive walk of the row's views finds every RecyclerView, and each
 * one gets the same type registrations. Binding and clicks happen later, elsewhere.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

/**
 * onCreate blocks of the home feed; [kind] 9 gives each new row holder's inner lists their adapter
 * (HomeItemBinder then sets their onBind, clicks and models). Lists without a layout manager scroll
 * horizontally. The cells' layout follows the row (its [viewType] is the row's layout), since each
 * row registers its taps on its own cell id.
 */
class HolderCreateAction(val kind: Int) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // Any kind other than 9 returns without touching the holder.
        if (kind != 9) return
        // A horizontal_list row, or its footer variant, gets horizontal comic cells. A
        // tab_recycler row gets rank cells. Every other row layout gets linear cells.
        val cell = when (viewType) {
            R.layout.horizontal_list, R.layout.horizontal_list_footer -> R.layout.item_home_comic_horizontal
            R.layout.tab_recycler -> R.layout.item_home_comic_rank
            else -> R.layout.item_home_comic_linear
        }
        // When a row holds two inner lists, both are set up the same way.
        for (list in recyclerViews(holder.itemView)) {
            // A layout manager already set in the row's XML is kept. Only lists that have none
            // become horizontal.
            if (list.layoutManager == null) {
                list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
            }
            // Recommend and ComicEntity share the chosen cell, so either model can fill a row's
            // list. The other three types use fixed layouts whatever the row is.
            list.setup {
                addType<Recommend>(cell)
                addType<ComicEntity>(cell)
                addType<Catalog>(R.layout.item_home_catalog)
                addType<TypeButton.Button>(R.layout.item_home_button)
                addType<String>(R.layout.item_home_see_more)
            }
        }
    }

    /**
     * Searches the tree depth-first. It stops at the first RecyclerView on each branch, so lists
     * inside another list's items are not collected. It skips ViewPager2 subtrees whole.
     */
    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        // A banner's pager pages through its own adapter: its inner list is not a row's list.
        is ViewPager2 -> emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
