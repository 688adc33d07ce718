/*
 * When a tab is selected, the rank adapter's list entry at that tab's position replaces the models
 * shown by the recycler view's binding adapter. Reselecting or unselecting a tab does nothing.
 */
package app.home2

import com.drake.brv.utils.bindingAdapter
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabRecyclerBinding
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical

class RankScrollListener(
    private val adapter: TypeRankVertical,
    private val binding: TabRecyclerBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val pos = tab.position
            // With three entries, a tab at position 3 or -1 is ignored.
            if (pos >= 0 && pos < adapter.list.size) {
                val recyclerView = binding.recyclerView
                // This local shadows the property, which is why the rank data below is read
                // through this.adapter.
                val adapter = recyclerView.bindingAdapter
                adapter.models = this.adapter.list[pos]
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
