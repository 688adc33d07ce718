/*
 * Draws progress against maxProgress on every onDraw. Touches go first to a GestureDetectorCompat
 * built with ReadGestureListener, which receives this view and shares the public dragState and
 * progress with it. When a horizontal drag ends, onTouchEvent resets dragState to DOWN and calls
 * every added listener with the final progress.
 */
package com.dratedor.oversea.comic.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.reader.ReadGestureListener
import app.widget.DragState

/**
 * The reader's slider (page progress and brightness): a rounded track filled up to [progress] of
 * [maxProgress], with a round thumb. A horizontal drag moves it (ReadGestureListener kind 1); when
 * the finger lifts after such a drag, the change listeners get the new progress.
 */
class IconProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var dragState = DragState.DOWN
    var progress = 0f
    var maxProgress = 100f

    private val density = resources.displayMetrics.density
    /**
     * Sizes are in pixels: with density 2, the thumb radius is 18 and the track height is 8.
     */
    private val thumbRadius = 9 * density
    private val trackHeight = 4 * density

    /** Padding at both ends of the track, so the thumb stays inside the view. */
    val barPadding get() = thumbRadius
    val barWidth get() = width.toFloat()

    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private val listeners = ArrayList<(Float) -> Unit>()
    private val detector = GestureDetectorCompat(context, ReadGestureListener(this, 1))
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4DFFFFFF") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun addOnChangeListener(listener: (Float) -> Unit) {
        listeners.add(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        val action = event.actionMasked
        // Only an up or cancel ending a HORIZONTAL drag reports a value, so a tap or a vertical
        // drag reports nothing.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) &&
            dragState == DragState.HORIZONTAL
        ) {
            dragState = DragState.DOWN
            listeners.forEach { it(progress) }
        }
        // The event counts as handled if the detector took it, otherwise View's default decides.
        return handled || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        val usable = barWidth - barPadding * 2
        val cy = height / 2f
        // Example: width 200 px at density 1 gives usable 182, and progress 50 of 100 puts the
        // thumb at x = 9 + 91 = 100. Progress above the maximum stays at the end. A maxProgress of
        // 0 or less keeps the thumb at the start.
        val fraction = if (maxProgress > 0f) (progress / maxProgress).coerceIn(0f, 1f) else 0f
        val x = barPadding + usable * fraction
        val half = trackHeight / 2
        canvas.drawRoundRect(barPadding, cy - half, barPadding + usable, cy + half, half, half, trackPaint)
        // The fill and the thumb share the same paint.
        canvas.drawRoundRect(barPadding, cy - half, x, cy + half, half, half, fillPaint)
        canvas.drawCircle(x, cy, thumbRadius, fillPaint)
    }
}
