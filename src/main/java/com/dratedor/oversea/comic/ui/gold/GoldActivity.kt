/*
 * Drives the gold purchase screen: it reads the entry extras, loads the gold list, balance, pay
 * channels and special offer through CashierViewModel, and refreshes user info through
 * PayViewModel. Tapping a product stores its id in orderNo and offers the pay channels. Choosing a
 * channel sets cashierDeskItem, and createOrder then sends both to the view model. When
 * createOrderState emits a placed order, it is paid through PayManager, and a later payState
 * emission reloads the balance. The loading dialog is shown by createOrder and closed by every
 * order, pay and exchange result collected in onSetup.
 */
package com.dratedor.oversea.comic.ui.gold

import session.UserSession
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import base.ui.BaseBindingActivity
import com.hjq.shape.layout.ShapeConstraintLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.R
import app.comic.pay.PayItemBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityGoldBinding
import kotlinx.coroutines.launch
import app.payment.CashierViewModel
import app.popup.CashierDeskPopup
import app.popup.ConfirmDialog
import app.callback.ActionHandler
import app.comic.billing.PayManager
import com.dratedor.oversea.comic.model.transformOrder
import recycler.setupList
import com.drake.brv.utils.bindingAdapter
import statusbar.fitStatusBarHeight
import statusbar.transparentStatusBar
import app.auth2.PayViewModel
import app.adapter.binder.ActivityInjector
import componentmanager.GeneratedComponentManager
import managers.ActivityComponentManager
import support.DefaultViewModelFactories

@AndroidEntryPoint
class GoldActivity : BaseBindingActivity<ActivityGoldBinding>(), GeneratedComponentManager {

    /*
     * Hilt's generated base, written out: injection runs once (ActivityInjector kind 2) and the
     * view models are built by the activity component.
     */
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }
    override fun generatedComponent(): Any = componentManager.generatedComponent()
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    val goldViewModel: CashierViewModel by viewModels()
    private val vipViewModel: PayViewModel by viewModels()
    lateinit var loadingDialog: LoadingPopupView
    private lateinit var confirmDialog: ConfirmDialog
    private var goldItems: List<Any> = emptyList()
    private var enterGoldFrom: String = "coinPage"
    var comicId: String = ""
    private var hasShownDialog: Boolean = false
    private var fromSource: String = ""
    var cashierDeskItem: CashierDeskItem? = null
    var paymentDialog: CashierDeskPopup? = null
    /**
     * Holds the id of the last tapped product; createOrder treats an empty value as no product
     * picked.
     */
    private var orderNo: String = ""
    private var pendingTag: String = ""
    private var extraData: String = ""

    override fun createBinding(): ActivityGoldBinding = ActivityGoldBinding.inflate(layoutInflater)

    override fun initViews() {
        window.navigationBarColor = Color.WHITE

        // Bundle.getString with a default returns that default when the key is missing or null, so
        // without extras comicId and fromSource stay empty and enterGoldFrom is "coinPage".
        intent.extras?.let { bundle ->
            comicId = bundle.getString("comic_id", "")
            enterGoldFrom = bundle.getString("enter_gold_from", "coinPage")
            fromSource = bundle.getString("from", "")
        }

        // Built before any listener can reach createOrder, which calls show on it without a check.
        loadingDialog = XPopup.Builder(this).asLoading()

        // Confirming reuses whatever orderNo and cashierDeskItem are currently set.
        confirmDialog = ConfirmDialog(this).apply {
            setOnConfirm {
                createOrder()
            }
        }

        AdvertiseEventManager.pageShow(
            this, mapOf(
                "coinPageShow" to "showSuccess",
                "coinPageShowLocation" to fromSource
            )
        )

        binding.viewTopBar.fitStatusBarHeight()
        transparentStatusBar()

        // User info is refreshed only for a logged-in user; onContentReady repeats the same check.
        if (UserSession.user != null) {
            vipViewModel.refreshUserInfo()
        }

        (binding.includeTopBar.layoutBack as ShapeConstraintLayout).setOnClickListener { finish() }
        binding.ivGoldBanner.setOnClickListener {
            binding.nestedScrollView.smoothScrollTo(0, binding.rvGoldPoyItemList.top)
        }

        binding.ivContactService.setOnClickListener {
            goldViewModel.openCustomerService(this)
        }

        binding.refreshLayout.setOnRefreshListener {
            onContentReady()
        }

        // Every emission of the VIP flag reloads user info, without the logged-in check used
        // elsewhere.
        UserSession.isVip.observe(this) {
            vipViewModel.refreshUserInfo()
        }

        binding.ivGoldHelp.setOnClickListener {
            goldViewModel.openHelp(this)
        }

        // paymentDialog stays null until a product opens the cashier popup, so before that this
        // tap does nothing.
        binding.ivGoldSpecialOffer.setOnClickListener {
            paymentDialog?.show()
        }

        binding.ivGoldGoVip.setOnClickListener {
            goldViewModel.openVip(this, comicId)
        }

        // The help icon is hidden whenever the page is scrolled below the top and shown again at
        // scrollY 0.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.ivGoldHelp.visibility = if (scrollY > 0) View.GONE else View.VISIBLE
            }
        )

        // getOrNull gives null for a position outside goldItems, and that tap is ignored;
        // otherwise orderNo is set before the cashier desk opens, so createOrder sees it.
        binding.rvGoldPoyItemList.setupList { position ->
            val product = goldItems.getOrNull(position) as ProductDetail?
            if (product != null) {
                orderNo = product.id
                showCashierDesk(product)
            }
        }.apply {
            addType<ProductDetail>(R.layout.item_gold_pay_package)
            onBind { PayItemBinder(13).invoke(this) }
        }
    }

    /** The pay channels of the cashier desk, as last loaded. */
    private var cashierDesk: List<CashierDeskItem> = emptyList()

    /**
     * Offers the pay channels for [product] (as GoldUpdateHandler kind 2): a single channel orders at
     * once, more are chosen in the cashier desk popup, whose pay button orders through the one chosen.
     */
    private fun showCashierDesk(product: ProductDetail) {
        // With exactly one channel, that channel is used without a popup; an empty list, like a
        // longer one, goes to the popup.
        if (cashierDesk.size == 1) {
            cashierDeskItem = cashierDesk.first()
            createOrder()
            return
        }
        val popup = CashierDeskPopup(this)
        popup.setCashierDeskList(cashierDesk)
        // A null price is shown as an empty string next to the product's symbol.
        popup.setPriceAndSymbol(product.price ?: "", product.symbol)
        popup.setOnPayListener { item ->
            cashierDeskItem = item
            createOrder()
        }
        // Kept so the special-offer icon can reopen the last popup.
        paymentDialog = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    // Creates an order for the selected gold item with the chosen payment channel
    fun createOrder() {
        // An empty orderNo means no product was picked, so nothing is shown or sent.
        val goldNo = orderNo.takeIf { it.length > 0 }
        if (goldNo != null) {
            loadingDialog.show()
            val item = cashierDeskItem
            if (item != null) {
                // Sends the product id, the channel's type and comicId (empty if the extra was
                // missing); a placed order comes back through createOrderState.
                goldViewModel.createOrder(goldNo, item.type, comicId)
            }
        }
    }

    /**
     * Also run by pull-to-refresh; the loading state lasts until goldListState emits, which shows
     * the content and ends the refresh.
     */
    override fun onContentReady() {
        binding.stateLayoutGold.showLoading()
        goldViewModel.loadGoldList()

        if (UserSession.user != null) {
            vipViewModel.refreshUserInfo()
        }

        goldViewModel.loadBalance()
        goldViewModel.loadCashierDesk()
        goldViewModel.loadSpecialOffer()
    }

    override fun onSetup() {
        lifecycleScope.launch {
            goldViewModel.specialOfferState.collect { offer ->
                binding.ivGoldSpecialOffer.visibility = if (offer != null) View.VISIBLE else View.GONE
                // Every offer emission, including null, clears hasShownDialog.
                hasShownDialog = false
            }
        }

        goldViewModel.orderResult.observe(this) {
            loadingDialog.dismiss()
        }

        lifecycleScope.launch {
            // Every pay emission closes the loading dialog, and only a non-null one reloads the
            // balance.
            goldViewModel.payState.collect {
                loadingDialog.dismiss()
                // A paid order refreshes the balance (as GoldUpdateHandler kind 1).
                if (it != null) goldViewModel.loadBalance()
            }
        }

        lifecycleScope.launch {
            goldViewModel.exchangeState.collect {
                loadingDialog.dismiss()
            }
        }

        lifecycleScope.launch {
            // goldItems and the adapter models are set from the same list, so a tapped position
            // indexes the item the user sees.
            goldViewModel.goldListState.collect { list ->
                goldItems = list
                binding.rvGoldPoyItemList.bindingAdapter.models = list
                binding.stateLayoutGold.showContent()
                binding.refreshLayout.finishRefresh()
            }
        }

        lifecycleScope.launch {
            // Replaced on each emission; a tap before the first emission sees the empty default.
            goldViewModel.cashierListFlow.collect { cashierDesk = it }
        }

        lifecycleScope.launch {
            // A null payItem only closes the dialog.
            goldViewModel.createOrderState.collect { payItem ->
                loadingDialog.dismiss()
                // The placed order is paid through its channel (as GoldUpdateHandler kind 3).
                if (payItem != null) {
                    // The item is converted with transformOrder and handed to PayManager together
                    // with an ActionHandler bound to this activity and the same item.
                    PayManager.instance.pay(this@GoldActivity, payItem.transformOrder(), ActionHandler(0, this@GoldActivity, payItem))
                }
            }
        }
    }
}
