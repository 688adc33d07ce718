package app.widget

import com.dratedor.oversea.comic.ui.home.MainActivity

/**
 * What the main screen does when one of its popups closes: kind 2, the first-coupon dialog, loads
 * the coupon again so its float shows the countdown.
 */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> activity.couponViewModel.refreshCoupon(false)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
