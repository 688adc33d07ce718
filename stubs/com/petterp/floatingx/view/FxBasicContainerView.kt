// Stand-in for com.petterp.floatingx.view.FxBasicContainerView (io.github.petterpx:floatingx, not served
// here): the frame that holds a floating view's layout over an activity's content, placed by the helper's
// gravity, dragged by touch and moved to an edge when let go.
package com.petterp.floatingx.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.helper.FxAppHelper

@SuppressLint("ViewConstructor")
class FxBasicContainerView(val helper: FxAppHelper, context: Context) : FrameLayout(context) {
    val viewHolder: FxViewHolder
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var placed = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var lastClickTime = 0L

    init {
        val content = LayoutInflater.from(context).inflate(helper.layoutId, this, false)
        addView(content)
        viewHolder = FxViewHolder(content)
        helper.viewLifecycle?.initView(viewHolder)
    }

    /** Layout params for the activity's content frame: the helper's size, pinned to the top left. */
    fun newLayoutParams(): FrameLayout.LayoutParams {
        val lp = helper.layoutParams
        return FrameLayout.LayoutParams(lp?.width ?: LayoutParams.WRAP_CONTENT, lp?.height ?: LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
    }

    /** Width and height of the frame this view floats in, or null while it is not attached. */
    fun parentSize(): Pair<Int, Int>? {
        val parent = parent as? ViewGroup ?: return null
        return parent.width to parent.height
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // the first layout places the view by its gravity; later ones keep it inside a resized parent
        if (!placed) {
            initLocation()
        } else {
            updateXY(x, y)
        }
    }

    private fun initLocation() {
        val (parentW, parentH) = parentSize() ?: return
        if (parentW == 0 || width == 0) return
        val margin = helper.borderMargin
        val gravity = helper.gravity.value
        val startX = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> margin[1]
            Gravity.RIGHT -> parentW - width - margin[3]
            else -> (parentW - width) / 2f
        }
        val startY = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> margin[0]
            Gravity.BOTTOM -> parentH - height - margin[2]
            else -> (parentH - height) / 2f
        }
        updateXY(startX + helper.offsetX, startY + helper.offsetY)
        placed = true
    }

    /** Moves the view at once, kept inside the parent less the border margins. */
    fun updateXY(x: Float, y: Float) {
        this.x = clampX(x)
        this.y = clampY(y)
    }

    /** Slides the view to the given place (clamped as [updateXY] does). */
    fun internalMoveToXY(x: Float, y: Float) {
        animate().x(clampX(x)).y(clampY(y)).setDuration(MOVE_DURATION).start()
    }

    private fun minX() = if (helper.enableHalfHide) -width / 2f else helper.borderMargin[1]

    private fun maxX(): Float {
        val parentW = parentSize()?.first ?: return x
        return if (helper.enableHalfHide) parentW - width / 2f else parentW - width - helper.borderMargin[3]
    }

    private fun minY() = helper.borderMargin[0]

    private fun maxY(): Float {
        val parentH = parentSize()?.second ?: return y
        return parentH - height - helper.borderMargin[2]
    }

    private fun clampX(value: Float) = value.coerceAtMost(maxX()).coerceAtLeast(minX())

    private fun clampY(value: Float) = value.coerceAtMost(maxY()).coerceAtLeast(minY())

    /** Stops a slide under way, before the view is taken away. */
    fun preCancelAction() {
        animate().cancel()
        dragging = false
    }

    fun onTouchDown(event: MotionEvent) {
        animate().cancel()
        downRawX = event.rawX
        downRawY = event.rawY
        downX = x
        downY = y
        dragging = false
    }

    /** Children keep their clicks; a move past the touch slop turns the gesture into a drag. */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_MOVE -> if (!dragging && pastSlop(event)) dragging = helper.displayMode.canDrag
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event)
                return helper.displayMode.canDrag || helper.clickListener != null
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pastSlop(event)) dragging = helper.displayMode.canDrag
                if (dragging) updateXY(downX + event.rawX - downRawX, downY + event.rawY - downRawY)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    if (helper.enableEdgeAdsorption) moveToEdge()
                } else {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (helper.enableEdgeAdsorption) moveToEdge()
            }
        }
        return true
    }

    /** Runs the helper's click listener, dropping clicks within its click time of the last one. */
    override fun performClick(): Boolean {
        super.performClick()
        val listener = helper.clickListener ?: return false
        val now = System.currentTimeMillis()
        if (now - lastClickTime < helper.clickTime) return false
        lastClickTime = now
        listener.onClick(this)
        return true
    }

    private fun pastSlop(event: MotionEvent) =
        Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop

    /** Slides the released view to the edge the helper's adsorb direction names. */
    fun moveToEdge() {
        val (parentW, parentH) = parentSize() ?: return
        val nearLeft = x + width / 2f < parentW / 2f
        val nearTop = y + height / 2f < parentH / 2f
        when (helper.adsorbDirection) {
            FxAdsorbDirection.LEFT -> internalMoveToXY(minX(), y)
            FxAdsorbDirection.RIGHT -> internalMoveToXY(maxX(), y)
            FxAdsorbDirection.HORIZONTAL -> internalMoveToXY(if (nearLeft) minX() else maxX(), y)
            FxAdsorbDirection.TOP -> internalMoveToXY(x, minY())
            FxAdsorbDirection.BOTTOM -> internalMoveToXY(x, maxY())
            FxAdsorbDirection.VERTICAL -> internalMoveToXY(x, if (nearTop) minY() else maxY())
        }
    }

    private companion object {
        const val MOVE_DURATION = 300L
    }
}
