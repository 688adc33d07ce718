/*
 * Per-frame listener for ZoomRecyclerView animators. SCALE_AND_TRANSLATION copies the named
 * mScaleFactor, mDx and mDy values into scale and translation. Any other kind writes the
 * animator's single animated value into translateX only. Both kinds redraw.
 */
package app.comic.pager

import android.animation.ValueAnimator

class ZoomAnimListener(private val zoomView: ZoomRecyclerView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            SCALE_AND_TRANSLATION -> {
                val scaleFactor = animation.getAnimatedValue("mScaleFactor") as Float
                val dx = animation.getAnimatedValue("mDx") as Float
                val dy = animation.getAnimatedValue("mDy") as Float
                zoomView.scale = scaleFactor
                zoomView.translateX = dx
                zoomView.translateY = dy
                zoomView.invalidate()
            }

            else -> {
                // animatedValue reads the first values holder, so this mode expects a single float
                // property.
                zoomView.translateX = animation.animatedValue as Float
                zoomView.invalidate()
            }
        }
    }

    companion object {
        const val TRANSLATION = 1
        const val SCALE_AND_TRANSLATION = 0
    }
}
