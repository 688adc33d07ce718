/*
 * Handles tab changes in one of two ways chosen by mode, and the target's type must match it. Mode
 * 0 expects a HomeFragment, while any other mode expects a ViewPager2, which is only scrolled
 * smoothly to the tapped tab. In mode 0, selecting a tab records currentTab, restyles the tabs and
 * search icon from the position and topBarTransparent, and scales the tab up; unselecting scales
 * it back.
 */
package app.home

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.dratedor.oversea.comic.R

class TabSelectionListener(private val target: Any, private val mode: Int) :
    TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (mode) {
            0 -> tab?.view?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200L)?.start()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        when (mode) {
            0 -> { /* no-op */ }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (mode) {
            0 -> {
                val home = target as HomeFragment
                // A null tab or position 0 both map to POPULAR.
                home.currentTab = when (tab?.position) {
                    1 -> PageState.UPDATE
                    2 -> PageState.RENRANIX
                    else -> PageState.POPULAR
                }

                if (tab?.position == 1) {
                    val dot = tab.customView?.findViewById<TextView>(R.id.tvTabDot)
                    dot?.visibility = View.GONE
                }

                // Tab 1's title is a custom view and is colored directly: the selected color when
                // tab 1 is current, the unselected color otherwise.
                val updateTab = home.viewBinding!!.tabLayout.getTabAt(1)
                updateTab?.customView?.findViewById<TextView>(R.id.tvTabTitle)?.setTextColor(
                    Color.parseColor(if (tab?.position == 1) "#232323" else "#C2BEC0")
                )

                // Only page 0 follows the transparent bar. With topBarTransparent true, position 0
                // gets the translucent pair while position 2 still gets the default pair.
                if (tab?.position == 0) {
                    if (home.topBarTransparent) {
                        home.viewBinding!!.tabLayout.setTabTextColors(
                            Color.parseColor("#99FFFFFF"),
                            -1
                        )
                    } else {
                        home.viewBinding!!.tabLayout.setTabTextColors(
                            Color.parseColor("#C2BEC0"),
                            Color.parseColor("#232323")
                        )
                    }
                } else {
                    home.viewBinding!!.tabLayout.setTabTextColors(
                        Color.parseColor("#C2BEC0"),
                        Color.parseColor("#232323")
                    )
                }

                home.viewBinding!!.ivSearch.setImageResource(
                    when {
                        // For example, position 2 with a transparent bar gets the white icon,
                        // while position 1 always gets the plain one.
                        tab?.position != 1 && home.topBarTransparent -> R.drawable.ic_home_search_white
                        else -> R.drawable.ic_home_search
                    }
                )

                // Matched by onTabUnselected, which returns the scale to 1.0 over the same 200 ms.
                tab?.view?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200L)?.start()
            }
            else -> (target as ViewPager2).setCurrentItem(tab!!.position, true)
        }
    }
}
