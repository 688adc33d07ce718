/*
 * Forwards ViewPager2 page events to ComicPagerLayout2: selection as it happens, and the visible
 * models only once scrolling stops.
 */
package app.comic.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback of ComicPagerLayout2's pager: reports the selected page, and the visible pages once
 * a swipe has settled.
 */
class ComicFragmentTarget(private val layout: ComicPagerLayout2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        layout.selectPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Waiting for IDLE skips the dragging and settling states, so the visible models update
        // once per swipe.
        if (state == ViewPager2.SCROLL_STATE_IDLE) layout.updateVisibleModels()
    }
}
