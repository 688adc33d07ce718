/*
 * Links the ranking banner to the rank pager by page index.
 */
package ui.rank

import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.zhpan.bannerview.BannerViewPager

/** A tap on the ranking banner's page i turns the rank pages to rank i. */
class RankBannerClickListener(private val activity: RankingActivity) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
        // Relies on the banner's pages and the pager's pages being in the same order.
        activity.binding.pager.currentItem = position
    }
}
