/*
 * Supplies one part of ZoomRecyclerView for each kind, each built on the view's context. Every
 * call makes a new object, so a caller must keep the result, as a lazy delegate does.
 */
package app.comic.pager

import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import app.reader.ReadGestureListener
import com.evrimex.reader.comic.view.SafeLinearLayoutManager

/**
 * Lazy initializer of ZoomRecyclerView's parts: kind 0 the layout manager, 1 the pinch detector,
 * any other kind the fling and scroll detector.
 */
class ZoomRecyclerViewFactory(private val view: ZoomRecyclerView, private val kind: Int) : () -> Any {
    /**
     * The result is typed Any, so each caller casts it to the type its kind produces.
     */
    override fun invoke(): Any = when (kind) {
        0 -> SafeLinearLayoutManager(view.context)
        1 -> ScaleGestureDetector(view.context, ScaleGestureListener(view, ScaleGestureListener.ZOOM_RECYCLER))
        else -> GestureDetectorCompat(view.context, ReadGestureListener(view, 4))
    }
}
