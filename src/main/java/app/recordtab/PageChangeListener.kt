/*
 * Reports a page-show event when the pager lands on page 0 (history) or page 1 (collection). Other
 * positions do nothing.
 */
package app.recordtab

import androidx.viewpager2.widget.ViewPager2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import helpers.StringUtils

class PageChangeListener(
    private val fragment: HistoryCollectFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val f = fragment
        when (position) {
            0 -> {
                // requireContext throws if the fragment is detached when this callback fires.
                val context = f.requireContext()
                AdvertiseEventManager.pageShow(context,
                    StringUtils.buildPageEvent(context, "requireContext(...)", "historyPageShow", "showSuccess"))
            }
            1 -> {
                val context = f.requireContext()
                AdvertiseEventManager.pageShow(context,
                    StringUtils.buildPageEvent(context, "requireContext(...)", "collectPageShow", "showSuccess"))
            }
        }
    }
}
