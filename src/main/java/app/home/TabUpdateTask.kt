/*
 * Runnable posted to the pager that jumps to the SupportFragment page. Mode 0 also resets the tab
 * text colors when the jump succeeds. Any other mode first makes the tab layout visible and
 * ignores whether the jump worked.
 */
package app.home

import app.ui.support.SupportFragment

import android.graphics.Color
import android.view.View

class TabUpdateTask(
    private val homeFragment: HomeFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (homeFragment.navigateChildFragment(SupportFragment::class.java.name)) {
                    homeFragment.viewBinding!!.tabLayout.setTabTextColors(
                        Color.parseColor("#C2BEC0"),
                        Color.parseColor("#232323")
                    )
                }
            }
            else -> {
                homeFragment.viewBinding!!.tabLayout.visibility = View.VISIBLE
                homeFragment.navigateChildFragment(SupportFragment::class.java.name)
            }
        }
    }
}
