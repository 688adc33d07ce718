/*
 * Builds either a ZoomRecyclerView with item animations off, for kind ROOT, or a new
 * SafeLinearLayoutManager for any other kind.
 */
package app.comic.pager

import com.evrimex.reader.comic.view.SafeLinearLayoutManager

    class RootViewFactory(
        private val owner: ComicPagerLayout,
        private val kind: Int
    ) : () -> Any {

        override fun invoke(): Any = when (kind) {
            ROOT -> ZoomRecyclerView(owner.context, owner.config).apply {
                this.itemAnimator = null
            }

            else -> SafeLinearLayoutManager(owner.context)
        }

        companion object {
            const val ROOT = 0
            const val LAYOUT_MANAGER = 1
        }
    }
