/*
 * Runs a task on a MainActivity: kind 0 switches the bottom navigation to the mine tab when the
 * OtherTabFragment instance is the visible tab, and any other kind passes the activity to
 * ActivityUtils.setup.
 */
package app.activity

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity

import databinding.ActivityMainBinding

import othertab.OtherTabFragment

import util.ActivityUtils

class HomeTabRunnable(@JvmField var activity: MainActivity, @JvmField var kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Picks the first visible fragment that is also one of the activity's tab
                // fragments, or null when none is visible.
                val current = activity.supportFragmentManager.fragments.firstOrNull {
                    it.isVisible && activity.fragments.values.contains(it)
                }
                val otherTab = activity.supportFragmentManager.fragments.firstOrNull {
                    it.javaClass == OtherTabFragment::class.java
                }
                // Leave OtherTabFragment when it is the visible tab
                if (current == otherTab) {
                    (activity.binding as ActivityMainBinding).bottomNav.selectedItemId = R.id.nav_mine
                }
            }
            else -> {
                ActivityUtils.setup(activity)
            }
        }
    }
}
