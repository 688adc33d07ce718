/*
 * Gives ViewPager2 pages a zoom effect: pages away from the centre shrink and sink in elevation,
 * then shift toward the centre by the width lost to scaling.
 */
package ui.transform

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomPageTransformer : ViewPager2.PageTransformer {

    var scaleFactor = 0.2f

    override fun transformPage(page: View, position: Float) {
        val fontScale = 0.85f
        // With fontScale fixed at 0.85, the first branch applies and scaleFactor is 0.2.
        scaleFactor = when {
            fontScale >= 0.8 -> 0.2f
            fontScale >= 0.6 -> 0.3f
            else -> 0.4f
        }

        page.elevation = -abs(position)

        val minScale = 0.5f
        val alphaScale = 1.0f - abs(position * 0.5f)
        val alpha = max(minScale, alphaScale)

        val sizeScale = 1.0f - abs(scaleFactor * position)
        val minSizeScale = 0.85f
        // Example: position 0.5 gives 0.9; position 2 gives 0.6, clamped to 0.85.
        val scale = max(minSizeScale, sizeScale)

        page.scaleX = scale
        page.scaleY = scale

        val pageWidth = page.width
        // 水平边距为 0，平移只由缩放后的宽度差决定
        val horzMargin = 0.toDp()
        val pageTranslationX = horzMargin * position
        val lateralPush = pageWidth * (1.0f - scale)
        // For a 1000-pixel page at scale 0.9 the push is 100, so translationX is -100 for a page
        // to the right and +100 for one to the left.
        val translation = pageTranslationX + (if (position > 0) -lateralPush else lateralPush)
        page.translationX = translation
    }

    /**
     * The Int is halved by integer division first, so 0 gives 0 plus 0.5, which truncates to 0.
     */
    private fun Int.toDp(): Int = (this / 2 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
