/*
 * Sends the VIP popup's countdown ticks, countdown end and package-list setup through one callback
 * class, chosen by kind. A tick rewrites the coupon text. The end clears the coupon, rebuilds the
 * coupon view and notifies the cancel callback. Setup wires the list so each ProductDetail holds
 * its checked flag, and that flag drives the row's selected state.
 */
package app.popup

import android.graphics.Paint
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.comic.AppDataStores
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import com.drake.brv.BindingAdapter
import java.util.Locale

/**
 * Callbacks of [VipPopup] by kind: 0 a tick of the coupon countdown (the seconds left), 1 its end,
 * 2 the setup of the package list, where one package is checked at a time.
 */
class VipPopupCallback(private val popup: VipPopup, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The seconds left are split into hours, minutes and seconds: 3725 gives 1, 2 and
                // 5.
                val left = p2 as Long
                popup.binding.tvCoupon.text = String.format(
                    Locale.US, AppDataStores.getAppString(R.string.vip_coupon_time_left),
                    popup.coupon?.title ?: "", left / 3600, left / 60 % 60, left % 60,
                )
            }
            1 -> {
                // The coupon has run out: the packages lose it, then the caller hears of it.
                popup.coupon = null
                // setupCoupon reads the coupon that was just cleared, so this order matters.
                popup.setupCoupon()
                popup.onCancelCallback?.invoke()
            }
            2 -> setupPackages(p1 as BindingAdapter, p2 as RecyclerView)
            else -> throw IllegalArgumentException("VipPopupCallback kind $kind")
        }
    }

    private fun setupPackages(adapter: BindingAdapter, rv: RecyclerView) {
        adapter.singleMode = true
        adapter.addType<ProductDetail>(R.layout.item_vip_package)
        adapter.onBind {
            val product = getModel<ProductDetail>()
            findView<TextView>(R.id.tv_vip_package_title).text = product.title
            findView<TextView>(R.id.tv_vip_package_price).text = "${product.symbol} ${product.price ?: ""}"
            findView<TextView>(R.id.tv_vip_package_original).apply {
                text = product.originalPrice?.let { "${product.symbol} $it" }
                // The strike-through flag is ORed in, so it is set on every bound row, whether or
                // not an original price exists.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            findView<TextView>(R.id.tv_vip_package_mark).apply {
                text = product.corner_mark
                isVisible = product.corner_mark.isNotEmpty()
            }
            itemView.isSelected = product.checked
        }
        adapter.onChecked { position, checked, _ ->
            adapter.getModel<ProductDetail>(position).checked = checked
            adapter.notifyItemChanged(position)
        }
        // A tap on a package row checks that row, and single mode unchecks the previous one.
        adapter.onClick(R.id.ll_vip_package) { adapter.setChecked(modelPosition, true) }
    }
}
