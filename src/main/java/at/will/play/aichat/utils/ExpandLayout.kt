/*
 * Animates its own layout height between zero and its content's measured height. initExpand sets
 * the starting state directly. expand and collapse call toggleExpand only when the state differs.
 * toggleExpand flips the flag, cancels any running animation, measures the wanted height and
 * animates layoutParams.height from the current height to that target. setContentHeight does
 * nothing while the view has no layout params, so it only takes effect once the view has a parent.
 */
package at.will.play.aichat.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd

/**
 * Layout that folds its content away to zero height and unfolds it to the content's full height,
 * animating the height in between.
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isExpand = true
    private var animationDuration = 300L
    private var onToggleStart: (() -> Unit)? = null
    private var animator: ValueAnimator? = null

    /**
     * Sets the state at once, without animation and without the toggle listener; later toggles
     * animate over [animationDuration] milliseconds.
     */
    fun initExpand(isExpand: Boolean, animationDuration: Long) {
        this.isExpand = isExpand
        this.animationDuration = animationDuration
        setContentHeight(if (isExpand) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
    }

    /** Called at the start of every toggle, before the height starts to change. */
    fun setOnToggleStartListener(listener: () -> Unit) {
        onToggleStart = listener
    }

    fun expand() {
        if (!isExpand) toggleExpand()
    }

    fun collapse() {
        if (isExpand) toggleExpand()
    }

    fun toggleExpand() {
        onToggleStart?.invoke()
        isExpand = !isExpand
        // Cancelling first lets a toggle made mid-animation start from the height reached so far,
        // instead of two animators writing the height at once.
        animator?.cancel()
        // The full height is what the content measures to at this width with no height limit.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Collapsing targets 0. Expanding targets the measured height; content that measures 240
        // pixels at this width animates from the current height up to 240.
        val target = if (isExpand) measuredHeight else 0
        animator = ValueAnimator.ofInt(height, target).apply {
            duration = animationDuration
            addUpdateListener { setContentHeight(it.animatedValue as Int) }
            // Once open it wraps its content again, so later content changes resize it.
            doOnEnd { if (isExpand) setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT) }
            start()
        }
    }

    private fun setContentHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = height
        // Reassigning the params makes the view request a new layout with the new height.
        layoutParams = params
    }
}
