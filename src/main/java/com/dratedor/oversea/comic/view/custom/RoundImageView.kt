/*
 * Clips an image view to a circle or a rounded rectangle and can stroke a border around it. In
 * circle mode, onMeasure squares the view and onSizeChanged sets cornerRadius to half the smaller
 * side if no radius was given. onDraw then clips and strokes a circle centered at (cornerRadius,
 * cornerRadius). In rectangle mode, each corner radius that is zero falls back to cornerRadius.
 * The border path is inset by half the stroke, and the clip uses the padding box with those radii
 * widened by half the stroke. The clip is set before the image is drawn, and the border is drawn
 * after it. The paths and rects are fields that are reset and refilled on each draw.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import attrs.Styleables
import kotlin.math.max

class RoundImageView : AppCompatImageView {
    /**
     * In circle mode this is both the circle's radius and its center coordinate.
     */
    private var cornerRadius = 0f
    /**
     * The corner fields are overwritten in place in onDraw, so after the first clipped draw a zero
     * is replaced by cornerRadius for good.
     */
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private val circle: Boolean
    private val borderWidth: Float
    private val borderPaint: Paint

    private val clipPath = Path()
    private val borderPath = Path()

    private val clipRect = RectF()
    private val borderRect = RectF()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val ta = context.obtainStyledAttributes(attrs, Styleables.roundImageView)
        circle = ta.getBoolean(5, false)
        val borderColor = ta.getColor(0, 0)
        borderWidth = ta.getDimension(1, 0f)
        cornerRadius = ta.getDimension(4, 0f)
        topLeftRadius = ta.getDimension(6, 0f)
        topRightRadius = ta.getDimension(7, 0f)
        bottomLeftRadius = ta.getDimension(2, 0f)
        bottomRightRadius = ta.getDimension(3, 0f)
        ta.recycle()
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        val halfBorder = borderWidth / 2
        val radius = cornerRadius
        val mCircle = circle
        val mBorderPath = borderPath

        // 1.裁剪
        if (radius > 0f || topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            val mClipPath = clipPath
            mClipPath.reset()
            mBorderPath.reset()
            if (mCircle) {
                // 计算保留半径内内容: 控件宽高最小值 / 2 - 内边距最大值
                var maxPadding = paddingLeft
                val paddings = intArrayOf(paddingTop, paddingRight, paddingBottom)
                for (padding in paddings) {
                    maxPadding = max(maxPadding, padding)
                }
                // Example: 100x100 view, cornerRadius 50, largest padding 8, which gives a clip
                // circle of radius 42 at (50, 50).
                val clipRadius = this.cornerRadius - maxPadding
                val centerXY = this.cornerRadius
                mClipPath.addCircle(centerXY, centerXY, clipRadius, Path.Direction.CW)
            } else {
                // Example: cornerRadius 12 and topLeft 20 with the rest zero give radii 20, 12,
                // 12, 12.
                if (topLeftRadius == 0f) {
                    topLeftRadius = this.cornerRadius
                }
                if (topRightRadius == 0f) {
                    topRightRadius = this.cornerRadius
                }
                if (bottomLeftRadius == 0f) {
                    bottomLeftRadius = this.cornerRadius
                }
                if (bottomRightRadius == 0f) {
                    bottomRightRadius = this.cornerRadius
                }
                // The x and y radius pairs run top-left, top-right, bottom-right, bottom-left, the
                // order Path.addRoundRect expects.
                val radii = floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
                )
                // 边框Rect
                var left: Float = paddingLeft + halfBorder
                // The stroke is centered on the path, so insetting by half its width keeps the
                // whole border inside the padding box.
                var top: Float = paddingTop + halfBorder
                var right: Float = measuredWidth - paddingRight - halfBorder
                var bottom: Float = measuredHeight - paddingBottom - halfBorder
                borderRect.set(left, top, right, bottom)
                mBorderPath.addRoundRect(borderRect, radii, Path.Direction.CW)
                // 裁剪Rect
                if (halfBorder > 0) {
                    // The clip rect is half a stroke larger on each side, so positive radii grow
                    // by the same amount to stay concentric with the border, e.g. 12 with a 4 px
                    // border becomes 14. Zero corners stay square.
                    for (i in radii.indices) {
                        if (radii[i] > 0) {
                            radii[i] += halfBorder
                        }
                    }
                }
                left = paddingLeft.toFloat()
                top = paddingTop.toFloat()
                right = (measuredWidth - paddingRight).toFloat()
                bottom = (measuredHeight - paddingBottom).toFloat()
                clipRect.set(left, top, right, bottom)
                mClipPath.addRoundRect(clipRect, radii, Path.Direction.CW)
            }
            // Clipping before super.onDraw limits the image to the shape.
            canvas.clipPath(mClipPath)
        } else {
            mBorderPath.reset()
            mBorderPath.addRect(
                paddingLeft + halfBorder,
                paddingTop + halfBorder,
                measuredWidth - paddingRight - halfBorder,
                measuredHeight - paddingBottom - halfBorder,
                Path.Direction.CW
            )
        }
        // The image is drawn inside the clip, and the border comes afterwards so it lies on top.
        super.onDraw(canvas)

        // 2.绘制边框
        if (halfBorder > 0) {
            val targetBorderPaint = borderPaint
            if (targetBorderPaint != null) {
                if (mCircle) {
                    // 计算绘制半径内内容: 控件宽高最小值 / 2 - 内边距最大值 - 画笔一半宽度(偏移量)
                    var maxPadding = paddingLeft
                    val paddings = intArrayOf(paddingTop, paddingRight, paddingBottom)
                    for (padding in paddings) {
                        maxPadding = max(maxPadding, padding)
                    }
                    // Example: cornerRadius 50, border 4, largest padding 8 give radius 40, so the
                    // stroke's outer edge lands at 42, on the clip circle.
                    val drawRadius = cornerRadius - halfBorder - maxPadding
                    val centerXY = cornerRadius
                    canvas.drawCircle(centerXY, centerXY, drawRadius, targetBorderPaint)
                } else {
                    canvas.drawPath(mBorderPath, targetBorderPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Squares only when both sizes are positive and differ, e.g. 200x150 becomes 150x150. Any
        // other case uses the default measuring.
        if (circle && widthSize > 0 && heightSize > 0 && widthSize != heightSize) {
            val finalSize = if (widthSize > heightSize) heightSize else widthSize
            setMeasuredDimension(finalSize, finalSize)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only while no radius is set, so a radius from XML is kept. For example, 150x120
        // gives 60.
        if (circle && cornerRadius <= 0) {
            cornerRadius = (if (w > h) h else w) / 2f
        }
    }
}
