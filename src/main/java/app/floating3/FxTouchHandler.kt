/*
 * Tracks the single pointer that starts a touch on the floating container. onDown records that
 * pointer's raw coordinates, time and id and forwards the event to the container. isMainPointer
 * lets callers tell that pointer's events from other fingers, and reset clears the tracking.
 * attach must run before onDown, because it sets config and the touch slop.
 */
package app.floating3

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.petterp.floatingx.view.FxBasicContainerView

class FxTouchHandler : FxBaseHandler() {

    /**
     * 用于计算滑动偏移距离
     */
    private var downX: Float = 0F
    private var downY: Float = 0F

    /**
     * 判断是否滑动
     */
    private var touchSlop: Float = 0F
    private var longPressArmed = false
    private var started = false

    private var downTime: Long = 0
    private var mainPointerId: Int = -1


    override fun attach(parentView: FxBasicContainerView) {
        super.attach(parentView)
        touchSlop = ViewConfiguration.get(parentView.context).scaledTouchSlop.toFloat()
        reset()
    }


    fun onDown(event: MotionEvent) {
        // While a pointer is tracked, a second finger going down is ignored; only reset frees the
        // slot.
        if (mainPointerId != -1) return
        downX = event.rawX
        downY = event.rawY
        // Long-press timing is armed only when adsorb is enabled and config has an fxScope.
        if (config.enableAdsorb) {
            if (config.fxScope != null) {
                longPressArmed = true
                downTime = System.currentTimeMillis()
            }
        }
        // If the pointer id cannot be read, -1 is stored, which leaves the slot free and makes
        // isMainPointer return false.
        val pid = try {
            event.getPointerId(event.actionIndex)
        } catch (e: Exception) {
            -1
        }
        mainPointerId = pid
        container?.onTouchDown(event)
        config.fxLog.debug("fxView -> initDownTouch,mainTouchId:$mainPointerId")
    }

    fun isMainPointer(event: MotionEvent): Boolean {
        if (mainPointerId != -1) {
            val pid = try {
                event.getPointerId(event.actionIndex)
            } catch (_: Exception) {
                -1
            }
            return pid == mainPointerId
        }
        return false
    }


    fun reset() {
        downX = 0f
        downY = 0f
        longPressArmed = false
        downTime = 0
        mainPointerId = -1
    }

}
