/*
 * Each time a page is selected, this syncs the indicator, dims the banner and title to half
 * opacity, and crossfades in that page's banner and character. It then splits the title over two
 * lines and runs a 0.5-to-1.0 animation whose values go to MultiUpdateListener. The banners,
 * characters and titles lists are read by position and need an entry for every page.
 */
package ui.rank

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import app.anim.MultiUpdateListener
import coil.load
import com.dratedor.oversea.comic.ui.rank.RankingActivity

class RankPageListener(
    val activity: RankingActivity,
    val banners: ArrayList<Any?>,
    val characters: ArrayList<Any?>,
    val titles: ArrayList<String>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.binding.indicator.setCurrentItem(position, false)
        activity.binding.ivBannerBg.alpha = 0.5f
        activity.binding.tvTitle.alpha = 0.5f
        // With the pivot at the bottom-right, any scale or rotation of the character is anchored
        // at that corner.
        activity.binding.ivCharacter.pivotY = activity.binding.ivCharacter.height.toFloat()
        activity.binding.ivCharacter.pivotX = activity.binding.ivCharacter.width.toFloat()
        activity.binding.ivBannerBg.load(banners[position]) { crossfade(true) }
        activity.binding.ivCharacter.load(characters[position]) { crossfade(true) }
        // The title splits on single spaces, so "Top Weekly Hot Comics" gives four words and shows
        // as "Top Weekly" over "Hot Comics" at 24sp. Doubled spaces add empty words, and titles of
        // five or more words keep the previous page's text and size.
        val list = titles[position].split(" ")
        when (list.size) {
            1 -> {
                activity.binding.tvTitle.textSize = 30f
                activity.binding.tvTitle.text = String.format("%s", list[0])
            }

            2 -> {
                activity.binding.tvTitle.textSize = 30f
                activity.binding.tvTitle.text = String.format("%s\n%s", list[0], list[1])
            }

            3 -> {
                activity.binding.tvTitle.textSize = 24f
                activity.binding.tvTitle.text =
                    String.format("%s\n%s", "${list[0]} ${list[1]}", list[2])
            }

            4 -> {
                activity.binding.tvTitle.textSize = 24f
                activity.binding.tvTitle.text =
                    String.format("%s\n%s", "${list[0]} ${list[1]}", "${list[2]} ${list[3]}")
            }
        }
        ValueAnimator.ofFloat(0.5f, 1.0f).run {
            duration = 500
            addUpdateListener(MultiUpdateListener(activity, 2));
            start()
        }
    }

}
