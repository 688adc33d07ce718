/*
 * Scrolls the strip vertically by a fixed offset, with animation, each time it runs.
 */
package scroll

import app.comic.pager.ComicPagerLayout

/**
 * Posted by ComicView after a tap: scrolls the strip by [offset] pixels (a page turn by tap). Kind
 * is kept from the call site's signature; every kind scrolls.
 */
class PageState(
    private val offset: Int,
    private val kind: Int,
    private val recycler: ComicPagerLayout
) : Runnable {
    override fun run() {
        // The horizontal delta is 0; a negative offset scrolls back up.
        recycler.root.smoothScrollBy(0, offset)
    }
}
