/*
 * Hosts a zooming RecyclerView with a linear layout manager, both built lazily by RootViewFactory,
 * and reports the reader's position into the shared ComicConfig. Setting currentItem scrolls to
 * the item, pushes that item's page snapshot through updateCurrentModel, and runs
 * syncVisibleModels after the next layout pass. Any real scroll also runs syncVisibleModels. Both
 * methods write config.currentPage or config.pages only when the snapshots differ, and only then
 * fire onPageChange or onVisibleChange.
 */
package app.comic.pager

import adapters.ComicAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import comic.binding.ComicItemBase
import com.evrimex.reader.comic.view.SafeLinearLayoutManager
import settings.ComicConfig

@SuppressLint("ViewConstructor")
class ComicPagerLayout(
    context: Context,
    val config: ComicConfig,
    private val adapter: ComicAdapter
) : ConstraintLayout(context) {

    /**
     * Both lazies are first touched in init, which attaches the manager to root before the adapter
     * is set.
     */
    val root by lazy { RootViewFactory(this, RootViewFactory.ROOT).invoke() as ZoomRecyclerView }
    val layoutManager by lazy {
        RootViewFactory(this, RootViewFactory.LAYOUT_MANAGER).invoke() as SafeLinearLayoutManager
    }

    var currentItem: Int
        get() = firstVisibleItemPosition.coerceAtLeast(0)
        set(value) {
            // Offset 0 puts the chosen item's top at the list top; the page callback then fires at
            // once and the visible-list callback after the next layout pass, not on a scroll event.
            layoutManager.scrollToPositionWithOffset(value, 0)
            updateCurrentModel(value)
            root.doOnNextLayout { syncVisibleModels() }
        }

    val firstVisibleItemPosition get() = layoutManager.findFirstVisibleItemPosition()

    val lastVisibleItemPosition get() = layoutManager.findLastVisibleItemPosition()

    val firstCompletelyVisibleItemPosition get() = layoutManager.findFirstCompletelyVisibleItemPosition()

    val lastCompletelyVisibleItemPosition get() = layoutManager.findLastCompletelyVisibleItemPosition()

    val visibleModels: List<ComicItemBase>
        get() {
            return buildList {
                // If the manager reports -1 for both ends, the range is -1..-1, getOrNull gives
                // null, and the list comes back empty.
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    // Every non-null item in the visible range must be a ComicItemBase, or this
                    // cast throws.
                    val item = adapter.items.getOrNull(i) as ComicItemBase?
                    if (item != null) add(item)
                }
            }
        }

    /**
     * The safe cast yields null for an out-of-range index or an item of another type.
     */
    val visibleModel
        get() = adapter.items.getOrNull(currentItem) as? ComicItemBase

    fun updateCurrentModel(position: Int) {
        // Positions outside the list, such as -1 or items.size, are ignored.
        if (position < 0 || position >= adapter.items.size) return

        val newModel = (adapter.items[position] as ComicItemBase).pageSnapshot
        // Reporting the same page again changes nothing and fires no callback.
        if (newModel.isDifferentFrom(config.currentPage)) {
            config.currentPage = newModel
            config.onPageChange?.invoke(newModel)
        }
    }

    fun syncVisibleModels() {
        val newVisibleModels = visibleModels
        val oldVisibleModels = config.pages ?: emptyList()
        val snapshot = newVisibleModels.map { it.pageSnapshot }
        // Lists are compared by size and then element by element, so scrolling within the same set
        // of pages raises no event.
        if (oldVisibleModels.size == snapshot.size &&
            oldVisibleModels.indices.all { index ->
                !oldVisibleModels[index].isDifferentFrom(snapshot[index])
            }
        ) return

        config.pages = snapshot
        config.onVisibleChange?.invoke(newVisibleModels)
    }

    init {
        root.layoutManager = layoutManager
        root.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView also calls onScrolled with 0,0 after a layout. Those calls are
                    // skipped here, and the currentItem setter covers layouts through
                    // doOnNextLayout.
                    if (dx == 0 && dy == 0) return
                    syncVisibleModels()
                }
            }
        )
        root.adapter = adapter
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        visibility = View.VISIBLE
    }
}
