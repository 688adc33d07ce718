/*
 * Opens VipActivity from the tapped view's context and sets the intent's "from" extra to
 * secondCouponFloat, so the VIP page can see where the tap came from.
 */
package app.floating

import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.ui.vip.VipActivity

/** A tap on the second coupon float opens the VIP page, where that coupon is spent. */
class SecondFloatClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(v.context, VipActivity::class.java)
        intent.putExtra("from", "secondCouponFloat")
        v.context.startActivity(intent)
    }
}
