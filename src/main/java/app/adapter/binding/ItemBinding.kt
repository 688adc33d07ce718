package app.adapter.binding

import com.dratedor.oversea.comic.R

/**
 * The row layout of a BRV list's model type, as its setup registers it in the type pools: [kind]
 * picks the list (each list registers two kinds, for the interface and the class pool, which give
 * the same layout). The task centre's rows (kinds 19 to 28) are not written yet.
 */
class ItemBinding(arity: Int, private val kind: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = when (kind) {
        1, 2 -> R.layout.item_rank_horizontal_vertical_picture
        3, 4 -> R.layout.item_read_catalog
        5, 6 -> R.layout.item_galvo_ra_comic
        7, 8 -> R.layout.item_search_recommend
        9, 10 -> R.layout.item_search_history_flex
        11, 12 -> R.layout.item_recommend
        13, 14 -> R.layout.item_bottom_tips
        else -> throw IllegalArgumentException("no row layout of kind $kind")
    }
}
