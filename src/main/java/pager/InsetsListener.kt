/*
 * Supplies a gesture detector by kind for a lazy property: kind 0 gives a ScaleGestureDetector
 * with a SCALE_IMAGE ScaleGestureListener, and any other kind gives a GestureDetectorCompat with
 * ReadGestureListener kind 3, both built on the view's context.
 */
package pager

import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import app.comic.pager.ScaleGestureListener
import app.reader.ReadGestureListener
import com.evrimex.reader.comic.view.ComicScaleImageView

/**
 * Lazy initializer of ComicScaleImageView's detectors: kind 0 builds the pinch detector, any other
 * kind the tap, fling and scroll detector.
 */
class InsetsListener(private val view: ComicScaleImageView, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ScaleGestureDetector(view.context, ScaleGestureListener(view, ScaleGestureListener.SCALE_IMAGE))
        else -> GestureDetectorCompat(view.context, ReadGestureListener(view, 3))
    }
}
