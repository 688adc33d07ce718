/*
 * Turns pinch gestures into scale and translation changes on either a ComicScaleImageView or a
 * ZoomRecyclerView, chosen by kind. Both branches run the same arithmetic on the target's own
 * fields. onScaleBegin sets scaling and each onScale multiplies scale. onScaleEnd clears scaling
 * and animates the view back into its scale range, or into clamped translation bounds. Any kind
 * other than SCALE_IMAGE is treated as a ZoomRecyclerView.
 */
package app.comic.pager

import android.view.ScaleGestureDetector
import android.view.View
import com.evrimex.reader.comic.view.ComicScaleImageView

class ScaleGestureListener(private val view: View, private val kind: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (kind) {
            SCALE_IMAGE -> {
                // The view must match kind, or this cast throws.
                view as ComicScaleImageView
                view.focusX = detector.focusX
                view.focusY = detector.focusY
                val x = detector.focusX - view.translateX
                val y = detector.focusY - view.translateY
                view.previousScale = view.scale
                view.scale *= detector.scaleFactor
                // Example: scale 1 to 1.25 gives scaleChange 0.8 - 1 = -0.2. With the focus 100 px
                // right of translateX, translateX moves by -20.
                val scaleChange = (view.previousScale / view.scale) - 1
                view.translateX += x * scaleChange
                view.translateY += y * scaleChange
                view.invalidate()
            }
            else -> {
                view as ZoomRecyclerView
                view.focusX = detector.focusX
                view.focusY = detector.focusY
                val x = detector.focusX - view.translateX
                val y = detector.focusY - view.translateY
                view.previousScale = view.scale
                view.scale *= detector.scaleFactor
                val scaleChange = (view.previousScale / view.scale) - 1
                view.translateX += x * scaleChange
                view.translateY += y * scaleChange
                view.invalidate()
            }
        }
        // Returning true makes the detector reset, so each scaleFactor is relative to the previous
        // event, which suits the multiplication above.
        return true
    }

    /**
     * Returning true lets the gesture go on; false would end it before any onScale call.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector) = when (kind) {
        SCALE_IMAGE -> {
            view as ComicScaleImageView
            view.scaling = true
            true
        }

        else -> {
            view as ZoomRecyclerView
            view.scaling = true
            true
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (kind) {
            SCALE_IMAGE -> {
                view as ComicScaleImageView
                view.scaling = false
                // Example: a pinch ending at scale 2.4 with maxScale 2 animates back to 2.
                if (view.scale > view.maxScale) {
                    view.animateScale(view.maxScale)
                } else if (view.scale < view.minScale) {
                    view.animateScale(view.minScale)
                } else {
                    // When scale is within range, an animation runs only if translation lies
                    // outside its clamped bounds.
                    val newX = view.clampTranslationX(view.translateX, view.scale)
                    val newY = view.clampTranslationY(view.translateY, view.scale)
                    if (view.translateX != newX || view.translateY != newY) {
                        view.animateScale(view.scale)
                    }
                }
            }

            else -> {
                view as ZoomRecyclerView
                view.scaling = false
                if (view.scale > view.maxScale) {
                    view.animateScale(view.maxScale)
                } else if (view.scale < view.minScale) {
                    view.animateScale(view.minScale)
                } else {
                    // Example: width 1000 at scale 1.5 allows translateX from -500 to 0, so 30
                    // clamps to 0 and triggers animateScale at the unchanged scale.
                    val newTranslateX = ZoomRecyclerView.clampTranslation(view.translateX, view.scale, view.width)
                    val newTranslateY = ZoomRecyclerView.clampTranslation(view.translateY, view.scale, view.height)
                    if (view.translateX != newTranslateX || view.translateY != newTranslateY) {
                        view.animateScale(view.scale)
                    }
                }
            }
        }
    }

    companion object {
        const val SCALE_IMAGE = 0
        const val ZOOM_RECYCLER = 1
    }

}
