/*
 * Feeds a ViewPager2 from the home fragment's own list, so the page count and the fragment at each
 * position always follow home.fragments.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home tab's pager adapter: the pages of [home] in their order. */
class ContinuationOwner(
    private val home: HomeFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Read on every call, so a change to home.fragments changes the count at once.
     */
    override fun getItemCount(): Int = home.fragments.size

    /**
     * Returns the fragment object already held in the list rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment = home.fragments[position]
}
