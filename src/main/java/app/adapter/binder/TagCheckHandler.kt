/*
 * Check callback for the catalog screen's filter tag lists. A newly checked tag first triggers
 * onFilterChanged, then writes the activity filter field chosen by tagType, then refreshes with
 * all four filter values unless the screen is still initializing.
 */
package app.adapter.binder

import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.adapter.TagCheck
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

internal class TagCheckHandler(
    private val adapter: BindingAdapter,
    private val activity: CatalogActivity,
    private val tagType: CatalogTagType
) : Function3<Int, Boolean, Boolean, Any> {

    override fun invoke(position: Int, check: Boolean, init: Boolean): Any {
        val model = adapter.getModel<Any>(position) as TagCheck
        model.check = check
        adapter.notifyItemChanged(position)
        if (model.check) {
            activity.onFilterChanged()
            when (tagType) {
                CatalogTagType.SORT -> {
                    // Maps position to a sort type: 0 gives 0, 1 gives 2, 2 gives 3, and 3 or
                    // higher gives 0.
                    activity.sortType = when (position) {
                        1 -> 2
                        2 -> 3
                        else -> 0
                    }
                }
                CatalogTagType.TYPE -> {
                    activity.typeIndex = position
                }
                CatalogTagType.FINISH -> {
                    // Position 0 gives finish status 2 and any other position gives 1.
                    activity.finishStatus = if (position == 0) 2 else 1
                }
                else -> {}
            }
            // During initialization the fields are set but no loading state or refresh is started.
            if (!activity.isInitializing) {
                activity.binding.stateLayout.showLoading()
                activity.viewModel.refresh(activity.catalogId, activity.sortType, activity.typeIndex, activity.finishStatus)
            }
        }
        return Unit
    }
}
