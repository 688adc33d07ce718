package app.adapter.binder

import a6.e
import a6.r
import a6.x
import app.session.UserSession
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import n3.e_2

/**
 * Dispatches one of several result handlers by kind: 0 first page of comics, 1 next page, 2
 * selected category id, anything else the category tag list.
 */
internal class CatalogCallback(private val activity: CatalogActivity, private val kind: Int) :
    Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val detail = it as CatalogDetail?
                activity.binding.refreshLayout.t()
                // A null detail and an empty list both show the empty state, so the list is never
                // bound with nothing.
                if (detail?.list.isNullOrEmpty()) {
                    activity.binding.stateLayout.i(e_2.EMPTY, "分类")
                } else {
                    activity.binding.stateLayout.g()
                    activity.binding.rvCatalogContent.x(detail?.list)
                }
            }
            1 -> {
                val detail = it as CatalogDetail?
                activity.binding.refreshLayout.r()
                // A null page leaves the list unchanged after the load finishes.
                detail?.list?.let { comics -> activity.binding.rvCatalogContent.e(comics, 6) }
            }
            2 -> {
                val find = it as Int?
                find?.let {
                    // Every tag whose id equals the selected id is checked, so duplicate ids would
                    // each be checked.
                    activity.binding.rvCatalogTagList.r().q?.forEachIndexed { index, catalog ->
                        if ((catalog as Catalog).id == find) {
                            activity.binding.rvCatalogTagList.r().l(index, true)
                        }
                    }
                }
            }
            else -> {
                // A null tag list returns before the selected-id observer is registered, so no
                // preselection happens.
                val catalogCollects = it as List<Any?>? ?: return Unit
                activity.binding.rvCatalogTagList.e(catalogCollects, 6)
                // 标签加载完成后，监听需要选中的分类 id
                UserSession.selectedCatalogId.d(
                    activity, FunctionObserver(0,
                        CatalogCallback(
                            activity,
                            2
                        )
                    )
                )
            }
        }
        return Unit
    }
}
