/*
 * A bottom popup shows a benefit banner, a checkable list of products, a pay button, a
 * single-purchase button, a coin button and an auto-buy toggle, all driven by an UnlockConfig.
 * setData copies the config's products, flags and callbacks into fields. onCreate builds the view
 * once, and onShow re-applies buttons, coupon countdown and product list on each display.
 * refreshButtons and refreshProducts read those fields together with UserSession. Clicks and timer
 * events go to VipPopupClickListener and VipPopupCallback, each built with this popup and an
 * integer.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.adapter.BenefitAdapter
import app.comic.AppDataStores
import app.gaid.DeviceInfo
import session.UserSession
import app.popup.vip.VipPopupClickListener
import app.ui.binding.VipPopupBinding
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.youth.banner.indicator.RectangleIndicator
import com.drake.net.time.Interval
import com.lxj.xpopup.core.BottomPopupView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VipPopup(context: Activity) : BottomPopupView(context) {
    /**
     * Assigned in onCreate. refreshButtons reads it without a check, while setData, setupCoupon
     * and refreshProducts check isInitialized first.
     */
    lateinit var binding: VipPopupBinding

    /**
     * This is the Activity passed in, which onCreate casts to LifecycleOwner and setupCoupon casts
     * to AppCompatActivity, so the Activity must be both.
     */
    private val context: Context = context

    var config: UnlockConfig? = null

    var products: List<ProductDetail>? = null
    /**
     * This holds the config's single-purchase item, not the checked list row, and the
     * single-purchase button is shown only while it is non-null.
     */
    var selectedProduct: ProductDetail? = null

    /**
     * Only setupCoupon reads it, and it copies it onto every product or clears it from them.
     */
    var coupon: Coupon? = null
    var countdownTimer: Interval? = null

    var onBuyCallback: ((ProductDetail) -> Unit)? = null
    var onCouponCallback: ((ProductDetail) -> Unit)? = null
    var onRestoreCallback: (() -> Any)? = null
    var onVipCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Any)? = null

    /**
     * onShow resets it to true, and when it is false, onDismiss skips onDismissCallback.
     */
    var shouldNotifyDismiss = true
    var isSvipChapter = true

    var hideBuyOptions = false
    /**
     * A value of 2 lets refreshButtons treat coins as buyable whatever enabledTypes holds.
     */
    var payMode = 0

    /**
     * refreshButtons checks this list for the codes 1, 2 and 3.
     */
    var enabledTypes: List<Int> = emptyList()

    var comicId: String = ""
    var sourceTag: String = ""

    override fun getImplLayoutId(): Int = R.layout.vip_popup

    /**
     * Builds the view once. Products set by setData before this point are bound here; later
     * changes go through refreshProducts.
     */
    final override fun onCreate() {
        val rootView = getPopupImplView()
        binding = VipPopupBinding.bind(rootView)

        val bannerList =
            ArrayList<VipBenefitDesc>().apply {
                add(
                    VipBenefitDesc(
                        R.drawable.banner,
                        AppDataStores.getAppString(R.string.ui_s_5bfb87533af153a9),
                        AppDataStores.getAppString(R.string.ui_s_1c5b8f09d0d891cd),
                    ),
                )
                add(
                    VipBenefitDesc(
                        R.drawable.banner3,
                        AppDataStores.getAppString(R.string.ui_s_f2e8949be4d69016),
                        AppDataStores.getAppString(R.string.ui_s_b4618e8157776ccb),
                    ),
                )
                add(
                    VipBenefitDesc(
                        R.drawable.banner2,
                        AppDataStores.getAppString(R.string.ui_s_00b22600f46e0517),
                        AppDataStores.getAppString(R.string.ui_s_55e93c1f984fe2c6),
                    ),
                )
                // The fourth page is added only when the session config's welfare value is 1, so
                // the banner has three or four pages.
                if (UserSession.config?.welfare == 1) {
                    add(
                        VipBenefitDesc(
                            R.drawable.banner4,
                            AppDataStores.getAppString(R.string.ui_s_22b2a0a7eb902b90),
                            AppDataStores.getAppString(R.string.ui_s_b62f7607a67ca4be),
                        ),
                    )
                }
            }

        binding.banner.apply {
            setAdapter(BenefitAdapter(bannerList))
            setIndicator(RectangleIndicator(context))
            setBannerGalleryEffect(15, 32, 0, 1f)
            // The banner is tied to the Activity lifecycle, not to each showing of the popup.
            addBannerLifecycleObserver(context as LifecycleOwner)
        }

        // Item animations are switched off, so reassigning models on each refresh redraws the rows
        // without change animations.
        binding.rvVipPackage.itemAnimator = null
        // products is null unless setData ran before onCreate, and in that case the first row is
        // checked by default.
        binding.rvVipPackage.setup(VipPopupCallback(this, 2)).models = products
        if (products?.isNotEmpty() == true) {
            binding.rvVipPackage.bindingAdapter.setChecked(0, true)
        }

        // Re-renders the package list whenever the user changes. The observer is tied to the
        // Activity lifecycle, not to the popup being shown. It is added once the list is set up,
        // since a user already present is delivered at once.
        UserSession.userLiveData.observe(context as LifecycleOwner, Observer {
            refreshProducts()
        })

        binding.viewGoVipPage.setOnClickListener(VipPopupClickListener(this, 0))
        // Shows the user's score, or 0 when there is no user or no score.
        binding.tvScore.text =
            String.format(
                AppDataStores.getAppString(R.string.ui_s_98337e3bf7ac3637),
                (UserSession.user?.score?.toString() ?: "0"),
            )
        binding.tvPay.setOnClickListener(VipPopupClickListener(this, 1))
        binding.tvSinglePurchase.setOnClickListener(VipPopupClickListener(this, 2))
        refreshButtons()
        binding.layoutBuyOptions.isVisible = !hideBuyOptions
        binding.tvUseCoin.setOnClickListener(VipPopupClickListener(this, 3))
        binding.ivAutoBuy.setImageResource(
            if (UserSession.user?.autoBuy == 1) R.mipmap.auto_buy_true else R.mipmap.auto_buy_false,
        )
        binding.viewAutoBuy.setOnClickListener(VipPopupClickListener(this, 4))
    }

    override fun onDismiss() {
        // Stops the coupon countdown so it does not tick while the popup is closed.
        countdownTimer?.cancel()
        if (shouldNotifyDismiss) {
            onDismissCallback?.invoke()
        }
    }

    override fun onShow() {
        refreshButtons()
        // This re-arms the dismiss callback on every showing, so a false value set during one
        // showing does not carry over to the next.
        shouldNotifyDismiss = true
        // This restarts the countdown from the coupon's current remainTime on each display.
        setupCoupon()
        if (hideBuyOptions) {
            AdvertiseEventManager.logEvent(
                "readAheadPageShow",
                mapOf(Pair("comicId", comicId)),
            )
        }
        // Keep the currently checked package selected after refreshing
        val checkedPositions = binding.rvVipPackage.bindingAdapter.checkedPositions
        // Keeps the first checked row, so if row 2 was checked, refreshProducts checks row 2 again
        // after the models are reset, and if none was checked it falls back to 0.
        val selectedPosition = if (checkedPositions.isEmpty()) 0 else checkedPositions[0]
        // refreshProducts replaces this label, because it ends by choosing the label from the
        // renewal flag.
        binding.tvPay.text =
            AppDataStores.getAppString(
                if (UserSession.user?.isVip == 3 || UserSession.user?.isVip == 4 ||
                    UserSession.user?.isVip == 6
                ) {
                    R.string.ui_s_6e56c6d438682ef4
                } else {
                    R.string.ui_s_666b7c6ba589ecc7
                },
            )
        binding.rvVipPackage.models = products
        refreshProducts(selectedPosition)
    }

    /**
     * Recomputes visibility and texts from enabledTypes, payMode, the chapter flags and
     * selectedProduct, and it needs binding to be set.
     */
    fun refreshButtons() {
        val hasAutoUnlock = enabledTypes.contains(1)
        val hasManualPurchase = enabledTypes.contains(2)

        val showSinglePurchase = enabledTypes.contains(3) && selectedProduct != null
        // For example, [1, 3] with payMode 0 gives true, while [] or [1, 2] give false, and
        // payMode 2 always gives true.
        val canBuyCoins = payMode == 2 || !(enabledTypes.isEmpty() || hasManualPurchase)
        binding.layoutBuyOptions.isVisible = !hideBuyOptions
        // Coin unlock is only offered for non-SVIP chapters that allow it
        binding.tvUseCoin.visibility =
            if (hasAutoUnlock && !isSvipChapter) {
                // Inside the allowed case the button is INVISIBLE, keeping its space, only when
                // coins can't be bought, isVip2To10 is false and incentiveVideoAdSwitch is 1, and
                // otherwise it is VISIBLE.
                if (canBuyCoins || DeviceInfo.isVip2To10()) {
                    View.VISIBLE
                } else if (UserSession.config?.incentiveVideoAdSwitch == 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }

        // With no selectedProduct, the format receives null, but showSinglePurchase is then false,
        // so the button is hidden anyway.
        binding.tvSinglePurchase.text =
            context.getString(
                R.string.s1118_single_price,
                selectedProduct?.let { "${it.symbol} ${it.price}" },
            )
        binding.tvSinglePurchase.isVisible = showSinglePurchase

        // The first two branches set the same title, and the other title appears only when buy
        // options are shown and coins can't be bought.
        if (hideBuyOptions) {
            binding.tvTitle.text = AppDataStores.getAppString(R.string.ui_s_3218adf13755acf4)
        } else if (canBuyCoins) {
            binding.tvTitle.text = AppDataStores.getAppString(R.string.ui_s_3218adf13755acf4)
        } else {
            binding.tvTitle.text = AppDataStores.getAppString(R.string.ui_s_44b903aad2d83418)
        }
    }

    /**
     * Can be called before or after onCreate: before it, the fields are bound by onCreate and
     * onShow, and after it, the view is refreshed at once.
     */
    fun setData(config: UnlockConfig) {
        this.config = config
        products = config.productList
        selectedProduct = config.singlePurchaseSku

        isSvipChapter = config.isSvipChapter
        hideBuyOptions = config.isAheadChapter

        payMode = config.chapterType
        enabledTypes = config.unlockType

        sourceTag = config.enterFrom
        comicId = config.comicId

        onBuyCallback = config.onPayClick
        onCouponCallback = config.onSinglePurchaseClick
        onRestoreCallback = config.onUseCoinUnlockClick
        onVipCallback = config.onAutoBuyClick

        onDismissCallback = config.onDismiss
        onCancelCallback = config.onTimeExpire

        // Refreshes only once the view exists, since refreshButtons touches binding without a
        // check.
        if (::binding.isInitialized) {
            refreshButtons()
            refreshProducts()
        }
    }

    fun setupCoupon() {
        if (!::binding.isInitialized) return

        // Cancels any earlier timer first, so repeated calls from onShow leave at most one
        // countdown running.
        countdownTimer?.cancel()
        countdownTimer = null

        val fC = coupon
        if (fC != null) {
            // A coupon with remainTime of 0 or less is still attached to the products, but no
            // countdown starts.
            if (fC.remainTime > 0) {
                val durationMs = fC.remainTime
                val timer = Interval(0, 1, TimeUnit.SECONDS, durationMs)

                // With 0 the callback receives the ticks, and with 1 it receives the finish.
                timer.subscribe(VipPopupCallback(this, 0))
                timer.finish(VipPopupCallback(this, 1))

                timer.life(context as AppCompatActivity)
                timer.start()
                // Stored so that onDismiss and the next setupCoupon call can cancel it.
                countdownTimer = timer
            }

            // Each product object gets the same coupon reference in place, so the rows bound next
            // can read it.
            products?.forEach { it.coupon = coupon }
        } else {
            products?.forEach { it.coupon = null }
        }

        binding.tvCoupon.isVisible = coupon != null
    }

    /**
     * Returns early without a binding or products, and otherwise rebinds the list and sets the
     * renewal tip and pay label.
     */
    fun refreshProducts(targetPosition: Int? = null) {
        if (!::binding.isInitialized) return

        val fProducts = products ?: return

        // Uses the explicit target, else the first checked row, else 0, so a null target with row
        // 1 checked keeps row 1.
        val targetPos = targetPosition ?: binding.rvVipPackage.bindingAdapter.checkedPositions.firstOrNull() ?: 0

        binding.tvPay.text =
            AppDataStores.getAppString(
                if (UserSession.user?.isVip ==
                    3 ||
                    UserSession.user?.isVip == 4 || UserSession.user?.isVip == 6
                ) {
                    R.string.ui_s_6e56c6d438682ef4
                } else {
                    R.string.ui_s_666b7c6ba589ecc7
                },
            )

        binding.rvVipPackage.models = fProducts

        // An out-of-range target, such as 3 for a two-item list or any position in an empty list,
        // skips setChecked.
        if (targetPos >= 0 && targetPos < fProducts.size) {
            binding.rvVipPackage.bindingAdapter.setChecked(targetPos, true)
        }

        // One renewal product switches both texts for the whole popup, and both branches overwrite
        // the pay label chosen above from isVip.
        val isRenewal = fProducts.any { it.isRenewal == 1 }

        if (isRenewal) {
            binding.tvRenewTip.text = AppDataStores.getAppString(R.string.ui_s_70d479bff3137965)
            binding.tvPay.text = AppDataStores.getAppString(R.string.ui_s_e86096970ac2b08a)
        } else {
            binding.tvRenewTip.text = AppDataStores.getAppString(R.string.ui_s_0d658335d56977c6)
            binding.tvPay.text = AppDataStores.getAppString(R.string.ui_s_666b7c6ba589ecc7)
        }
    }
}
