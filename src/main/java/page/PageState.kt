/*
 * A Runnable that scrolls the detail's chapter list so the item at index sits at the top edge;
 * nothing happens unless the list uses a LinearLayoutManager.
 */
package page

import androidx.recyclerview.widget.LinearLayoutManager
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity

/** Posted on the wait-free detail (kind 3): scrolls the chapters so the one at [index] is on top. */
class PageState(private val index: Int, private val kind: Int, private val activity: RenraNixComicDetailActivity) : Runnable {
    override fun run() {
        (activity.binding.rvChapterList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }
}
