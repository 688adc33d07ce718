/*
 * Draws a square tag whose canvas is turned 45 degrees clockwise about its center, then paints a
 * thick band across the diagonal and centers the text on that band. The text, text color, text
 * size, band color and band-thickness ratio come from XML attributes once in init. setText later
 * replaces the text and redraws. Nothing is drawn while the text is empty.
 */
package com.dratedor.oversea.comic.view.custom

import util.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import attrs.Styleables

class RotationTagTextView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val textPaint:Paint
    /**
     * Band thickness as a multiple of the text's half height, so the band grows with the text
     * size.
     */
    var strokeRatio = 3F
    private var text = ""
    private val strokePaint:Paint
    init {
        val arr = context.obtainStyledAttributes(attrs, Styleables.rotationTagTextView)
        text = arr.getString(2)?:""
        val textColor = arr.getColor(3,Color.parseColor("#333333"))
        val textSize = arr.getDimension(4,DisplayUtils.dpToPx(10F))
        val fillColor = arr.getColor(0,Color.parseColor("#FFD049"))
        strokeRatio = arr.getFloat(1,3F)
        arr.recycle()
        textPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            setTextSize(textSize)
            isFakeBoldText = true
        }
        strokePaint = Paint().apply {
            style = Paint.Style.FILL
            color = fillColor
        }
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //保持正方形
        val ws = MeasureSpec.getSize(widthMeasureSpec)
        val hs = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the smaller of the two spec sizes and overrides what super measured, e.g. 120 by
        // 80 becomes 80 by 80.
        val size = if (ws>=hs) hs else ws
        setMeasuredDimension(size, size)
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //顺时针旋转45度
        canvas.rotate(45F,(width/2).toFloat(),(width/2).toFloat())
        if (text.isNotEmpty()){
            //计算文字高度，进行居中绘制
            val textFontMetrics = textPaint.fontMetricsInt
            val textHeight = textFontMetrics.bottom - textFontMetrics.top
            // Integer math, e.g. top -12 and bottom 3 give height 15, then 15/2 = 7 and 7 - 3 = 4,
            // which is later added to the band's y to place the baseline.
            val strHalfHeight = (textHeight / 2) - textFontMetrics.bottom
            // With the default ratio 3 and a half height of 4, the band is 24 px thick.
            val strokeWidth = strokeRatio * 2 * (strHalfHeight)
            strokePaint.strokeWidth = strokeWidth
            // For width 100 and stroke 24, the band's center line sits at y = 38.
            val centerY = (width - strokeWidth) / 2
            //斜边长
            val length = Math.sqrt((2 * width * width).toDouble())
            //线条两端各自延长的长度
            val f = ((length - width) / 2).toFloat()
            //画线
            canvas.drawLine(
                    0 - f, centerY.toFloat(), width + f, centerY.toFloat(), strokePaint
            )
            //绘制水平居中，垂直居中text
            val textLength = textPaint.measureText(text,0,text.length)
            val textStartX = (width-textLength)/2
            // The text is drawn along the same line as the band, which keeps it inside the band.
            canvas.drawText(text,textStartX , strHalfHeight + centerY, textPaint)
        }
    }

}
