/*
 * Draws a text view inside a rounded-rectangle or circular clip and can stroke a border along the
 * same shape. Attribute values or property setters set the radii, circle mode and border, and each
 * setter calls invalidate(). The draw override rebuilds mPath for the current size, clips the
 * canvas to it, installs an outline provider reading it, lets the text view draw, then strokes the
 * border before restoring the canvas.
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
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min
import styleable.RoundViewStyleable

class RoundTextView : AppCompatTextView {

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
     * A value of 0 is never returned; it falls back to radius.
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
     * Two entries per corner, one x and one y radius, in the order addRoundRect needs.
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

    /**
     * With no attributes, initAttrs is skipped, leaving zero radii, no border and a white border
     * colour.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, RoundViewStyleable.RoundTextView).apply {
                isCircle = getBoolean(2, false)
                // Read before the corners so each corner can default to it.
                radius = getDimension(3, 0f)
                radiusTopLeft = getDimension(6, radius)
                radiusTopRight = getDimension(7, radius)
                radiusBottomLeft = getDimension(4, radius)
                radiusBottomRight = getDimension(5, radius)
                borderWidth = getDimension(1, 0f)
                borderColor = getColor(0, Color.WHITE)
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
            // Overwrites radius with half the smaller side on every draw, so a 100x60 view gets
            // 30.
            radius = min(halfWidth, halfHeight)
            mPath.addCircle(halfWidth, halfHeight, radius, Path.Direction.CW)
        } else {
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        }
        // Clipping before super.draw keeps the background and the text inside the shape.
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
            // The doubled stroke leaves exactly borderWidth visible inside the clip, for example 4
            // from a width of 8.
            mPaint.strokeWidth = 2 * this.borderWidth
            mPaint.color = this.borderColor
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }
}
