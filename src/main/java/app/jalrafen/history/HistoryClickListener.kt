/*
 * Type 0 flips select-all, checking every row when loaded is false and clearing every row when it
 * is true; any other type deletes the checked entries through the view model. Both need
 * historyAdapter, which is cached before these listeners are attached.
 */
package app.jalrafen.history

import android.view.View
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

class HistoryClickListener(val fragment: HistoryFragment, val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (type == 0) {
            if (fragment.loaded) {
                fragment.loaded = false
                fragment.historyAdapter.checkedAll(false)
            } else {
                fragment.loaded = true
                fragment.historyAdapter.checkedAll(true)
            }
        } else {
            // Nothing is deleted when no row is checked.
            fragment.historyAdapter.getCheckedModels<ComicEntity>().takeIf { l -> l.isNotEmpty() }?.let {
                fragment.viewModel.deleteHistory(it)
            }
        }
    }
}
