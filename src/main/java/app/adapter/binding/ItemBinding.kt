/*
 * Maps a list kind to its row layout. The model and position are ignored, so every row of that
 * list gets the same layout.
 */
package app.adapter.binding

import com.dratedor.oversea.comic.R

/**
 * The row layout of a BRV list's model type, as its setup registers it in the type pools: [kind]
 * picks the list (each list registers two kinds, for the interface and the class pool, which give
 * the same layout). Kinds 19 to 28 are the task centre's rows, at the layout numbers RenraNixSetup
 * kind 10 finds their nested lists by.
 */
class ItemBinding(arity: Int, private val kind: Int) : (Any, Int) -> Int {
    /**
     * Kinds come in pairs that share a layout. Kinds 0, 15 to 18 and above 28 throw.
     */
    override fun invoke(model: Any, position: Int): Int = when (kind) {
        1, 2 -> R.layout.item_rank_horizontal_vertical_picture
        3, 4 -> R.layout.item_read_catalog
        5, 6 -> R.layout.item_galvo_ra_comic
        7, 8 -> R.layout.item_search_recommend
        9, 10 -> R.layout.item_search_history_flex
        11, 12 -> R.layout.item_recommend_left_image_with_subtitle
        13, 14 -> R.layout.item_bottom_tips
        20, 21 -> R.layout.recycler_header
        22, 23 -> R.layout.item_task_refresh_hint
        24, 25 -> R.layout.recycler_text2
        26, 27 -> R.layout.recycler_text3
        // 19 pairs with 28, not 20, so both of them give text_group.
        28, 19 -> R.layout.text_group
        else -> throw IllegalArgumentException("no row layout of kind $kind")
    }
}
