/*
 * Sends a page-show event each time the home pager selects a page, choosing the event key by
 * position: 0 is homePageShow, 1 is updatePageShow, 2 is waitingFreePageShow, and any other
 * position sends nothing. Each branch builds the event id from the fragment's context and passes
 * it to AdvertiseEventManager.
 */
package app.home

import helpers.StringUtils

import androidx.viewpager2.widget.ViewPager2

import com.dratedor.oversea.advertise.AdvertiseEventManager

class PageShowTracker(
    private val homeFragment: HomeFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                // requireContext throws if the fragment is no longer attached when this callback
                // fires.
                val requireContext = homeFragment.requireContext()
                val pageEvent = StringUtils.getPageEventId(
                    requireContext,
                    "requireContext(...)",
                    "homePageShow",
                    "showSuccess"
                )
                // Only page 0 passes the extra true argument; the other pages use the call's
                // default.
                AdvertiseEventManager.pageShow(requireContext, pageEvent, true)
            }
            1 -> {
                val requireContext = homeFragment.requireContext()
                val pageEvent = StringUtils.getPageEventId(
                    requireContext,
                    "requireContext(...)",
                    "updatePageShow",
                    "showSuccess"
                )
                AdvertiseEventManager.pageShow(requireContext, pageEvent)
            }
            2 -> {
                val requireContext = homeFragment.requireContext()
                val pageEvent = StringUtils.getPageEventId(
                    requireContext,
                    "requireContext(...)",
                    "waitingFreePageShow",
                    "showSuccess"
                )
                AdvertiseEventManager.pageShow(requireContext, pageEvent)
            }
        }
    }
}
