/*
 * Supplies the lazily built parts of ComicPagerLayout2 and is called from its lazy properties.
 * Kind 1 needs the layout's pager, and the last kind needs the inner RecyclerView through the
 * layout, so each step forces the one before it.
 */
package app.comic.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// kind 0 builds the pager, 1 finds its inner RecyclerView, otherwise returns the layout manager
class PagerFactory(
    private val layout: ComicPagerLayout2,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context = layout.context
                val animAdapter = ViewPager2(context)
                // Keeps one page on each side of the current page laid out.
                animAdapter.offscreenPageLimit = 1
                return animAdapter
            }
            1 -> {
                val n = layout.root
                var idx = 0
                // Returns the first RecyclerView child. A null child throws
                // IndexOutOfBoundsException, and having no RecyclerView child throws
                // NoSuchElementException.
                while (idx < n.getChildCount()) {
                    val next = idx + 1
                    val child = n.getChildAt(idx)
                    if (child == null) {
                        throw IndexOutOfBoundsException()
                    } else if (child is RecyclerView) {
                        return child
                    } else {
                        idx = next
                    }
                }
                throw NoSuchElementException("Sequence contains no element matching the predicate.")
            }
            else -> {
                // This goes through layout.recyclerView, so kind 1 runs first if that field is not
                // yet built.
                val pagerAdapter = ComicPagerLayout2.linearLayoutManagerOf(layout)
                return pagerAdapter
            }
        }
    }
}
