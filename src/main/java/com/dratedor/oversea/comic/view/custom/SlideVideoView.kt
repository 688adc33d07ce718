/*
 * Inflates the video area layout into a frame and turns only short taps into clicks. onTouchEvent
 * stores the down point, and on up it calls performClick when movement on both axes is below the
 * system touch slop. touchSlop is read in init and used by every check.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.dratedor.oversea.comic.R
import kotlin.math.abs

/**
 * 自定义view，视频区域，轻触时触发点击
 */
class SlideVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The platform's touch slop in pixels, scaled for screen density.
     */
    private val touchSlop: Int
    private var downX = 0
    private var downY = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                // Returning true on down is what makes the later up event of the same gesture
                // reach this view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x.toInt()
                val upY = event.y.toInt()
                // Both axes must stay strictly under the slop, e.g. with slop 16, a move of 10 by
                // 20 gives no click.
                if (abs(upX - downX) < touchSlop && abs(upY - downY) < touchSlop) {
                    performClick()
                }
            }
        }
        // Every other event, including a null one, is reported as not handled.
        return false
    }

    companion object {
        const val DEFAULT_STATE=0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_slide_video_view, this, true)
        val imPlay: ImageView = findViewById(R.id.imPlay)!!
        val progressBar: ProgressBar = findViewById(R.id.progressBar)!!
        // 点击由onTouchEvent中的performClick触发
        setOnClickListener { }
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

}
