package app.home2

import a6.A0_2
import app.ui.binding.TabRecyclerBinding
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical

class RankScrollListener(
    private val adapter: TypeRankVertical,
    private val binding: TabRecyclerBinding
) : v5.d_2 {
    override fun c(tab: v5.g_2?) {}

    override fun b(tab: v5.g_2?) {
        if (tab != null) {
            val pos = tab.b
            // Skips positions outside the list, so indexing adapter.list below cannot throw.
            if (pos >= 0 && pos < adapter.list.size) {
                val recyclerView = binding.rv
                // This local adapter shadows the field, so the list is read through this.adapter.
                val adapter = A0_2.r(recyclerView)
                adapter.m(this.adapter.list[pos])
            }
        }
    }

    override fun a(tab: v5.g_2?) {}
}
