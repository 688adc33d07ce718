/*
 * Shows the VIP purchase page: a banner of benefits, a single-choice list of VIP packages, buyer
 * comments, and a countdown for a first-time coupon. The three lists load through VipViewModel in
 * setupContent. That method runs when content is ready, on each login event and on
 * pull-to-refresh. Buying goes from the Become VIP button through purchaseSelectedProduct to
 * queryPayChannels. The payChannels flow then stores the channel and calls submitOrder, and
 * orderResult closes the loading popup. After a coupon is received, the old coupon id is kept and
 * the coupon is reloaded; if it changed, the package list is reloaded, since prices may depend on
 * it.
 */
package com.dratedor.oversea.comic.ui.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.ui.BaseBindingActivity
import app.adapter.BenefitAdapter as VipBenefitAdapter
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import app.payment.CashierViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.youth.banner.indicator.RectangleIndicator
import comment.CommentViewModel
import componentmanager.GeneratedComponentManager as ComponentHolder
import app.ui.binding.ActivityVipBinding
import dialogs.ConfirmPopup
import app.popup.FirstCouponPopup as CouponPopup
import app.popup.LoginPopup
import app.popup.CashierDeskPopup as PurchasePopup
import support.DefaultViewModelFactories as ViewModelFactories
import global.AppCache
import savedstate.SavedStateHandleHolder as SavedStateHolder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import loading.LoadingPopup
import managers.ActivityComponentManager as ActivityComponentProvider
import popup.PopupSettings
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import app.comic.pay.PayItemBinder
import com.dratedor.oversea.comic.model.VipBuyerComment
import com.drake.brv.utils.setup as setupAdapter
import statusbar.StatusBarUtils
import com.drake.net.time.Interval
import utils.ResUtils
import viewmodel.VipViewModel

class VipActivity : BaseBindingActivity<ActivityVipBinding>(), ComponentHolder {

    /**
     * Runs when the activity's context becomes available; the injected flag makes
     * generatedComponent run only the first time this listener fires.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    var benefitList: List<VipBenefitDesc> = emptyList()
    /**
     * Latest value from couponState; its id is saved when a coupon is received so
     * checkCouponChanged can compare old and new.
     */
    var coupon: Coupon? = null
    lateinit var loadingDialog: LoadingPopup
    /**
     * The running coupon countdown; it is cancelled before a new one replaces it, so two timers
     * never write to the same TextView.
     */
    private var countDownTimer: Interval? = null
    /**
     * Replaced by the "enter_vip_from" extra in initViews and reported as the coupon popup's show
     * location.
     */
    var enterFrom: String = "vipPage"

    var comicId: String = ""

    val vipViewModel: VipViewModel by viewModels()
    private val commentViewModel: CommentViewModel by viewModels()
    lateinit var couponDialog: PopupBuilder

    private var couponShowLocation = ""

    /**
     * The two checks are independent, so one coupon can both open the popup and start the
     * countdown.
     */
    private fun handleCoupon(coupon: Coupon) {
        if (coupon.received == 1) {
            val couponPopup = CouponPopup(this)
            couponPopup.popupInfo = couponDialog.popupInfo
            // Its get button receives the coupon; the page then counts it down.
            couponPopup.setOnClose { vipViewModel.receiveCoupon() }
            couponPopup.show()
            AdvertiseEventManager.pageShow(
                this@VipActivity,
                mapOf(
                    "firstCouponPageShow" to "showSuccess",
                    "firstCouponPageShowLocation" to couponShowLocation
                )
            )
        }
        if (coupon.remainTime > 0) {
            binding.vipMonthTvTips.visibility = View.VISIBLE
            countDownTimer?.cancel()
            countDownTimer =
                Interval(0L, 1, TimeUnit.SECONDS, coupon.remainTime).apply {
                    subscribe { remainTime ->
                        binding.vipMonthTvTips.text = remainTime.toString()
                    }
                    finish {
                        binding.vipMonthTvTips.visibility = View.GONE
                    }
                    // Binds the timer to this activity's lifecycle, so it does not outlive the
                    // page.
                    life(this@VipActivity)
                    start()
                }
        }
    }

    /**
     * Set by the payChannels collector just before submitOrder reads it.
     */
    var selectedPayItem: CashierDeskItem? = null
    var purchaseDialog: PurchasePopup? = null

    override
    fun createBinding(): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater)
    }

    // Reports whether the coupon differs from the one remembered before the last refresh; clears the pending state.
    private fun checkCouponChanged(coupon: Coupon?): Boolean {
        if (!couponPending) return false

        val oldId = lastCouponId
        // Only meaningful while couponPending is set. Examples: old id 5 and new id 7 gives true;
        // 5 and 5 gives false; no earlier coupon (null id) gives false unless a forced refresh was
        // asked for; a null coupon always gives false.
        val changed = if (coupon == null) false
        else if (couponForceRefresh) true
        else oldId != null && oldId != coupon.id

        // Clearing these makes the check fire once per receipt. A later couponState emission, such
        // as after a payment or a refresh, does not reload the packages again.
        lastCouponId = null
        couponPending = false
        couponForceRefresh = false
        return changed
    }

    override fun initViews() {
        window.navigationBarColor = Color.WHITE
        // Without extras, comicId stays empty and enterFrom stays "vipPage".
        intent.extras?.run {
            comicId = this.getString("comic_id", "")
            enterFrom = this.getString("enter_vip_from", "vipPage")
        }
        val loadingSettings = PopupSettings().apply {
            dismissOnTouchOutside = true
            autoDismiss = true
            borderRadius = 0
            popupAnimation = null
            hasShadowBg = true
            moveUpToKeyboard = true
            maxWidth = 0
            maxHeight = 0
            requestFocus = true
            destroyOnDismiss = false
            dismissOnBackPressed = true
        }
        couponDialog = PopupBuilder(this)
        loadingDialog =
            LoadingPopup(this).apply {
                applyTitle()
                applyStyle()
                popupInfo = loadingSettings
            }
        AdvertiseEventManager.pageShow(
            this,
            mapOf(
                "vipPageShow" to "showSuccess",
                "vipPageShowLocation" to (intent.extras?.getString("from") ?: "")
            ),
            true
        )
        binding.rvVipPackage.itemAnimator = null
        binding.rvVipPackage.setupAdapter {
            // At most one package can be checked at a time, so getCheckedModels in
            // purchaseSelectedProduct returns zero or one item.
            singleMode = true
            addType<ProductDetail>(R.layout.item_vip_package_pay)
            onBind(PayItemBinder(8))
            // A tap checks the package; the checked one is what Become VIP buys.
            onClick(R.id.shape_layout) { setChecked(modelPosition, true) }
        }
        binding.rvUserComment.itemAnimator = null
        binding.rvUserComment.setupAdapter {
            addType<VipBuyerComment>(R.layout.item_vip_user_comment)
            onBind(PayItemBinder(7))
        }
        // The coupon and the packages depend on who is logged in, so each login event reloads all
        // three sections.
        AppCache.loginEvent.observe(this) {
            setupContent()
        }
        StatusBarUtils.fitsStatusBar(binding.ivBack)
        StatusBarUtils.fitsStatusBar(binding.tvTitle)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivContactService.setOnClickListener { }
        // Whether refresh is allowed is decided once, from the user cached at this point. A
        // refresh repeats the loads in setupContent, and the package collectors end the spinner.
        binding.refreshLayout.setEnableRefresh(AppCache.userInfo != null)
        binding.refreshLayout.setOnRefreshListener {
            setupContent()
        }
        binding.tvOpenVip.setOnClickListener {
            purchaseSelectedProduct()
        }

        // Three benefit entries are always shown; a fourth is added only when the app config's
        // welfare flag equals 1.
        val benefitList = mutableListOf<VipBenefitDesc>()

        val benefitPrivilege1 = ResUtils.getString(R.string.vip_benefits1)
        val benefitPrivilege2 = ResUtils.getString(R.string.vip_benefits2)
        benefitList.add(VipBenefitDesc(R.mipmap.ic_vip_privilege1, benefitPrivilege1, benefitPrivilege2))

        val commentPrivilege1 = ResUtils.getString(R.string.newcomment_vip_privilege1)
        val commentPrivilege2 = ResUtils.getString(R.string.newcomment_vip_privilege2)
        benefitList.add(VipBenefitDesc(R.mipmap.ic_vip_privilege2, commentPrivilege1, commentPrivilege2))

        val couponPrivilege1 = ResUtils.getString(R.string.vip_coupon_privilege1)
        val couponPrivilege2 = ResUtils.getString(R.string.vip_coupon_privilege2)
        benefitList.add(VipBenefitDesc(R.mipmap.ic_vip_privilege3, couponPrivilege1, couponPrivilege2))
        if (AppCache.config?.welfare == 1) {
            val task1 = ResUtils.getString(R.string.vip_task_privilege1)
            val task2 = ResUtils.getString(R.string.vip_task_privilege2)
            benefitList.add(VipBenefitDesc(R.mipmap.ic_vip_privilege4, task1, task2))
        }
        binding.benefitList.apply {
            setAdapter(VipBenefitAdapter(benefitList))
            setIndicator(RectangleIndicator(this@VipActivity))
            setBannerGalleryEffect(15, 32, 0, 1F)
            addBannerLifecycleObserver(this@VipActivity)
        }
        // Back closes the page directly, without further checks.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /**
     * Stored before the login check, so the choice is kept while a guest is shown the login
     * prompt.
     */
    private var selectedProduct: ProductDetail? = null

    fun purchaseSelectedProduct() {
        val items = binding.rvVipPackage.bindingAdapter.getCheckedModels<Any>()
        // Nothing checked means there is nothing to buy. Only ProductDetail is registered as an
        // item type, so the first checked model is that type.
        if (items.isEmpty()) return

        selectedProduct = items[0] as ProductDetail

        // A guest has to log in before buying; otherwise the payment channels are queried.
        if (AppCache.userInfo == null) {
            val loginSettings = PopupSettings().apply {
                dismissOnBackPressed = true
                dismissOnTouchOutside = true
                autoDismiss = true
                borderRadius = 0
                popupAnimation = null
                hasShadowBg = true
                moveUpToKeyboard = true
                maxWidth = 0
                maxHeight = 0
                requestFocus = true
                destroyOnDismiss = true
            }
            val loginPopup = LoginPopup(this)
            loginPopup.popupInfo = loginSettings
            val confirmSettings = PopupSettings().apply {
                autoDismiss = true
                borderRadius = 0
                popupAnimation = null
                hasShadowBg = true
                moveUpToKeyboard = true
                maxWidth = 0
                maxHeight = 0
                requestFocus = true
                destroyOnDismiss = true
                dismissOnBackPressed = false
                dismissOnTouchOutside = false
            }
            // The prompt closes neither on back nor on an outside touch. Confirm opens the login
            // popup, and cancel only closes the prompt.
            ConfirmPopup(this).apply {
                title = ResUtils.getString(2131951752)
                subTitle = ResUtils.getString(2131951751)
                confirmText = ResUtils.getString(2131951750)
                cancelText = ResUtils.getString(2131951749)
                singleButton = false
                onConfirm = {
                    loginPopup.show()
                }
                onCancel = { }
                popupInfo = confirmSettings
                show()
            }
            return
        }
        // The answer comes through the payChannels flow collected in onSetup, not as a return
        // value.
        vipViewModel.queryPayChannels()
    }


    val cashierViewModel: CashierViewModel by viewModels()

    /**
     * Needs both a product and a pay channel. The loading popup stays up until orderResult emits.
     */
    private fun submitOrder() {
        val product = selectedProduct ?: return
        loadingDialog.show()

        val payItem = selectedPayItem ?: return
        vipViewModel.createOrder(
            itemId = product.id,
            payType = payItem.type,
            comicId = comicId
        )
    }

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    @Volatile
    private var componentManager: ActivityComponentProvider? = null

    private val lock = Any()
    var injected = false

    // Created lazily with double-checked locking.
    fun getComponentManager(): ActivityComponentProvider {
        if (componentManager == null) {
            synchronized(lock) { if (componentManager == null) componentManager = ActivityComponentProvider(this) }
        }
        // Non-null here, because either the first check saw a value or the locked block just
        // assigned one.
        return componentManager!!
    }

    override
    fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    private var activityRetainer: SavedStateHolder? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate; an invalid holder is given this activity's default creation
        // extras.
        activityRetainer = getComponentManager().savedStateHandleHolder
        if (activityRetainer!!.isInvalid()) {
            activityRetainer!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Drops the extras handed over in onCreate when the activity is destroyed.
        activityRetainer?.extras = null
    }

    /**
     * Set together by the couponReceived collector, then read and reset by checkCouponChanged on
     * the next couponState emission.
     */
    var lastCouponId: Int? = null
    var couponPending = false
    var couponForceRefresh = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cashier desk list is queried again after returning from
        // another screen.
        cashierViewModel.queryCashierDeskList(false)
    }

    override fun onContentReady() = setupContent()

    /**
     * Each spinner stays until its flow emits data or an error.
     */
    fun setupContent() {
        vipViewModel.loadCoupon()
        vipViewModel.loadVipPackages()
        vipViewModel.loadUserComments()
        binding.stateLayoutVipPackage.showLoading()
        binding.stateLayoutUserComment.showLoading()
    }

    override
    val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory in the one from ViewModelFactories; the viewModels delegates
        // above use it.
        return ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onSetup() {
        vipViewModel.couponState.observe(this) { coupon ->
            this.coupon = coupon
            // Reloads the packages only when a coupon receipt changed the coupon.
            if (checkCouponChanged(coupon)) {
                vipViewModel.loadVipPackages()
            }
        }
        lifecycleScope.launch {
            vipViewModel.vipPackages.collect {
                binding.rvVipPackage.models = it
                binding.stateLayoutVipPackage.showContent()
                // Both this collector and the packageError collector end the refresh, so the
                // spinner stops on success and on failure.
                binding.refreshLayout.finishRefresh()
            }
        }
        lifecycleScope.launch {
            vipViewModel.userComments.collect {
                binding.rvUserComment.models = it
                binding.stateLayoutUserComment.showContent()
            }
        }
        vipViewModel.top1Coupon.observe(this) { coupon ->
            couponShowLocation = enterFrom
            handleCoupon(coupon)
        }
        lifecycleScope.launch {
            vipViewModel.payChannels.collect {
                selectedPayItem = it
                // This is the second step of a purchase: the channel is stored, then the order is
                // created with it.
                submitOrder()
            }
        }
        lifecycleScope.launch {
            vipViewModel.orderResult.collect {
                loadingDialog.dismiss()
            }
        }
        lifecycleScope.launch {
            cashierViewModel.payResult.collect {
                // A payment result can change the coupon state, so the coupon is queried again.
                vipViewModel.loadCoupon()
            }
        }
        lifecycleScope.launch {
            vipViewModel.packageError.collect {
                binding.stateLayoutVipPackage.showError()
                binding.refreshLayout.finishRefresh()
            }
        }
        lifecycleScope.launch {
            vipViewModel.commentError.collect {
                binding.stateLayoutUserComment.showError()
            }
        }
        lifecycleScope.launch {
            vipViewModel.couponReceived.collect { forceRefresh ->
                lastCouponId = coupon?.id
                couponForceRefresh = forceRefresh
                couponPending = true
                vipViewModel.loadCoupon()
            }
        }
    }
}
