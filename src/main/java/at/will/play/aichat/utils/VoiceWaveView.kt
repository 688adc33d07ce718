/*
 * Draws thirteen white rounded bars and requests a new frame after each draw while shown, so the
 * wave keeps moving. No state is kept between frames; each frame derives the heights from the
 * clock.
 */
package at.will.play.aichat.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/**
 * The voice wave under a call's caller: a row of rounded bars, centred vertically, whose heights
 * rise and fall in a travelling wave while the view is shown.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val barCount = 13

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        // Bars and gaps share the width equally; each bar's height follows a sine wave whose phase
        // moves with time and with the bar's place, so the wave runs sideways.
        val step = w.toFloat() / (barCount * 2 - 1)
        val radius = step / 2
        // The phase rises by one radian every 160 ms.
        val phase = SystemClock.uptimeMillis() / 160.0
        val centerY = paddingTop + h / 2f
        for (i in 0 until barCount) {
            // Heights stay between 20% and 100% of the content height, so a bar never disappears.
            val level = 0.2f + 0.8f * abs(sin(phase + i * 0.6)).toFloat()
            val half = h * level / 2
            val left = paddingLeft + i * 2 * step
            canvas.drawRoundRect(left, centerY - half, left + step, centerY + half, radius, radius, paint)
        }
        // Once the view is no longer shown, no further frame is requested and the animation loop
        // stops until the view draws again.
        if (isShown) postInvalidateOnAnimation()
    }
}
