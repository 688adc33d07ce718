/*
 * Sets the expand arrow's visibility from the description view each time it runs: VISIBLE when
 * tvDescribe reports that it overflows, otherwise GONE, which also frees the arrow's space in the
 * layout.
 */
package player

import android.view.View
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity

/**
 * Posted on the wait-free detail's description once its text is set (kind 7): shows the expand
 * arrow only when the description is longer than its collapsed lines.
 */
class PlayerController(private val activity: RenraNixComicDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        binding.ivExpand.visibility = if (binding.tvDescribe.isOverflowing()) View.VISIBLE else View.GONE
    }
}
