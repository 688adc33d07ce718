/*
 * Runs a stored action on the given activity. Only kind 13 is handled; any other kind throws when
 * invoked, not at construction.
 */
package actions

import android.app.Activity
import android.content.Intent
import com.dratedor.oversea.comic.ui.vip.VipActivity

/**
 * Actions on an activity, run as callbacks; [kind] picks the action. 13: the second-coupon popup
 * was accepted, so the VIP page opens, where the coupon is spent.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> {
                val intent = Intent(activity, VipActivity::class.java)
                // Tags the VIP page's source the way the other popups do.
                intent.putExtra("from", "secondCouponPage")
                // Started from the activity itself, so no NEW_TASK flag is needed.
                activity.startActivity(intent)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
