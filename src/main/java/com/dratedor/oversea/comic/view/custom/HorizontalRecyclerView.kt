/*
 * On each touch move, decides who owns the gesture by comparing total horizontal and vertical
 * travel since the down event. It tells the parents through requestDisallowInterceptTouchEvent
 * before RecyclerView handles the event.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal list inside vertical lists and pagers: a drag that is more horizontal than
 * vertical stays with this list, any other drag goes back to the parents.
 */
class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Parents are kept out from the down event on, so the first move is still seen
                // here.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE ->
                parent?.requestDisallowInterceptTouchEvent(abs(ev.x - downX) > abs(ev.y - downY))
        }
        return super.dispatchTouchEvent(ev)
    }
}
