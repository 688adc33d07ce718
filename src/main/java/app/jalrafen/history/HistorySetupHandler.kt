/*
 * Sets up the history screen's BindingAdapters: type 0 configures the recommendation list used
 * when history is empty, type 1 is that list's click callback, and every other type configures the
 * history list with checking and edit-mode selection.
 */
package app.jalrafen.history

import app.reader.ReaderNavigator
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

class HistorySetupHandler(val fragment: HistoryFragment, val type: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        when (type) {
            // 历史为空时的推荐列表
            0 -> {
                val adapter = p1 as BindingAdapter
                adapter.addType<Comic>(R.layout.item_home_book_collect_horizontal_small)
                adapter.onBind { }
                // A new handler of type 1 opens the clicked comic with the "historyNull" source.
                adapter.onClick(R.id.comic_cover_with_check_horizontal_item, block = HistorySetupHandler(fragment, 1))
            }

            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                ReaderNavigator.openComic(fragment.requireContext(), holder.getModel<Comic>(), "historyNull")
            }

            // 阅读历史列表
            else -> {
                val adapter = p1 as BindingAdapter
                adapter.addType<ComicEntity>(R.layout.item_comic_with_check_horizontal)
                adapter.onBind(HistoryBindHandler(fragment, 0))
                // The entity's checked flag is kept in sync and the row is redrawn, and allChecked
                // is stored in loaded so select-all toggles the right way next time.
                adapter.onChecked { position, checked, allChecked ->
                    adapter.getModel<ComicEntity>(position).checked = checked
                    adapter.notifyItemChanged(position)
                    fragment.loaded = allChecked
                }
                // Outside editing mode a row click does nothing here; inside it, it toggles that
                // row's selection.
                adapter.onClick(R.id.item_comic_shelf_history) {
                    val data = getModel<ComicEntity>()
                    if (fragment.editing) {
                        adapter.setChecked(modelPosition, !data.checked)
                    }
                }
            }
        }
    }
}
