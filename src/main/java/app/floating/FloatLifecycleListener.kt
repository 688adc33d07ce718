/*
 * Passes FloatingX's inflated view to a coupon float held as Any, casting it by kind, so the float
 * object given must match the kind or the cast throws when the view is inflated.
 */
package app.floating

import android.view.View
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The lifecycle listener FloatingX is given for a coupon float: hands the inflated view to the
 * float ([kind] 0 the coupon float, 1 the second coupon float).
 */
class FloatLifecycleListener(private val floatView: Any, private val kind: Int) : IFxViewLifecycle {
    override fun initView(view: View) {
        when (kind) {
            0 -> (floatView as CouponFloatView).initView(view)
            else -> (floatView as CouponSecondFloatView).initView(view)
        }
    }
}
