/*
 * Clips everything the image view draws to one path: either a rounded rectangle with four corner
 * radii, or a circle fitted to the view's size. It can also stroke a border along that same path.
 * Settings come from XML attributes at construction or from the public properties later, and every
 * setter calls invalidate() so the next draw uses the new value. Each draw rebuilds the shared
 * mPath from the current size, then uses it for the canvas clip, the outline provider and the
 * border stroke.
 */
package com.welbeno.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import styleable.RoundViewStyleable

class RoundImageView : AppCompatImageView {

    var isCircle: Boolean = false
        set(value) {
            field = value
            this.invalidate()
        }
    var radius: Float = 0f
        set(value) {
            field = value
            this.invalidate()
        }
    /**
     * A stored 0 means "use radius". With radius 8, setting this to 0 still returns 8, so a square
     * corner needs radius itself to be 0 as well.
     */
    var radiusTopLeft: Float = 0f
        get() = if (field == 0f) radius else field
        set(value) {
            field = value
            this.invalidate()
        }
    var radiusTopRight: Float = 0f
        get() = if (field == 0f) radius else field
        set(value) {
            field = value
            this.invalidate()
        }
    var radiusBottomRight: Float = 0f
        get() = if (field == 0f) radius else field
        set(value) {
            field = value
            this.invalidate()
        }
    var radiusBottomLeft: Float = 0f
        get() = if (field == 0f) radius else field
        set(value) {
            field = value
            this.invalidate()
        }
    var borderColor: Int = Color.WHITE
        set(value) {
            field = value
            this.invalidate()
        }
    var borderWidth: Float = 0f
        set(value) {
            field = value
            this.invalidate()
        }

    private val mPath = Path()
    private val mPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var rectF = RectF()
    /**
     * Built fresh on every read as x/y pairs in the order Path.addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left. Radius 8 with radiusTopLeft 16 gives
     * [16,16,8,8,8,8,8,8].
     */
    private val radiusArray: FloatArray
        get() = FloatArray(8) {
            when (it) {
                0, 1 -> radiusTopLeft
                2, 3 -> radiusTopRight
                4, 5 -> radiusBottomRight
                6, 7 -> radiusBottomLeft
                else -> 0f
            }
        }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, RoundViewStyleable.RoundImageView).apply {
                isCircle = getBoolean(10, false)
                radius = getDimension(11, 0f)
                // Radius must be read before the corners because each corner attribute defaults to
                // it.
                radiusTopLeft = getDimension(14, radius)
                radiusTopRight = getDimension(15, radius)
                radiusBottomLeft = getDimension(12, radius)
                radiusBottomRight = getDimension(13, radius)
                borderWidth = getDimension(9, 0f)
                borderColor = getColor(8, Color.WHITE)
                recycle()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        mPath.reset()
        if (isCircle) {
            val halfWidth = width / 2f
            val halfHeight = height / 2f
            val fitted = min(halfWidth, halfHeight)
            // The fitted radius is written back into radius, so a 100x60 view gets 30, and corners
            // left at 0 return 30 if isCircle is later turned off. Writing only on change stops
            // the setter's invalidate() from firing on every draw.
            if (radius != fitted) radius = fitted
            mPath.addCircle(halfWidth, halfHeight, radius, Path.Direction.CW)
        } else {
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        }
        canvas.clipPath(mPath)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline?.setPath(mPath)
                }
            }
        }
        super.draw(canvas)
        if (this.borderWidth > 0f) {
            // The stroke is centred on the path, and its outer half falls outside the clip.
            // Doubling it leaves borderWidth visible: 3 becomes 6, of which 3 show inside the
            // edge.
            mPaint.strokeWidth = 2 * this.borderWidth
            mPaint.color = this.borderColor
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }
}
