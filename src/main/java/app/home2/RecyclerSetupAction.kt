package app.home2

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.drake.brv.BindingAdapter

/**
 * A list setup block (for setup { }) of [owner]'s list; kind 11 is the gold packages of the gold
 * chapter dialog: one package checked at a time, by a tap on it; kind 10 the cashier desk's pay
 * channels.
 */
class RecyclerSetupAction(private val owner: Any, private val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        when (kind) {
            11 -> {
                adapter.singleMode = true
                adapter.addType<ProductDetail>(R.layout.item_gold_package)
                adapter.onBind {
                    val product = getModel<ProductDetail>()
                    findView<TextView>(R.id.tv_package_title).text = product.title
                    findView<TextView>(R.id.tv_package_send).text = product.sub_title_a ?: ""
                    findView<TextView>(R.id.tv_package_price).text = "${product.symbol} ${product.price ?: ""}"
                    itemView.isSelected = product.checked
                }
                adapter.onChecked { position, checked, _ ->
                    adapter.getModel<ProductDetail>(position).checked = checked
                    adapter.notifyItemChanged(position)
                }
                adapter.onClick(R.id.cl_package) { adapter.setChecked(modelPosition, true) }
            }
            // The cashier desk's pay channels: one checked at a time, by a tap on its row.
            10 -> {
                adapter.singleMode = true
                adapter.addType<CashierDeskItem>(R.layout.item_cashier_desk)
                adapter.onBind {
                    val item = getModel<CashierDeskItem>()
                    findView<ImageView>(R.id.ivDeskIcon).load(item.icon)
                    findView<TextView>(R.id.tvDeskName).text = item.name
                    findView<TextView>(R.id.tvDeskDetail).text = item.detail
                    findView<RadioButton>(R.id.rbDeskChecked).isChecked = item.isChecked
                }
                adapter.onChecked { position, checked, _ ->
                    adapter.getModel<CashierDeskItem>(position).isChecked = checked
                    adapter.notifyItemChanged(position)
                }
                adapter.onCreate {
                    itemView.setOnClickListener { adapter.setChecked(modelPosition, true) }
                }
            }
            else -> throw IllegalArgumentException("RecyclerSetupAction kind $kind")
        }
    }
}
