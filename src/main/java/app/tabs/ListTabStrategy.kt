/*
 * Supplies tab titles to TabLayoutMediator from a fixed list of UpdateTab entries.
 */
package app.tabs

import com.dratedor.oversea.comic.model.UpdateTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the update schedule's tabs: tab i shows [tabs][i]'s label. [kind] is the lambda group's. */
class ListTabStrategy(private val kind: Int, private val tabs: List<UpdateTab>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The list needs an entry for every page the mediator reports, or this index throws.
        tab.text = tabs[position].label
    }
}
