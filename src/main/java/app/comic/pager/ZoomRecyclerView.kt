/*
 * RecyclerView that draws its children through a canvas translate and scale, so zoom and pan
 * happen at draw time without changing layout. Touch events reach a scale detector and a gesture
 * detector, built lazily by ZoomRecyclerViewFactory, before normal scrolling runs. animateScale
 * eases scale and translation toward a target, with translations kept in bounds by
 * clampTranslation. The config passed in replaces the default one, and its onChanged is set to
 * redraw the view.
 */
package app.comic.pager

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.evrimex.reader.comic.view.SafeLinearLayoutManager
import androidx.core.view.GestureDetectorCompat
import settings.ComicConfig

@SuppressLint("ViewConstructor")
class ZoomRecyclerView(context: Context, config: ComicConfig) : RecyclerView(context) {
    var scaling = false

    /**
     * The default config is replaced in init by the constructor argument.
     */
    var config: ComicConfig = ComicConfig()

    private val mLayoutManager by lazy { ZoomRecyclerViewFactory(this, 0).invoke() as SafeLinearLayoutManager }

    private val scaleDetector by lazy { ZoomRecyclerViewFactory(this, 1).invoke() as ScaleGestureDetector }

    private val gestureDetector by lazy { ZoomRecyclerViewFactory(this, 2).invoke() as GestureDetectorCompat }

    /**
     * Drives scale and both translations together; animateScale fills it.
     */
    private val scaleAnimator = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener(ZoomAnimListener(this@ZoomRecyclerView, ZoomAnimListener.SCALE_AND_TRANSLATION))
    }

    /**
     * Public; its single float value goes only to translateX.
     */
    val flingAnimator = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener(ZoomAnimListener(this@ZoomRecyclerView, ZoomAnimListener.TRANSLATION))
    }

    var currentItem: Int
        get() = firstVisibleItemPosition.coerceAtLeast(0)
        set(value) {
            getLayoutManager().scrollToPositionWithOffset(value, 0)
        }

    val firstVisibleItemPosition get() = getLayoutManager().findFirstVisibleItemPosition()

    val lastVisibleItemPosition get() = getLayoutManager().findLastVisibleItemPosition()

    val lastCompletelyVisibleItemPosition get() = getLayoutManager().findLastCompletelyVisibleItemPosition()

    var focusX = 0f
    var focusY = 0f
    var translateX = 0f
    var translateY = 0f
    /**
     * Scale bounds enforced at the end of a pinch.
     */
    val minScale = 1f
    val maxScale = 2f
    var previousScale = minScale
    var scale = minScale

    init {
        setLayoutManager(mLayoutManager)
        setAccessibilityDelegateCompat(RecyclerAccessibilityHost(this@ZoomRecyclerView))
        this@ZoomRecyclerView.config = config
        this@ZoomRecyclerView.config.onChanged = {
            invalidate()
        }
    }

    /**
     * Always returns the lazily built manager, so callers get SafeLinearLayoutManager without a
     * cast.
     */
    override fun getLayoutManager(): SafeLinearLayoutManager {
        return mLayoutManager
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.run {
            save()
            // Translating before scaling draws a child point x at translateX + scale * x. Example:
            // scale 2 and translateX -100 put x 300 at 500.
            translate(translateX, translateY)
            scale(scale, scale)
            super.dispatchDraw(canvas)
            restore()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var ret = false
        // The detectors only see events while the adapter has items. super still runs for every
        // event.
        if (adapter != null && adapter!!.itemCount > 0 && event != null) {
            val result = scaleDetector.onTouchEvent(event)
            val gestureResult = gestureDetector.onTouchEvent(event)
            ret = result || gestureResult
        }
        return super.dispatchTouchEvent(event) || ret
    }

    fun animateScale(target: Float) {
        // Keeps the focus point in place. Example: translateX -100, focusX 200, scale 2, target 1
        // gives (-300)/2 + 200 = 50, which clamps to 0 for width 1000.
        val newTranslateX = (translateX - focusX) / scale * target + focusX
        val newTranslateY = (translateY - focusY) / scale * target + focusY
        val clampedX = clampTranslation(newTranslateX, target, width)
        val clampedY = clampTranslation(newTranslateY, target, height)

        scaleAnimator.setValues(
            PropertyValuesHolder.ofFloat("mScaleFactor", scale, target),
            PropertyValuesHolder.ofFloat("mDx", translateX, clampedX),
            PropertyValuesHolder.ofFloat("mDy", translateY, clampedY)
        )
        scaleAnimator.start()
    }

    companion object {
        /**
         * Limits value to [size - scale * size, 0]. At scale 1 or below, the result is always 0.
         */
        fun clampTranslation(value: Float, scale: Float, size: Int): Float =
            minOf(maxOf(value, size - scale * size), 0f)
    }
}
