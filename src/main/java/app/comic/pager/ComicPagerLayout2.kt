/*
 * Hosts a full-size ViewPager2 that shows one comic page at a time. It answers which model is
 * current, turns pages on taps, and writes the selected page and visible snapshots into the shared
 * config. It fires the config callbacks only when a value actually differs. The pager, its inner
 * RecyclerView and that RecyclerView's layout manager are built lazily in a chain: touching the
 * RecyclerView first builds the pager. The layout starts GONE.
 */
package app.comic.pager

import adapters.ComicAdapter
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import comic.binding.ComicItemBase
import app.comic.model.ComicPage
import settings.ComicConfig
import adapters.ComicAdapter as PageAdapter

class ComicPagerLayout2(
    context: Context,
    private val config: ComicConfig,
    adapter: ComicAdapter
) : ConstraintLayout(context) {

    /**
     * Built on first access by PagerFactory kind 0, with an offscreen page limit of 1.
     */
    val root: ViewPager2 by lazy {
        PagerFactory(this, 0).invoke() as ViewPager2
    }

    /**
     * Found by scanning the pager's children, so the first access also builds root.
     */
    private val recyclerView: RecyclerView by lazy {
        PagerFactory(this, 1).invoke() as RecyclerView
    }

    /**
     * Read through linearLayoutManagerOf, which casts the inner RecyclerView's layout manager and
     * throws if it is not a LinearLayoutManager.
     */
    val layoutManager: LinearLayoutManager by lazy {
        PagerFactory(this, 2).invoke() as LinearLayoutManager
    }

    private var adapter: PageAdapter = adapter

    init {
        // Disable RecyclerView item animator
        recyclerView.itemAnimator = null

        root.registerOnPageChangeCallback(ComicFragmentTarget(this))
        val recyclerAdapter: PageAdapter = adapter
        root.adapter = recyclerAdapter
        // Both -1 values are MATCH_PARENT, so the pager fills this layout.
        addView(root, -1, -1)
        visibility = GONE
        // Direction 0 is left-to-right.
        root.setLayoutDirection(0)
    }

    /**
     * Always false, so turnPageByTouch only ever takes its forward-on-right branch.
     */
    private fun getReversed(): Boolean {
        return false
    }

    private val canNext: Boolean
        get() {
            val current = currentItem
            val items = adapter.items
            // With 5 items, index 3 can advance but index 4 cannot. An empty list gives -1, so it
            // is false.
            return current < items.size - 1
        }

    private val canPrev: Boolean
        get() = currentItem > 0

    val currentItem: Int
        get() = root.currentItem

    val visibleItem: Int
        get() = root.currentItem

    /**
     * Yields null when the index is out of range or the item is not a ComicItemBase.
     */
    val visibleModel: ComicItemBase?
        get() {
            val index = visibleItem
            val items = adapter.items
            return items.getOrNull(index) as? ComicItemBase
        }

    val visibleModels: List<ComicItemBase>
        get() {
            val model = visibleModel
            return if (model != null) {
                listOf(model)
            } else {
                emptyList()
            }
        }

    fun updateVisibleModels() {
        val visibleModels = visibleModels
        val pageSnapshots = config.pageSnapshots ?: emptyList()
        val list = ArrayList<ComicPage>(visibleModels.size)
        for (model in visibleModels) {
            list.add(model.pageSnapshot)
        }
        // A missing stored list counts as empty. Any length change or pairwise difference replaces
        // the stored list, then notifies with the models, not the snapshots.
        if (pageSnapshots.size != list.size || pageSnapshots.indices.any { pageSnapshots[it].isDifferentFrom(list[it]) }) {
            config.pageSnapshots = list
            val callback = config.onVisibleModelsChanged
            if (callback != null) {
                callback.invoke(visibleModels)
            }
        }
    }

    /**
     * With a width of 300, a tap at x greater than 100 moves forward and one at 100 or less moves
     * back. Nothing happens at either end of the list.
     */
    fun turnPageByTouch(x: Float) {
        if (if (getReversed()) {
            x < getWidth() / 3f * 2f
        } else {
            x > getWidth() / 3f
        }) {
            if (canNext) {
                root.setCurrentItem(currentItem + 1, true)
            }
        } else if (canPrev) {
            root.setCurrentItem(currentItem - 1, true)
        }
    }

    /**
     * Out-of-range indices are ignored. A non-ComicItemBase item throws on the cast, and
     * onPageSelected fires only when the page differs from config.currentPage.
     */
    fun selectPage(index: Int) {
        if (index >= 0) {
            val items = adapter.items
            if (index < items.size) {
                val model = adapter.items[index] as ComicItemBase
                val page = model.pageSnapshot
                if (page.isDifferentFrom(config.currentPage)) {
                    config.currentPage = page
                    val callback = config.onPageSelected
                    if (callback != null) {
                        callback.invoke(page)
                    }
                }
            }
        }
    }

    /**
     * The field and the pager are switched together, so canNext and visibleModel read the list the
     * pager shows.
     */
    fun setAdapter(adapter: PageAdapter) {
        this.adapter = adapter
        root.adapter = adapter
    }

    /**
     * The jump has no animation and comes first, because updateVisibleModels reads the pager's
     * current item.
     */
    fun setCurrentItem(index: Int) {
        root.setCurrentItem(index, false)
        selectPage(index)
        updateVisibleModels()
    }

    companion object {

        @JvmStatic
        fun linearLayoutManagerOf(layout: ComicPagerLayout2): LinearLayoutManager {
            // Reads the private recyclerView, so a first call also triggers the scan of the
            // pager's children.
            return layout.recyclerView.layoutManager as LinearLayoutManager
        }
    }
}
