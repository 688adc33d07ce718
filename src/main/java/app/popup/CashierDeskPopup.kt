/*
 * Shows a cashier desk popup that lists payment methods. setCashierDeskList splits the incoming
 * items into first-screen and more lists. bindViews wires the recycler, the price texts and the
 * buttons once the layout is inflated. payFirstItem hands the checked item to the pay listener.
 * The setters may run before or after the binding exists: their values are stored in fields that
 * bindViews applies, and the isInitialized checks push later changes straight to the live views.
 */
package app.popup

import android.content.Context
import android.view.View
import popupbase.BasePopup
import app.comic.ui.ClickHandler
import app.home2.RecyclerSetupAction
import app.ui.binding.CashierDeskBinding
import com.drake.brv.utils.bindingAdapter
import app.util.setAllOnClickListener
import com.drake.brv.utils.setup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.R

class CashierDeskPopup(context: Context) : BasePopup(context) {

    lateinit var binding: CashierDeskBinding
    /**
     * Holds the items with isFirstScreenDisplay == 1; these become the recycler adapter's models.
     */
    private val cashierDeskItems = mutableListOf<CashierDeskItem>()
    /**
     * Holds every other item; this list only decides whether the see-more group is shown.
     */
    val moreDeskItems = mutableListOf<CashierDeskItem>()
    private var priceText: String = ""
    private var symbolText: String = ""
    private var onPayListener: ((CashierDeskItem) -> Unit)? = null
    fun setPriceAndSymbol(price: String, symbol: String) {
        this.priceText = price
        this.symbolText = symbol
        if (this::binding.isInitialized) {
            binding.tvSymbol.text = symbol
            binding.tvPrice.text = price
        }
    }

    override fun getImplLayoutId(): Int = R.layout.cashier_desk

    override fun bindViews() {
        val view = getPopupImplView()
        binding = CashierDeskBinding.bind(view)
        val adapter = binding.rvCashierDesk.setup(RecyclerSetupAction(this, 10))
        adapter.models = cashierDeskItems
        if (cashierDeskItems.isNotEmpty()) {
            // 默认选中第一项
            binding.rvCashierDesk.bindingAdapter.setChecked(0, true)
        }
        binding.tvPay.setOnClickListener(CashierClickListener(this, 0))
        binding.tvSymbol.text = symbolText
        binding.tvPrice.text = priceText
        // The group is hidden when every item is first-screen. For example, three items all
        // flagged 1 leave moreDeskItems empty, so the result is GONE.
        binding.groupSeeMoreMethod.visibility = if (moreDeskItems.isEmpty()) View.GONE else View.VISIBLE
        binding.groupSeeMoreMethod.setAllOnClickListener(ClickHandler(this, 28))
        binding.ivCloseCashierDesk.setOnClickListener(CashierClickListener(this, 1))
    }

    fun setCashierDeskList(list: List<CashierDeskItem>) {
        val firstScreenList = list.filter {  it.isFirstScreenDisplay == 1 }
        val otherList = list.filter { it.isFirstScreenDisplay != 1 }
        cashierDeskItems.clear()
        moreDeskItems.clear()
        // copy(isChecked = false) clears any earlier selection, so after a reload only index 0
        // ends up checked.
        cashierDeskItems.addAll(firstScreenList.map { it.copy(isChecked = false) })
        moreDeskItems.addAll(otherList.map { it.copy(isChecked = false) })

        if (this::binding.isInitialized) {
            binding.groupSeeMoreMethod.visibility = if (moreDeskItems.isEmpty()) View.GONE else View.VISIBLE
            binding.rvCashierDesk.bindingAdapter.models = cashierDeskItems
            if (cashierDeskItems.isNotEmpty()) {
                binding.rvCashierDesk.bindingAdapter.setChecked(0, true)
            }
        }
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(context, mapOf("deskPageShow" to "showSuccess"))
    }

    fun setOnPayListener(onPayListener: (CashierDeskItem) -> Unit) {
        this.onPayListener = onPayListener
    }

    fun payFirstItem() {
        // Only the first checked model is paid; if nothing is checked, the call does nothing. This
        // needs bindViews to have run first, because binding is lateinit.
        val list = binding.rvCashierDesk.bindingAdapter.getCheckedModels<CashierDeskItem>()
        if (list.isNotEmpty()) {
            val chooseItem = list[0]
            onPayListener?.invoke(chooseItem)
        }
    }
}
