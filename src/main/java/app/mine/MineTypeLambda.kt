/*
 * Maps a mine-page list model to its row layout for BRV's type pools, and only kinds 1 and 2 have
 * a layout.
 */
package app.mine

import com.dratedor.oversea.comic.R

/**
 * The row layout of a mine-page list's model type, as its setup registers it in BRV's type pools:
 * [kind] picks the list (two kinds each, for the interface and the class pool). The recommend grids'
 * rows (kinds 9 to 12) are not written yet.
 */
class MineTypeLambda(arity: Int, private val kind: Int) : (Any, Int) -> Int {
    /**
     * The model and position are ignored. Kinds 1 and 2 always give the button row, and every
     * other kind throws.
     */
    override fun invoke(model: Any, position: Int): Int = when (kind) {
        1, 2 -> R.layout.item_mine_button
        else -> throw IllegalArgumentException("no row layout of kind $kind")
    }
}
