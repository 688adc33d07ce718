/*
 * Shows one comic page image scaled by a matrix: the drawable is first fitted into the view with a
 * fit scale and a centring offset, then multiplied by a user zoom factor and shifted by a pan
 * offset. The fit is worked out lazily in dispatchDraw once the image size is known. It is worked
 * out again after each new bitmap or drawable, because those setters clear mFitCalculated. Zoom
 * and pan live in mScaleFactor, mDx and mDy. animateScale drives them through a ValueAnimator, and
 * the gesture and animation listeners reach them through the scale and translate properties.
 * clampDx and clampDy bound the pan for a given zoom.
 */
package com.evrimex.reader.comic.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import pager.InsetsListener
import app.comic.pager.ScaleImageAnimListener
import settings.ComicConfig

class ComicScaleImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    var mSizeChanged = false
    /**
     * Cleared whenever a new image arrives; while false, the next dispatchDraw recalculates
     * mMinScale and the centring offsets.
     */
    var mFitCalculated = false
    /**
     * Source image size in pixels, set only by setImageSize for positive sizes; zero means no
     * image yet, which keeps the fit step from running.
     */
    private var mIntrinsicW = 0
    private var mIntrinsicH = 0
    /**
     * Centring offsets from the fit step: half the gap on the axis where the fitted image does not
     * fill the view.
     */
    private var mMatrixOffsetX = 0f
    private var mMatrixOffsetY = 0f
    private var mBaseDx = 0f
    private var mBaseDy = 0f
    /**
     * Pan offset added on top of the centring offset when the matrix is built.
     */
    var mDx = 0f
    var mDy = 0f
    var config: ComicConfig = ComicConfig()
    private val mScaleMatrix = Matrix()
    /**
     * Fit scale; mMinScale times mScaleFactor is the scale actually drawn.
     */
    private var mMinScale = 1f
    val minScale = 1f
    val maxScale = 2f
    private var mBaseScale = 1f
    /**
     * User zoom multiplier; 1 means the image is exactly fitted.
     */
    var mScaleFactor = 1f

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private val scaleGestureDetector by lazy(InsetsListener(this, 0))
    private val gestureDetector by lazy(InsetsListener(this, 1))
    private val mScaleAnim = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener(ScaleImageAnimListener(this@ComicScaleImageView, 0))
    }
    private val mPanAnim = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        addUpdateListener(ScaleImageAnimListener(this@ComicScaleImageView, 1))
    }

    private val debugTextSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        Resources.getSystem().displayMetrics
    )

    private val debugPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        textSize = debugTextSizePx
    }

    /**
     * Page index for the debug overlay; the default of -1 keeps the overlay off.
     */
    private var mPosition = -1


    fun getPosition(): Int {
        return mPosition
    }

    fun setPosition(position: Int) {
        mPosition = position
    }

    /**
     * Bounds a horizontal pan for the given zoom. Example: view width 1080, image 800 wide, fit
     * scale 1.35, offset 0, zoom 2 gives a width term of 1080 − 2160 = −1080, so dx is limited to
     * −1080..0. The image edges then stay at or beyond the view edges.
     */
    fun clampDx(dx: Float, scale: Float): Float {
        val scaledWidth = width - mIntrinsicW * mMinScale * scale
        val minDx = if (scaledWidth > 0) scaledWidth / 2f else 0f
        val maxDx = scaledWidth
        val minDxInt = (minDx - mMatrixOffsetX).toInt()
        val maxDxInt = (maxDx - mMatrixOffsetX).toInt()
        val clampRange = IntRange(minOf(minDxInt, maxDxInt), maxOf(minDxInt, maxDxInt))
        return minOf(maxOf(dx, maxDxInt.toFloat()), minDxInt.toFloat())
    }

    /**
     * Same bounding as clampDx on the vertical axis, using height, the intrinsic height and
     * mMatrixOffsetY.
     */
    fun clampDy(dy: Float, scale: Float): Float {
        val scaledHeight = height - mIntrinsicH * mMinScale * scale
        val minDy = if (scaledHeight > 0) scaledHeight / 2f else 0f
        val maxDy = scaledHeight
        val minDyInt = (minDy - mMatrixOffsetY).toInt()
        val maxDyInt = (maxDy - mMatrixOffsetY).toInt()
        val clampRange = IntRange(minOf(minDyInt, maxDyInt), maxOf(minDyInt, maxDyInt))
        return minOf(maxOf(dy, maxDyInt.toFloat()), minDyInt.toFloat())
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The fit runs once per image, and only after both intrinsic sizes are positive.
        if (!mFitCalculated && mIntrinsicW > 0 && mIntrinsicH > 0) {
            val viewAspect = width.toFloat() / height
            val imageAspect = mIntrinsicW.toFloat() / mIntrinsicH

            // Image relatively wider than the view: fit the width and centre vertically. Example:
            // view 1080x1920 and image 1000x1000 give fit scale 1.08 and a vertical offset of
            // (1920 − 1080) / 2 = 420.
            if (viewAspect < imageAspect) {
                mMinScale = width.toFloat() / mIntrinsicW
                mMatrixOffsetX = 0f
                mMatrixOffsetY = (height - mIntrinsicH * mMinScale) / 2f
            } else {
                // Otherwise fit the height and centre horizontally. Example: view 1080x1620 and
                // image 800x1200 have equal aspects, so the fit scale is 1.35 and the horizontal
                // offset is 0.
                mMinScale = height.toFloat() / mIntrinsicH
                mMatrixOffsetX = (width - mIntrinsicW * mMinScale) / 2f
                mMatrixOffsetY = 0f
            }
            mFitCalculated = true
        }
        // The matrix is rebuilt from scratch on every pass, so changing mScaleFactor, mDx or mDy
        // and redrawing moves the image. Scale is applied before translate, so the offsets stay in
        // view pixels.
        mScaleMatrix.reset()
        val totalScale = mMinScale * mScaleFactor
        mScaleMatrix.postScale(totalScale, totalScale)
        mScaleMatrix.postTranslate(mMatrixOffsetX + mDx, mMatrixOffsetY + mDy)
        imageMatrix = mScaleMatrix
    }

    fun animateScale(targetScale: Float) {
        // Stretches the pan's distance from the base offset by the zoom ratio. Example: base 0 and
        // mDx −200 at zoom 1, going to zoom 2, gives −400, which is then clamped for zoom 2.
        val endDxBase = mBaseDx + (mDx - mBaseDx) / mScaleFactor * targetScale
        val endDyBase = mBaseDy + (mDy - mBaseDy) / mScaleFactor * targetScale
        val clampedEndDx = clampDx(endDxBase, targetScale)
        val clampedEndDy = clampDy(endDyBase, targetScale)
        // All three holders run on one animator so zoom and pan finish together; each value is
        // keyed by its given name for the update listener.
        val scaleSpring = PropertyValuesHolder.ofFloat(
            "mScaleFactor", mScaleFactor, targetScale
        )
        val dxSpring = PropertyValuesHolder.ofFloat(
            "mDx", mDx, clampedEndDx
        )
        val dySpring = PropertyValuesHolder.ofFloat(
            "mDy", mDy, clampedEndDy
        )
        // The one shared animator is restarted with the new start and end values.
        mScaleAnim.apply {
            setValues(scaleSpring, dxSpring, dySpring)
            start()
        }
    }

    fun setImageSize(w: Int, h: Int) {
        // Non-positive sizes are ignored, which covers drawables that report −1 for no intrinsic
        // size.
        if (w > 0 && h > 0) {
            mIntrinsicW = w
            mIntrinsicH = h
            val lp = layoutParams
            // The view is resized only inside a ConstraintLayout; the ratio is cleared so the
            // explicit width and height apply.
            if (lp is ConstraintLayout.LayoutParams) {
                lp.dimensionRatio = null
                lp.width = config.width
                val viewW = config.width
                // Height keeps the image aspect at width config.width. Example: b 1080, image 800x1200
                // gives 1620.
                val viewH = (viewW.toFloat() / w * h).toInt()
                lp.height = viewH
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Debug overlay: a line along the bottom plus text with the position and the view and
        // image sizes, drawn only after setPosition gives a non-negative value.
        if (mPosition >= 0) {
            canvas.drawLine(0f, canvas.height.toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), debugPaint)
            canvas.drawText(
                "p = " + mPosition + " vw = " + canvas.width + " vh = " + canvas.height + " iw = " + mIntrinsicW + " ih = " + mIntrinsicH,
                debugTextSizePx,
                canvas.height.toFloat() - debugTextSizePx,
                debugPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // the action and the config are read without further use
        event?.actionMasked
        config
        return super.onTouchEvent(event)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (bm != null) {
            // The size is stored and the fit flag cleared before the image is handed over, so the
            // next draw refits to this image; a null bitmap leaves size and fit unchanged.
            setImageSize(bm.width, bm.height)
            mFitCalculated = false
        }
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            // Same as for bitmaps, using the drawable's intrinsic size.
            setImageSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
            mFitCalculated = false
        }
        super.setImageDrawable(drawable)
    }

    // The zoom state above under the names the gesture and animation listeners use.
    var scale: Float
        get() = mScaleFactor
        set(value) {
            mScaleFactor = value
        }
    var translateX: Float
        get() = mDx
        set(value) {
            mDx = value
        }
    var translateY: Float
        get() = mDy
        set(value) {
            mDy = value
        }
    var focusX = 0f
    var focusY = 0f
    var previousScale = 1f
    var scaling = false
    val isScaling get() = scaling
    val flingAnimator get() = mPanAnim
    val gestureConfig get() = config

    /**
     * Aliases for clampDx and clampDy under the names the listeners use.
     */
    fun clampTranslationX(dx: Float, scale: Float) = clampDx(dx, scale)

    fun clampTranslationY(dy: Float, scale: Float) = clampDy(dy, scale)
}
