/*
 * Turns nested-scroll overscroll from descendant scrolling views into a damped translation of the
 * scrolling target, then animates it back or parks it beside an edge view. Each target gets a
 * TargetScrollState in targetMap. onStartNestedScroll creates or resets it, onNestedPreScroll
 * retracts an existing translation, and onNestedScroll grows it from unconsumed deltas while
 * recording the last delta and time. onNestedFling stores velocities, and onStopNestedScroll uses
 * all of these to choose between springBackIfOverThreshold and animateStretch. The four optional
 * side views sit outside the layout's bounds and copy the target's translation through
 * syncSpringBackViews. Every callback is also forwarded to this layout's own nested-scroll
 * ancestors through childHelper.
 */
package app.animation

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParentHelper

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

abstract class SpringBackLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    NestedScrollingParent3, NestedScrollSpringListener {
    /**
     * Called by launchSpringBack right after the stay coroutine is launched, even when no
     * lifecycle scope was found.
     */
    var onStay: ((target: View, layout: SpringBackView) -> Unit)? = null
    /**
     * Called at the end of every syncSpringBackViews call with the target's current translation,
     * including for targets in disableStaying.
     */
    var onTranslation: ((target: View, tx: Float, ty: Float) -> Unit)? = null
    var onSpringBack: ((target: View) -> Unit)? = null
    /**
     * A target in this set has its state removed when its scroll starts, so every handler keyed on
     * targetMap skips it; its events are still forwarded to ancestors.
     */
    val disableNestedScrolling: MutableSet<View> = LinkedHashSet()
    /**
     * Targets here always spring straight back to zero and never move the side views.
     */
    val disableStaying: MutableSet<View> = LinkedHashSet()

    companion object {
        // Compared against the nested-scroll type; 0 is ViewCompat.TYPE_TOUCH, so branches keyed
        // on it handle finger-driven scrolls.
        const val IDLE_STATE = 0
        val HEAVINESS get() = 400f
        // Returns 400 / (400 + value), the share of each pixel of movement that is applied: 0
        // gives 1, 400 gives 0.5, 1200 gives 0.25. The further the target is already pulled, the
        // less it moves. Callers pass absolute translations.
        fun dampen(value: Float): Float {
            return 1 - value / (HEAVINESS + value)
        }
    }

    /**
     * These getters are re-read on each animation, so changing mockIOS affects the next animation,
     * not one already running.
     */
    private val SpringBackDuration get() = if (mockIOS) 600L else 400L
    private val SpringBackInterpolator get() = if (mockIOS) SpringInterpolator() else DecelerateInterpolator()
    private val StretchingDuration get() = if (mockIOS) 150L else 200L

    /**
     * Resolved on first use in launchSpringBack; if no lifecycle owner is found then, the cached
     * null means no stay job is ever launched.
     */
    private val lifecycleScope by lazy {
        findViewTreeLifecycleOwner()?.lifecycleScope
    }

    /**
     * Entries are created in onStartNestedScroll and removed only when a target in
     * disableNestedScrolling starts a scroll.
     */
    internal val targetMap: MutableMap<View, TargetScrollState> = LinkedHashMap()
    /**
     * Forwards start/stop, pre-scroll (only when nothing was consumed here), scroll and fling
     * events to this layout's own nested-scroll parents.
     */
    private val childHelper by lazy { NestedScrollingChildHelper(this) }
    private val parentHelper by lazy { NestedScrollingParentHelper(this) }

    // === internal states ===
    var mockIOS: Boolean = false

    /**
     * Each of the four setters detaches the old side view and attaches the new one as a child;
     * onLayout then places it just outside the matching edge.
     */
    var springBackViewToLeft: SpringBackView? = null
        set(value) {
            field?.let {
                removeView(it.view)
            }
            field = value
            value?.let {
                addView(it.view)
            }
        }
    var springBackViewToTop: SpringBackView? = null
        set(value) {
            field?.let {
                removeView(it.view)
            }
            field = value
            value?.let {
                addView(it.view)
            }
        }
    var springBackViewToRight: SpringBackView? = null
        set(value) {
            field?.let {
                removeView(it.view)
            }
            field = value
            value?.let {
                addView(it.view)
            }
        }
    var springBackViewToBottom: SpringBackView? = null
        set(value) {
            field?.let {
                removeView(it.view)
            }
            field = value
            value?.let {
                addView(it.view)
            }
        }

    /**
     * Needed both for childHelper forwarding and because onStartNestedScroll returns this flag to
     * accept scrolls.
     */
    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Accepts every nested scroll while nesting is enabled. A touch start (type 0) fully resets an
     * existing state: it cancels the running translation or stretch animation and any stay job,
     * and clears velocities, deltas and the stretching and settling flags, so this gesture can
     * settle again. A non-touch start keeps the state, so a fling continues from what the drag
     * left. A new target gets a state whose clock is the current time.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (target in disableNestedScrolling) {
            targetMap.remove(target)
        } else {
            // The translation replaces the target's own overscroll effect, so that effect is
            // turned off.
            target.overScrollMode = OVER_SCROLL_NEVER
            targetMap[target]?.apply {
                if (type == IDLE_STATE) {
                    cancelAction?.let { it() }
                    cancelAction?.let { it() }
                    cancelAction = null
                    job?.cancel()
                    job?.cancel()
                    job = null
                    this.axis = axes
                    this.velocityX = 0f
                    this.velocityY = 0f
                    this.deltaTime = 0L
                    this.deltaX = 0
                    this.deltaY = 0
                    this.stretching = false
                    this.settling = false
                }
            } ?: System.currentTimeMillis().let {
                targetMap[target] = TargetScrollState(
                    axis = axes,
                    clock = it
                )
            }
        }
        childHelper.startNestedScroll(axes, type)
        return isNestedScrollingEnabled
    }

    /**
     * Records the accepted axes in parentHelper.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            parentHelper.onNestedScrollAccepted(child, target, axes, type)
        } else {
            parentHelper.onNestedScrollAccepted(child, target, axes, type)
        }
    }

    /**
     * Before the target scrolls, a delta opposite to the current translation first pulls the
     * translation back toward zero. A positive translation (target moved right or down) is reduced
     * by positive dx or dy. For touch the step is damped. For example, translationX 400 and dx 100
     * give dampen(400) = 0.5, so translationX becomes 350 and all 100 px are reported consumed.
     * Fling steps use factor 1. The result is clamped at zero, so the sign never flips within one
     * call.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        targetMap[target]?.also {
            // handles horizontal direction
            if (target.translationX > 0 && dx > 0) {
                val rx = if (type != ViewCompat.TYPE_NON_TOUCH) dampen(abs(target.translationX)) else 1f
                (target.translationX - dx * rx).also { x ->
                    if (x >= 0f) {
                        target.translationX = x
                        consumed[0] = dx
                    } else {
                        target.translationX = 0f
                        consumed[0] = abs(x).toInt()
                    }
                }
                syncSpringBackViews(target)
            } else if (target.translationX < 0 && dx < 0) {
                val rx = if (type != ViewCompat.TYPE_NON_TOUCH) dampen(abs(target.translationX)) else 1f
                (target.translationX - dx * rx).also { x ->
                    if (x <= 0f) {
                        target.translationX = x
                        consumed[0] = dx
                    } else {
                        target.translationX = 0f
                        consumed[0] = abs(x).toInt()
                    }
                }
                syncSpringBackViews(target)
            } else {
                /* nop */
            }

            // handles vertical direction
            if (target.translationY > 0 && dy > 0) {
                val ry = if (type != ViewCompat.TYPE_NON_TOUCH) dampen(abs(target.translationY)) else 1f
                (target.translationY - dy * ry).also { y ->
                    if (y >= 0f) {
                        target.translationY = y
                        consumed[1] = dy
                    } else {
                        target.translationY = 0f
                        consumed[1] = abs(y).toInt()
                    }
                }
                syncSpringBackViews(target)
            } else if (target.translationY < 0 && dy < 0) {
                val ry = if (type != ViewCompat.TYPE_NON_TOUCH) dampen(abs(target.translationY)) else 1f
                (target.translationY - dy * ry).also { y ->
                    if (y <= 0f) {
                        target.translationY = y
                        consumed[1] = dy
                    } else {
                        target.translationY = 0f
                        consumed[1] = abs(y).toInt()
                    }
                }
                syncSpringBackViews(target)
            } else {
                /* nop */
            }
        }

        // Ancestors see the pre-scroll only when this layout consumed nothing on either axis.
        if (consumed.sum() == 0) {
            childHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type)
        }
    }

    /**
     * Only an axis where the target consumed nothing yet had leftover delta moves the translation,
     * opposite to the leftover and damped by the current offset. For example, dyUnconsumed -100
     * from translationY 0 gives 100; another -100 gives 100 + 100 * 0.8 = 180. Flings are damped
     * too. Nothing is written to consumed, so ancestors receive the full leftover.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
        consumed: IntArray
    ) {
        targetMap[target]?.also {
            // handles horizontal direction
            if (dxConsumed == 0 && dxUnconsumed != 0) {
                val rx = dampen(abs(target.translationX))
                (target.translationX - dxUnconsumed * rx).also { x ->
                    target.translationX = x
                }
                syncSpringBackViews(target)
            }

            // handles vertical direction
            if (dyConsumed == 0 && dyUnconsumed != 0) {
                val ry = dampen(abs(target.translationY))
                (target.translationY - dyUnconsumed * ry).also { y ->
                    target.translationY = y
                }
                syncSpringBackViews(target)
            }

            // records velocity
            System.currentTimeMillis().also { time ->
                it.deltaTime = time - it.clock
                // The total delta and the time since the previously recorded call feed
                // animateStretch's velocity estimate.
                it.deltaX = (dxConsumed + dxUnconsumed)
                it.deltaY = (dyConsumed + dyUnconsumed)
                it.clock = time
            }
        }
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed)
    }

    /**
     * Forwarding stops first; then the target's state picks the end behaviour. An axis value
     * combining both flags matches neither branch, so nothing is animated for it.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        childHelper.stopNestedScroll(type)
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            parentHelper.onStopNestedScroll(target, type)
        } else {
            parentHelper.onStopNestedScroll(target, type)
        }

        targetMap[target]?.also {
            when (type) {
                // On touch release with a nonzero translation, fling = |v| * v / 12000 using
                // velocities from onNestedFling. For example, velocityY 3000 gives 750, so a
                // translationY of 200 is left for the fling's own stop, while 900 springs back
                // now. With zero velocity, any translation springs back. Only velocity in the
                // direction pre-scroll uses to retract the translation can skip this.
                IDLE_STATE -> {
                    when (it.axis) {
                        ViewCompat.SCROLL_AXIS_HORIZONTAL -> {
                            if (target.translationX != 0f) {
                                // do 1st test
                                val fling = abs(it.velocityX) / 3f / 1000 * it.velocityX / 4f
                                if (target.translationX > 0 && target.translationX > fling) {
                                    // spring back it
                                    springBackIfOverThreshold(target as ViewGroup)
                                } else if (target.translationX < 0 && target.translationX < fling) {
                                    // spring back it
                                    springBackIfOverThreshold(target as ViewGroup)
                                } else {
                                    // do nothing
                                }
                            }
                        }

                        ViewCompat.SCROLL_AXIS_VERTICAL -> {
                            if (target.translationY != 0f) {
                                // do 1st test
                                val fling = abs(it.velocityY) / 3f / 1000 * it.velocityY / 4f
                                if (target.translationY > 0 && target.translationY > fling) {
                                    // spring back it
                                    springBackIfOverThreshold(target as ViewGroup)
                                } else if (target.translationY < 0 && target.translationY < fling) {
                                    // spring back it
                                    springBackIfOverThreshold(target as ViewGroup)
                                } else {
                                    // do nothing
                                }
                            }
                        }
                    }
                }

                // When a fling stops, a remaining translation springs back. With zero translation
                // and at least one recorded scroll delta since the reset (deltaTime > 0), the
                // target gets a stretch animation instead.
                ViewCompat.TYPE_NON_TOUCH -> {
                    when (it.axis) {
                        ViewCompat.SCROLL_AXIS_HORIZONTAL -> {
                            if (target.translationX != 0f) {
                                springBackIfOverThreshold(target as ViewGroup)
                            } else if (it.deltaTime > 0L) {
                                animateStretch(target as ViewGroup)
                            }
                        }

                        ViewCompat.SCROLL_AXIS_VERTICAL -> {
                            if (target.translationY != 0f) {
                                springBackIfOverThreshold(target as ViewGroup)
                            } else if (it.deltaTime > 0L) {
                                animateStretch(target as ViewGroup)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ancestors are told about the pre-fling, but the result returned comes from super, not from
     * them.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        dispatchNestedPreFling(velocityX, velocityY)
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    /**
     * Stored velocities are read by the touch-stop threshold in onStopNestedScroll.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        targetMap[target]?.apply {
            this.velocityX = velocityX
            this.velocityY = velocityY
        }
        dispatchNestedFling(velocityX, velocityY, consumed)
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Keeps childHelper's forwarding switch in step with the view's own flag.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
        super.setNestedScrollingEnabled(enabled)
    }

    // === functions ===
    fun launchSpringBack(state: TargetScrollState, target: View, view: SpringBackView) {
        // The new job is launched before the previous one is cancelled, then it replaces the
        // previous one in the state.
        val job = lifecycleScope?.launch { view.stay(this@SpringBackLayout, target) }
        state.job?.cancel()
        state.job = job
        onStay?.invoke(target, view)
    }

    /**
     * Does nothing for targets without state. The callback is handed to SpringBackAnimatorListener
     * along with the view and this layout.
     */
    fun animateTranslation(view: View, x: Float, y: Float, action: ((View) -> Unit)?) {
        targetMap[view]?.also {
            // Cancels whatever animation the state registered before, and registers this
            // animator's cancel, so a new gesture or animation can stop it. Each animation frame
            // re-syncs the side views.
            view.animate().also { animator ->
                it.cancelAction?.let { action -> action() }
                it.cancelAction = animator::cancel
            }.translationX(x).translationY(y).setDuration(SpringBackDuration)
                .setInterpolator(SpringBackInterpolator).setUpdateListener { _ ->
                    syncSpringBackViews(view)
                }.setListener(SpringBackAnimatorListener(action, view, this)).start()
        }
    }

    /**
     * The settling flag makes repeat calls return at once; a touch start in onStartNestedScroll
     * clears it. Only the first nonzero translation, tested in the order +X, -X, +Y, -Y, decides
     * the outcome. The target parks at the side view's size only if it is pulled past that size,
     * the view is measured (size > 0) and no stretch set stretching. For example, with a left view
     * 120 px wide, translationX 150 animates to 120 and then calls launchSpringBack, while 100
     * returns to 0.
     */
    fun springBackIfOverThreshold(target: ViewGroup) {
        targetMap[target]?.also {
            if (it.settling) {
                return
            } else {
                it.settling = true
            }

            if (target in disableStaying) {
                animateTranslation(target, 0f, 0f, null)
                return
            }

            // test translations
            if (target.translationX > 0) {
                // A positive translationX has moved the target right, uncovering the view laid out
                // left of the bounds.
                springBackViewToLeft?.let { layout ->
                    val view = layout.view
                    if (!it.stretching && view.width > 0 && target.translationX > view.width) {
                        animateTranslation(target, view.width.toFloat(), 0f,
                            { _ -> launchSpringBack(it, target, layout) })
                    } else {
                        animateTranslation(target, 0f, 0f, null)
                    }
                } ?: animateTranslation(target, 0f, 0f, null)
            } else if (target.translationX < 0) {
                springBackViewToRight?.let { layout ->
                    val view = layout.view
                    if (!it.stretching && view.width > 0 && -target.translationX > view.width) {
                        animateTranslation(target, -view.width.toFloat(), 0f,
                            { _ -> launchSpringBack(it, target, layout) })
                    } else {
                        animateTranslation(target, 0f, 0f, null)
                    }
                } ?: animateTranslation(target, 0f, 0f, null)
            } else if (target.translationY > 0) {
                springBackViewToTop?.let { layout ->
                    val view = layout.view
                    if (!it.stretching && view.height > 0 && target.translationY > view.height) {
                        animateTranslation(target, 0f, view.height.toFloat(),
                            { _ -> launchSpringBack(it, target, layout) })
                    } else {
                        animateTranslation(target, 0f, 0f, null)
                    }
                } ?: animateTranslation(target, 0f, 0f, null)
            } else if (target.translationY < 0) {
                springBackViewToBottom?.let { layout ->
                    val view = layout.view
                    if (!it.stretching && view.height > 0 && -target.translationY > view.height) {
                        animateTranslation(target, 0f, -view.height.toFloat(),
                            { _ -> launchSpringBack(it, target, layout) })
                    } else {
                        animateTranslation(target, 0f, 0f, null)
                    }
                } ?: animateTranslation(target, 0f, 0f, null)
            } else {
                animateTranslation(target, 0f, 0f, null)
            }
        }
    }

    /**
     * The constraint layout places all children first; then any side view is moved just outside
     * its edge, centred along it. For example, with height 800 and a left view 100 high, it spans
     * y 350 to 450 and x from -width to 0. It becomes visible only through the translation it
     * copies from the target.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            when (child) {
                springBackViewToLeft?.view -> {
                    val l = (height.minus(childHeight)).toFloat().div(2f).toInt()
                    child.layout(-childWidth, l, 0, childHeight.plus(l))
                }

                springBackViewToTop?.view -> {
                    val l = (width.minus(childWidth)).toFloat().div(2f).toInt()
                    child.layout(l, -childHeight, childWidth.plus(l), 0)
                }

                springBackViewToRight?.view -> {
                    val l = width
                    val t = (height.minus(childHeight)).toFloat().div(2f).toInt()
                    child.layout(l, t, childWidth.plus(l), childHeight.plus(t))
                }

                springBackViewToBottom?.view -> {
                    val l = (width.minus(childWidth)).toFloat().div(2f).toInt()
                    val t = height
                    child.layout(l, t, l.plus(childWidth), t.plus(childHeight))
                }

                else -> {
                    /* nop */
                }
            }
        }
    }

    /**
     * Runs only when the target cannot scroll further in the direction of its last recorded delta.
     * The estimated velocity is 1000 / deltaTime * delta px/s, clamped to ±30000; for example, 40
     * px over 16 ms gives 2500. Each frame scrolls by that velocity times the fraction elapsed
     * since the last frame times the animated value, which falls from 1 to 0, so steps shrink
     * toward the end. Setting stretching stops springBackIfOverThreshold from parking the target
     * beside a side view.
     */
    fun animateStretch(target: ViewGroup) {
        targetMap[target]?.also { state ->
            when (state.axis) {
                ViewCompat.SCROLL_AXIS_HORIZONTAL ->
                    if (!(state.deltaX < 0 && target.canScrollHorizontally(-1)) &&
                        !(state.deltaX > 0 && target.canScrollHorizontally(1))) {
                        state.stretching = true
                        ValueAnimator.ofFloat(1f, 0f).also { v ->
                            state.cancelAction?.let { action -> action() }
                            state.cancelAction = v::cancel
                            var lastFraction = 0f
                            val seed = 1000f / (state.deltaTime.toFloat()) * state.deltaX.toFloat()
                            val seedVelocity = min(max(seed, -30000f), 30000f)
                            v.duration = StretchingDuration
                            v.interpolator = DecelerateInterpolator()
                            v.addUpdateListener { a ->
                                val fract = a.animatedFraction
                                val dt = fract - lastFraction
                                lastFraction = fract
                                val vx = seedVelocity * dt * a.animatedValue as Float
                                // Truncating to Int drops partial pixels each frame, so a step of
                                // 0.9 scrolls nothing.
                                target.scrollBy(vx.toInt(), 0)
                                syncSpringBackViews(target)
                            }
                            v.addListener(ViewGroupEndListener(this, target, 0))
                            v.start()
                        }
                    } else {
                        /* nop */
                    }

                // Same as the horizontal branch, using deltaY and canScrollVertically, and
                // scrolling only along y.
                ViewCompat.SCROLL_AXIS_VERTICAL ->
                    if (!(state.deltaY < 0 && target.canScrollVertically(-1)) &&
                        !(state.deltaY > 0 && target.canScrollVertically(1))) {
                        state.stretching = true
                        ValueAnimator.ofFloat(1f, 0f).also { v ->
                            state.cancelAction?.let { action -> action() }
                            state.cancelAction = v::cancel
                            var lastFraction = 0f
                            val seed = 1000f / (state.deltaTime.toFloat()) * state.deltaY.toFloat()
                            val seedVelocity = min(max(seed, -30000f), 30000f)
                            v.duration = StretchingDuration
                            v.interpolator = DecelerateInterpolator()
                            v.addUpdateListener { a ->
                                val fract = a.animatedFraction
                                val dt = fract - lastFraction
                                lastFraction = fract
                                val vy = seedVelocity * dt * a.animatedValue as Float
                                target.scrollBy(0, vy.toInt())
                                syncSpringBackViews(target)
                            }
                            v.addListener(ViewGroupEndListener(this, target, 1))
                            v.start()
                        }
                    } else {
                        /* nop */
                    }
            }
        }
    }

    /**
     * Copies the target's full translation onto all four side views, so they move together with
     * the target's offset. Targets in disableStaying leave them in place, but onTranslation still
     * fires.
     */
    fun syncSpringBackViews(target: View) {
        if (target !in disableStaying) {
            springBackViewToLeft?.let {
                it.view.translationX = target.translationX
                it.view.translationY = target.translationY
                target.translationX
                target.translationY
            }
            springBackViewToTop?.let {
                it.view.translationX = target.translationX
                it.view.translationY = target.translationY
                target.translationX
                target.translationY
            }
            springBackViewToRight?.let {
                it.view.translationX = target.translationX
                it.view.translationY = target.translationY
                target.translationX
                target.translationY
            }
            springBackViewToBottom?.let {
                it.view.translationX = target.translationX
                it.view.translationY = target.translationY
                target.translationX
                target.translationY
            }
        }
        onTranslation?.invoke(target, target.translationX, target.translationY)
    }
}
