/*
 * Reacts to taps on the banner and to pull-to-refresh for one RenraNixFragment. A tap opens
 * RenraNixComicDetailActivity for the tapped Recommend and then reports two page-click events, and
 * a refresh asks the fragment's view model to load popular data again.
 */
package app.renranix

import android.content.Intent
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.youth.banner.listener.OnBannerListener

class RenraNixBannerListener(
    val fragment: RenraNixFragment
) : OnBannerListener<Any>, OnRefreshListener {

    override fun OnBannerClick(data: Any?, position: Int) {
        // The cast does not accept null, so every banner item must be a Recommend.
        val book = data as Recommend
        fragment.startActivity(
            Intent(fragment.requireContext(), RenraNixComicDetailActivity::class.java).apply {
                putExtra("comicId", book.bookId.toString())
            }
        )
        AdvertiseEventManager.pageClick(fragment.requireContext(), mapOf("freePageClick" to book.bookId.toString()))
        AdvertiseEventManager.pageClick(fragment.requireContext(), mapOf("moduleclick" to "banner"))
    }

    override fun onRefresh(it: RefreshLayout) {
        // Refresh only reloads popular data; the refresh indicator is finished by RenraNixBinder
        // when the list arrives.
        fragment.viewModel.loadPopular()
    }
}
