/*
 * Applies each animation frame to a ComicScaleImageView and redraws it. SCALE_AND_POSITION reads
 * the mScaleFactor, mDx and mDy values; any other kind reads only mDx and mDy. The animator must
 * carry float holders with these names, or the casts throw.
 */
package app.comic.pager

import android.animation.ValueAnimator
import com.evrimex.reader.comic.view.ComicScaleImageView

class ScaleImageAnimListener(
    private val view: ComicScaleImageView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = when (kind) {
        SCALE_AND_POSITION -> {
            val scaleFactor = animation.getAnimatedValue("mScaleFactor") as Float
            val dx = animation.getAnimatedValue("mDx") as Float
            val dy = animation.getAnimatedValue("mDy") as Float
            view.scale = scaleFactor
            view.translateX = dx
            view.translateY = dy
            view.invalidate()
        }

        else -> {
            val dx = animation.getAnimatedValue("mDx") as Float
            val dy = animation.getAnimatedValue("mDy") as Float
            view.translateX = dx
            view.translateY = dy
            view.invalidate()
        }
    }

    companion object{
        const val SCALE_AND_POSITION = 0
        const val POSITION = 1
    }
}
