/*
 * Gives a ConstraintLayout a rounded-rectangle or circular shape by clipping its background and
 * children to one path, with an optional border stroked on top. Radii, circle mode and border come
 * from XML attributes or from the public properties, and each setter calls invalidate(). On every
 * draw, mPath is rebuilt from the current width and height and shared by the clip, the outline
 * provider and the border. Drawing is forced on in init, because otherwise this override may never
 * run for the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.min
import styleable.RoundViewStyleable

class RoundLayout : ConstraintLayout {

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
     * A stored 0 falls back to radius, so this corner is square only when radius is also 0.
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
     * Eight values, an x and a y radius per corner, in the corner order Path.addRoundRect reads:
     * top-left, top-right, bottom-right, bottom-left.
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

    // A view group without a background would skip draw(), and with it the clip and the border.
    init {
        setWillNotDraw(false)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleAttr: Int) : super(context, attrs, defStyle, defStyleAttr) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, RoundViewStyleable.RoundLayout).apply {
                isCircle = getBoolean(2, false)
                radius = getDimension(3, 0f)
                // Radius is already set here, so a missing corner attribute stores the general
                // radius.
                radiusTopLeft = getDimension(6, radius)
                radiusTopRight = getDimension(7, radius)
                radiusBottomLeft = getDimension(4, radius)
                radiusBottomRight = getDimension(5, radius)
                borderWidth = getDimension(1, 0f)
                borderColor = getColor(0, Color.WHITE)
                // Called only after every value has been read from the TypedArray.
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
            // This runs on every draw in circle mode, and the setter then calls invalidate() from
            // inside draw. A 100x60 layout gets radius 30, which corners left at 0 keep if
            // isCircle is turned off.
            radius = min(halfWidth, halfHeight)
            mPath.addCircle(halfWidth, halfHeight, radius, Path.Direction.CW)
        } else {
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        }
        // Because the clip comes before super.draw, the background and every child drawn by the
        // layout stay inside the path.
        canvas.clipPath(mPath)
        // A new provider is set on every draw and reads mPath only when the outline is queried.
        // The path is copied into the outline only from API 30 (R).
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline?.setPath(mPath)
                }
            }
        }
        super.draw(canvas)
        if (this.borderWidth > 0f) {
            // Twice borderWidth, because the outer half of the centred stroke is clipped away. A
            // borderWidth of 2 shows 2 pixels inside the edge.
            mPaint.strokeWidth = 2 * this.borderWidth
            mPaint.color = this.borderColor
            canvas.drawPath(mPath, mPaint)
        }
        // Pairs with the save() at the top, so the clip does not carry over to whatever the parent
        // draws next.
        canvas.restore()
    }
}
