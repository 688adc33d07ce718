/*
 * Turns VipActivity callbacks into one Function2, with the branch fixed by type at construction.
 * Type 0 writes the remaining seconds into the discount countdown label. Type 1 runs when the
 * countdown ends: it hides that label, drops the coupon and queries the goods again. Any other
 * type sets up a BindingAdapter for the product list. Each branch casts p1 and p2 to the shapes it
 * expects, so wiring an instance to the wrong callback throws at the cast.
 */
package app.vip.callback

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.comic.AppDataStores
import app.comic.pay.PayItemBinder
import com.drake.brv.BindingAdapter
import com.drake.net.time.Interval
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.vip.VipActivity

// Countdown tick/finish handlers and the product list setup of VipActivity, chosen by type.
class VipCountdownBinder(val activity: VipActivity, val type: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val context = activity
         with(context){
             when(type) {
                 0 -> {
                     p1 as Interval
                     p2 as Long
                     // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:
                     // 02: 05". Hours are not wrapped, so 100 or more hours print three digits.
                     val hours = p2 / 3600
                     val minute = (p2 % 3600) / 60
                     val second = p2 % 60
                     vb.tvDiscounts.text = String.format(
                         AppDataStores.getAppString(R.string.cashier_desk_time),
                         String.format("%02d: %02d: %02d", hours, minute, second)
                     )
                 }
                 1 -> { p1 as Interval
                     p2 as Long
                     vb.tvDiscounts.isVisible = false
                     // The coupon is cleared before the re-query, so the goods reload starts with
                     // no coupon held by the activity.
                     coupon = null
                     getVipViewModel().queryOrderGoods(null, true)
                 }
                 else -> { p1 as BindingAdapter
                     p2 as RecyclerView
                     p1.addType<ProductDetail>(R.layout.layout_vip_detail_item)
                     p1.onBind { PayItemBinder() }
                     // In single mode only one row can be checked at a time. Each check change
                     // then redraws just that position, so its bound view reflects the new state.
                     p1.singleMode = true
                     p1.onChecked { position, _, _ ->
                         p1.notifyItemChanged(position) }
                     // Tapping a row's content selects its model and submits the order at once,
                     // without a separate confirm step.
                     p1.onClick(R.id.lay_content) {
                         selectedPayItem = getModel()
                         submitOrder()
                     }
                 }
             }
        }
    }
}
