/*
 * Holds several lists' BRV setup blocks in one class, chosen by kind. Each branch registers model
 * types with their layouts, then bind, check and click blocks. The checkable lists keep the
 * checked state in the model itself: a tap calls setChecked, onChecked writes the flag and rebinds
 * the row, and onBind draws from the flag. owner is cast per kind, so it must match what that
 * branch expects. An unknown kind throws.
 */
package app.home2

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.CheckChangeHandler
import app.adapter.binder.ClickHandler
import app.adapter.binder.ItemBinder
import app.adapter.binder.ItemClickHandler
import app.comic.pay.PayItemBinder
import app.renranix.RenraNixBinder
import app.renranix.RenraNixFragment
import app.renranix.RenraNixSetup
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.model.adapter.renranix.TypeBanner
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeGrid
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeHorizontal
import com.drake.brv.BindingAdapter

/**
 * A list setup block (for setup { }) of [owner]'s list; kind 11 is the gold packages of the gold
 * chapter dialog: one package checked at a time, by a tap on it; kind 10 the cashier desk's pay
 * channels; kind 5 the settings rows; kind 8 the languages of the language screen; kind 1 the wait-free
 * page's rows.
 */
class RecyclerSetupAction(private val owner: Any, private val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        when (kind) {
            11 -> {
                // singleMode makes checking one package uncheck the checked one, and both changes
                // pass through onChecked.
                adapter.singleMode = true
                adapter.addType<ProductDetail>(R.layout.item_gold_package)
                adapter.onBind {
                    val product = getModel<ProductDetail>()
                    findView<TextView>(R.id.tv_package_title).text = product.title
                    findView<TextView>(R.id.tv_package_send).text = product.sub_title_a ?: ""
                    // A null price shows only the symbol and a trailing space.
                    findView<TextView>(R.id.tv_package_price).text = "${product.symbol} ${product.price ?: ""}"
                    // The selected look comes from the model flag, so it is correct only after
                    // onChecked has updated the model.
                    itemView.isSelected = product.checked
                }
                // Writes the new state into the model first, then rebinds that row so onBind
                // redraws it.
                adapter.onChecked { position, checked, _ ->
                    adapter.getModel<ProductDetail>(position).checked = checked
                    adapter.notifyItemChanged(position)
                }
                // modelPosition counts models only, so any header rows do not shift which package
                // is checked.
                adapter.onClick(R.id.cl_package) { adapter.setChecked(modelPosition, true) }
            }
            // The cashier desk's pay channels: one checked at a time, by a tap on its row.
            10 -> {
                // Like kind 11: one channel checked at a time, with the state kept on each item.
                adapter.singleMode = true
                adapter.addType<CashierDeskItem>(R.layout.item_cashier_desk)
                adapter.onBind {
                    val item = getModel<CashierDeskItem>()
                    // Loads the channel icon from item.icon with Coil.
                    findView<ImageView>(R.id.ivDeskIcon).load(item.icon)
                    findView<TextView>(R.id.tvDeskName).text = item.name
                    findView<TextView>(R.id.tvDeskDetail).text = item.detail
                    // The radio button only shows item.isChecked; the tap is taken by the whole
                    // row.
                    findView<RadioButton>(R.id.rbDeskChecked).isChecked = item.isChecked
                }
                adapter.onChecked { position, checked, _ ->
                    adapter.getModel<CashierDeskItem>(position).isChecked = checked
                    adapter.notifyItemChanged(position)
                }
                // The listener is set once per new holder. modelPosition is read when the tap
                // happens, so a reused holder checks its current item.
                adapter.onCreate {
                    itemView.setOnClickListener { adapter.setChecked(modelPosition, true) }
                }
            }
            // The settings rows: a tap on a row runs its action (ClickHandler kind 12, by the row's title).
            5 -> {
                adapter.addType<SettingButton>(R.layout.item_setting_button)
                // The casts turn these function objects into BRV's receiver-lambda types; (A) ->
                // Unit and A.() -> Unit share one runtime shape.
                adapter.onBind(ItemBinder(28) as BindingAdapter.BindingViewHolder.() -> Unit)
                // owner must be a LifecycleOwner for this kind, or the cast throws.
                adapter.onClick(R.id.cl_setting_button,
                    block = ClickHandler(adapter, owner as LifecycleOwner, 12) as BindingAdapter.BindingViewHolder.(Int) -> Unit)
            }
            // The languages: one checked at a time, by a tap on its row; the check sets the confirm button.
            8 -> {
                adapter.singleMode = true
                adapter.addType<SwitchLanguage>(R.layout.item_switch_language)
                adapter.onBind(PayItemBinder(1) as BindingAdapter.BindingViewHolder.() -> Unit)
                // owner goes to CheckChangeHandler untyped. Kind 8 of that handler reacts to the
                // check.
                adapter.onChecked(CheckChangeHandler(adapter, owner, 8))
                adapter.onClick(R.id.ll_switch_language, block = ItemClickHandler(adapter, 8))
            }
            // The wait-free page's rows: the banner and the sections, each section's inner list set up as
            // its row is created (RenraNixSetup kind 0, by the row's layout), bound by RenraNixBinder.
            1 -> {
                adapter.addType<TypeBanner>(R.layout.item_renra_nix_banner)
                adapter.addType<WaitTypeGrid>(R.layout.item_renra_nix_grid)
                adapter.addType<WaitTypeHorizontal>(R.layout.item_renra_nix_horizontal)
                // onCreate runs once per new holder, so each section's inner list is set up once
                // and afterwards only rebound.
                adapter.onCreate(RenraNixSetup(0) as BindingAdapter.BindingViewHolder.(Int) -> Unit)
                // owner must be a RenraNixFragment. A new binder is built for every bind.
                adapter.onBind { RenraNixBinder(owner as RenraNixFragment, 1)(this) }
            }
            else -> throw IllegalArgumentException("RecyclerSetupAction kind $kind")
        }
    }
}
