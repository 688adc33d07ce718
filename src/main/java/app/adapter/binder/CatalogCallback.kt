/*
 * Result callbacks for the catalog screen, chosen by kind: kind 0 applies a refresh result, kind 1
 * appends a load-more page, and any other kind adds the tag list. Adding tags subscribes a kind-2
 * instance to UserSession.selectedCatalogId, which checks the tag whose id matches each value it
 * receives.
 */
package app.adapter.binder

import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import session.UserSession
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

internal class CatalogCallback(private val activity: CatalogActivity, private val kind: Int) :
    Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val detail = it as CatalogDetail?
                activity.binding.refreshLayout.finishRefresh()
                // The refresh spinner stops before this check; a null detail and a null or empty
                // list both show the empty state.
                if (detail?.list.isNullOrEmpty()) {
                    activity.binding.stateLayout.showEmpty("分类")
                } else {
                    activity.binding.stateLayout.showContent()
                    // Refresh replaces the comic list, while load-more appends to it; a null page
                    // only stops the load-more spinner.
                    activity.binding.rvCatalogContent.models = detail?.list
                }
            }
            1 -> {
                val detail = it as CatalogDetail?
                activity.binding.refreshLayout.finishLoadMore()
                detail?.list?.let { comics -> activity.binding.rvCatalogContent.addModels(comics) }
            }
            2 -> {
                val find = it as Int?
                find?.let {
                    // Every tag with the matching id is checked, and each check fires the tag
                    // adapter's onChecked handler, which starts loading that catalog; a null id
                    // does nothing.
                    activity.binding.rvCatalogTagList.bindingAdapter.models?.forEachIndexed { index, catalog ->
                        if ((catalog as Catalog).id == find) {
                            activity.binding.rvCatalogTagList.bindingAdapter.setChecked(index, true)
                        }
                    }
                }
            }
            else -> {
                // A null tag list returns before subscribing, so the observer only runs once tags
                // exist to match against.
                val catalogCollects = it as List<Any?>? ?: return Unit
                activity.binding.rvCatalogTagList.addModels(catalogCollects)
                // 标签加载完成后，监听需要选中的分类 id
                UserSession.selectedCatalogId.observe(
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
