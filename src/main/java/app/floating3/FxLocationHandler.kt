/*
 * Keeps a floating container view inside its parent by computing two rectangles of allowed
 * top-left positions from the parent and view sizes. It places the view once by the configured
 * gravity, clamps it back inside on refresh, and snaps it to an edge after a screen change. attach
 * must run first, because it sets config and container and registers this handler as the
 * container's layout listener. A screen change only raises flags (noSave, needRefresh and the
 * saved half-side flags); the next layout change or onLocationRefresh reads them, moves the view
 * and clears them.
 */
package app.floating3

import android.content.res.Configuration
import android.view.View
import app.floating.boundary.FxBoundary
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.view.FxBasicContainerView

class FxLocationHandler : FxBaseHandler(),
    View.OnLayoutChangeListener {
    private val viewX: Float get() = container?.x ?: 0f
    private val viewY: Float get() = container?.y ?: 0f
    private var viewWidth = 0F
    private var viewHeight = 0F
    private var parentWidth = 0F
    private var parentHeight = 0F
    private var configW = 0
    private var configH = 0
    /**
     * Stays true until initLocation has placed the view; onLocationRefresh and restoreLocation do
     * nothing before that.
     */
    private var notInit = true
    /**
     * These hold which half (left, top) the view was in when the screen changed, so the snap side
     * reflects the position before the new layout.
     */
    private var xadsorb = false
    private var yadsorb = false
    /**
     * Set only by a real screen change; while true, layout changes and onLocationRefresh call
     * restoreLocation instead of a plain clamp.
     */
    private var noSave = false
    private var needRefresh = false
    /**
     * Allowed positions after the adsorb padding is applied; every clamp and snap in this class
     * passes isAnim as false, so this is the rectangle they use.
     */
    private val moveBoundary: FxBoundary by lazy {
        FxBoundary()
    }
    private val moveIngBoundary by lazy {
        FxBoundary()
    }
    private var oldConfigOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    override fun attach(parentView: FxBasicContainerView) {
        super.attach(parentView)
        container?.addOnLayoutChangeListener(this)
        container?.resources?.configuration?.let {
            oldConfigOrientation = it.orientation
            configW = it.screenWidthDp
            configH = it.screenHeightDp
        }
    }

    /**
     * Configuration changes that keep the orientation and the screen width and height in dp are
     * ignored, so they never move the view.
     */
    override fun onConfigChanged(config: Configuration) {
        val curOrientation = config.orientation
        if ((curOrientation != oldConfigOrientation) || (configW != config.screenWidthDp || configH != config.screenHeightDp)) {
            oldConfigOrientation = curOrientation
            configW = config.screenWidthDp
            configH = config.screenHeightDp
            // Example: parent width 1080, view width 200 and x 300 give a center of 400, which is
            // under 540, so xadsorb becomes true and a HORIZONTAL snap goes to the left edge;
            // parentWidth still holds the size from before the change here.
            xadsorb = isLeftHalf(viewX)
            yadsorb = isTopHalf(viewY)
            noSave = true
            needRefresh = true
            this.config.fxLog.debug("fxView -> onConfigurationChanged:[screenChanged:${noSave}]")
        }
    }

    /**
     * Gravity decides the start point: padding keeps the view off the edges it is anchored to, and
     * centered axes ignore padding. With a 1080x1920 parent and a 200x200 view, the else branch
     * gives (440, 860).
     */
    override fun initLocation() {
        updateBoundary()
        val w: Float
        val h: Float
        config.apply {
            val gravity = gravity
            val previewW = parentWidth
            val previewH = parentHeight
            val screenWidth = viewWidth
            val screenHeight = viewHeight
            val paddingX = adsorbSpec.paddingHorizontal
            val paddingY = adsorbSpec.paddingVertical
            when (gravity) {
                FxGravity.DEFAULT, FxGravity.LEFT_OR_TOP -> {
                    // Example for RIGHT_OR_BOTTOM with parent 1080x1920, view 200x200,
                    // paddingVertical 20, paddingHorizontal 30: w = 1080-200-30 = 850, h =
                    // 1920-200-20 = 1700.
                    w = 0F + paddingX
                    h = 0F + paddingY
                }

                FxGravity.LEFT_OR_CENTER -> {
                    w = paddingX
                    h = (previewH - screenHeight) / 2
                }

                FxGravity.LEFT_OR_BOTTOM -> {
                    w = paddingX
                    h = previewH - screenHeight - paddingY
                }

                FxGravity.RIGHT_OR_TOP -> {
                    w = previewW - screenWidth - paddingX
                    h = paddingY
                }

                FxGravity.RIGHT_OR_CENTER -> {
                    w = previewW - screenWidth - paddingX
                    h = (previewH - screenHeight) / 2
                }

                FxGravity.RIGHT_OR_BOTTOM -> {
                    w = previewW - screenWidth - paddingX
                    h = previewH - screenHeight - paddingY
                }

                FxGravity.TOP_OR_CENTER -> {
                    w = (previewW - screenWidth) / 2
                    h = paddingY
                }

                FxGravity.BOTTOM_OR_CENTER -> {
                    w = (previewW - screenWidth) / 2
                    h = (previewH - screenHeight) - paddingY
                }

                else -> {
                    w = (previewW - screenWidth) / 2f
                    h = (previewH - screenHeight) / 2f
                }
            }
            val w1 = w
            // offsetY is added after the gravity choice and both axes are then clamped. With a
            // moveBoundary bottom of 1700, an h of 1700 plus an offsetY of 100 gives 1800, which
            // is clamped to 1700.
            val h1 = offsetY + h
            val pair = Pair(w1, h1)
            val x = clampX(pair.first, false)
            val y = clampY(pair.second, false)
            container?.updateXY(x, y)
            notInit = false
            config.fxLog.debug("fxView -> initLocation: x:$x,y:$y,way:[default_location]")
        }
    }

    /**
     * Boundaries are refreshed before the notInit check, so the stored sizes stay current even
     * before the first placement.
     */
    override fun onLocationRefresh() {
        updateBoundary()
        if (notInit) return
        if (noSave) {
            restoreLocation()
            return
        }
        container?.internalMoveToXY(clampX(viewX, false), clampY(viewY, false))
    }

    private fun restoreLocation() {
        if (notInit) return
        // With drag on, the view snaps to an edge chosen by config.adsorbDirection; with drag off,
        // it is only clamped into moveBoundary.
        val pair = if (config.enableDrag) {
            // After a screen change, the flags saved in onConfigChanged are used instead of the
            // halves of the current position.
            if (needRefresh) {
                val x = xadsorb
                val y = yadsorb
                getAdsorbLocation(x, y)
            } else {
                getAdsorbLocation(isLeftHalf(viewX), isTopHalf(viewY))
            }
        } else {
            val x = clampX(viewX, false)
            val y = clampY(viewY, false)
            Pair(x, y)
        }
        val newX = pair.first
        val newY = pair.second
        // All screen-change flags are cleared before the move, so later layout passes skip
        // restoreLocation until the next real change.
        needRefresh = false
        xadsorb = false
        yadsorb = false
        noSave = false
        container?.internalMoveToXY(newX, newY)
    }

    /**
     * One axis goes to the moveBoundary edge named by adsorbDirection, and the other is clamped in
     * place. HORIZONTAL and VERTICAL pick the edge from isLeft or isHigh; the other directions
     * ignore both flags.
     */
    private fun getAdsorbLocation(
        isLeft: Boolean,
        isHigh: Boolean,
    ): Pair<Float, Float> {
        val target = config.adsorbDirection
        return when (target) {
            FxAdsorbDirection.LEFT ->
                Pair(moveBoundary?.left ?: 0F, clampY(viewY, false))

            FxAdsorbDirection.RIGHT ->
                Pair(moveBoundary?.right ?: 0F, clampY(viewY, false))

            FxAdsorbDirection.HORIZONTAL -> {
                val x =
                    if (isLeft) (moveBoundary?.left ?: 0F) else (moveBoundary?.right ?: 0F)
                Pair(x, clampY(viewY, false))
            }

            FxAdsorbDirection.TOP -> Pair(clampX(viewX, false), moveBoundary?.top ?: 0F)

            FxAdsorbDirection.BOTTOM -> {
                Pair(clampX(viewX, false), moveBoundary?.bottom ?: 0F)
            }

            FxAdsorbDirection.VERTICAL -> {
                val x = clampX(viewX, false)
                val y = if (isHigh) (moveBoundary?.top ?: 0F) else (moveBoundary?.bottom ?: 0F)
                Pair(x, y)
            }
        }
    }

    /**
     * 返回当前x坐标是否处于左半边
     */
    private fun isLeftHalf(pos: Float) = (viewWidth / 2 + pos < parentWidth / 2)

    /**
     * 返回当前y坐标是否处于上半边
     */
    private fun isTopHalf(pos: Float) = (viewHeight / 2 + pos < parentHeight / 2)

    /**
     * The lower bound is tested first, so the result is left whenever right is below left. Example
     * with moveBoundary 30..850: -10 gives 30, 900 gives 850 and 400 stays 400.
     */
    private fun clampX(value: Float, isAnim: Boolean): Float {
        val boundary = if (isAnim && config.enableAnim) moveIngBoundary else moveBoundary
        val minX = boundary?.left ?: 0F
        val maxX = boundary?.right ?: 0F
        return when {
            value < minX -> minX
            value > maxX -> maxX
            else -> value
        }
    }

    private fun clampY(value: Float, isAnim: Boolean): Float {
        val boundary = if (isAnim && config.enableAnim) moveIngBoundary else moveBoundary
        val minY = boundary?.top ?: 0F
        val maxY = boundary?.bottom ?: 0F
        return when {
            value < minY -> minY
            value > maxY -> maxY
            else -> value
        }
    }

    /**
     * Returns early when there is no container or no parent size, or when the parent and view
     * sizes all equal the stored ones, so both rectangles are recomputed only when a size changes.
     */
    private fun updateBoundary() {
        val parent = container ?: return
        val wh = parent.parentSize() ?: return
        var w = wh.first
        var h = wh.second
        var viewH = parent.height.toFloat()
        var viewW = parent.width.toFloat()
        if (parentWidth == w.toFloat()
            && parentHeight == h.toFloat()
            && viewWidth == viewW
            && viewHeight == viewH
        ) {
            return
        }
        configParentSize(w.toFloat(), h.toFloat(), viewW, viewH)
        var left: Float
        var top: Float
        var right: Float
        var bottom: Float
        config.apply {
            left = 0F
            // Example: a 1080x1920 parent, a 200x200 view, paddingHorizontal 30, paddingVertical
            // 20, and lastX and lastY of 0 give a moveIngBoundary of 0..880 by 0..1720 and a
            // moveBoundary of 30..850 by 20..1700.
            right = parentWidth - viewWidth
            top = lastY
            bottom = parentHeight - viewHeight - lastX
            moveIngBoundary?.apply {
                this.left = left
                this.right = right
                this.top = top
                this.bottom = bottom
            }
            // The padded rectangle is derived from the unpadded one, so moveIngBoundary must be
            // filled first.
            left = moveIngBoundary?.left ?: 0F
            right = moveIngBoundary?.right ?: 0F
            top = moveIngBoundary?.top ?: 0F
            bottom = moveIngBoundary?.bottom ?: 0F
            moveBoundary?.apply {
                this.left = (left + adsorbSpec.paddingHorizontal)
                this.right = (right - adsorbSpec.paddingHorizontal)
                this.top = (top + adsorbSpec.paddingVertical)
                this.bottom = (bottom - adsorbSpec.paddingVertical)
            }
            config.fxLog.debug("fxView -> updateMoveBoundary, moveBoundary:$moveBoundary")
            config.fxLog.debug("fxView -> updateMoveIngBoundary, moveIngBoundary:$moveIngBoundary")
            config.fxLog.debug("fxView -> updateSize: parentW:$parentWidth,parentH:$parentHeight,viewW:$viewWidth,viewH:$viewHeight")
        }
    }

    private fun configParentSize(parentW: Float, parentH: Float, viewW: Float, viewH: Float) {
        this.parentWidth = parentW
        this.parentHeight = parentH
        this.viewWidth = viewW
        this.viewHeight = viewH
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        sourceTop: Int,
        right: Int,
        bottom: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int,
    ) {
        // Only a pending screen change makes a layout pass move the view. updateBoundary runs
        // before restoreLocation so the snap uses the new sizes.
        if (!this.noSave) return
        updateBoundary()
        restoreLocation()
    }
}
