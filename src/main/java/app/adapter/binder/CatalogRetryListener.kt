/*
 * Both callbacks read the activity's catalog id, sort type, type index and finish status at call
 * time, so they always use the current filter: b passes them to refresh and e to load.
 */
package app.adapter.binder

import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

internal class CatalogRetryListener(private val activity: CatalogActivity) :
    p8.e_2, p8.d_2 {

    override fun b(it: m8.d_2) {
        activity.viewModel.refresh(
                activity.catalogId,
                activity.sortType,
                activity.typeIndex,
                activity.finishStatus
        )
    }

    override fun e(it: m8.d_2) {
        activity.viewModel.load(
                activity.catalogId,
                activity.sortType,
                activity.typeIndex,
                activity.finishStatus
        )
    }
}
