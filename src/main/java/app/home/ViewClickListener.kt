/*
 * Debounced click handler whose action depends on mode. Mode 0 casts target to HomeFragment,
 * reports a search-click event and opens SearchActivity. Any other mode calls cancel on the
 * FloatingX control registered as "vipUpFloatView".
 */
package app.home

import helpers.StringUtils

import android.content.Intent
import android.view.View

import com.petterp.floatingx.FloatingX

import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.search.SearchActivity

class ViewClickListener(private val target: Any, private val mode: Int) :
    View.OnClickListener {
    // Clicks within 500 ms of the previous one are ignored
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val home = target as HomeFragment
                val now = System.currentTimeMillis()
                // For example, with clicks at 1000 and 1400 ms, 400 is not above 500, so the
                // second click is dropped; a click at 1501 passes, as does nothing at exactly 500.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    val requireContext = home.requireContext()
                    val pageEvent = StringUtils.getPageEventId(
                        requireContext,
                        "requireContext(...)",
                        "homePageClick",
                        "searchClick"
                    )
                    AdvertiseEventManager.pageClick(requireContext, pageEvent)
                    home.startActivity(Intent(home.requireContext(), SearchActivity::class.java))
                }
            }
            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    val view2 = FloatingX.control("vipUpFloatView")
                    view2.cancel()
                }
            }
        }
    }
}
