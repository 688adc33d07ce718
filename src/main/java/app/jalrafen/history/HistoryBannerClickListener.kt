/*
 * Handles taps on the history banner. It reads the tapped ad from the banner's data at that
 * position and turns its dumpType into an action. The reader opens itself, while a web page, gold
 * or VIP tap becomes an intent that is started at the end.
 */
package app.jalrafen.history

import android.content.Intent
import android.net.Uri
import app.reader.ReaderNavigator
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.zhpan.bannerview.BannerViewPager

/**
 * A tap on the history banner ([kind] 0): opens what the tapped ad points to by its dumpType (2 the
 * reader, 3 a web page, 4 gold, 5 VIP); other dump types do nothing.
 */
class HistoryBannerClickListener(val fragment: HistoryFragment, val kind: Int) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
        // Any item in the banner data that is not an Ad makes the cast throw.
        val ad = fragment.binding.historyBanner.data[position] as Ad
        val context = fragment.requireContext()
        val intent = when (ad.dumpType) {
            2 -> {
                // The reader is opened here, so this branch yields no intent.
                ReaderNavigator.openChapter(context, ad.bookId.toString(), ad.chapterId.toString(), "historyPage")
                null
            }
            3 -> {
                // Only web-page ads log a page click, keyed with the ad's id, before opening.
                AdvertiseEventManager.pageClick(context, mapOf("jalrafenPageClick" to ad.id.toString()))
                // Hands ad.H5 to whatever app handles ACTION_VIEW for that URI.
                Intent(Intent.ACTION_VIEW, Uri.parse(ad.H5))
            }
            4 -> Intent(context, GoldActivity::class.java)
            5 -> Intent(context, VipActivity::class.java)
            else -> null
        }
        // Dump types that gave null start nothing.
        intent?.let { context.startActivity(it) }
    }
}
