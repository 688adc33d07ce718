/*
 * Keeps the text under a banner in step with its pages. On each page selection, the selected
 * comic's title and description are written into the row's binding. Scroll callbacks are left
 * empty.
 */
package app.pager

import com.dratedor.oversea.comic.databinding.ItemRenraNixBannerBinding
import com.dratedor.oversea.comic.model.Recommend
import com.youth.banner.listener.OnPageChangeListener

/**
 * Page changes of a banner row; [kind] 3 (the wait-free page's banner) shows the title and
 * description of the comic on the selected page under the banner.
 */
class BannerPageChangeListener(
    val kind: Int,
    val binding: ItemRenraNixBannerBinding,
    val list: List<Recommend>
) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // A position past the end of list leaves the text as it was instead of throwing.
        val item = list.getOrNull(position) ?: return
        binding.titleText.text = item.title
        binding.descriptionText.text = item.desc
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
