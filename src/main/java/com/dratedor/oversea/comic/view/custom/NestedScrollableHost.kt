/*
 * Steers only the parents' interception and never intercepts itself: it always returns
 * FrameLayout's default. It acts only when it has a first child.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Wraps a horizontally scrolling child (a ViewPager2) inside scrolling parents: a horizontal drag
 * stays with the child while it can still scroll that way; vertical drags, and horizontal ones the
 * child cannot follow, go to the parents.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    // Parents are barred from the down event until the drag passes touch slop.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    // Below slop on both axes, the earlier choice stands. Example with slop 16: dx
                    // 20 and dy 5 on a child at its first page checks canScrollHorizontally(-1),
                    // which is false, so the parents may take the drag.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // A positive dx drags the content toward its start, hence direction -1.
                        val keep = abs(dx) > abs(dy) && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        parent?.requestDisallowInterceptTouchEvent(keep)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
