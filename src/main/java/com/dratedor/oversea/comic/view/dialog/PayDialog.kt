/*
 * Shows a bottom sheet for buying a VIP package, with a benefit banner, a package list, coin and
 * ad unlock buttons and an auto-buy toggle. onCreate binds the views, builds the banner, fills and
 * checks the package list and routes each button to a ViewClickListener on this dialog, told apart
 * by indices 0 to 5. onShow re-enables the dismiss callback, applies the current coupon, reloads
 * the package list while keeping the checked row, and sets subscription or one-off wording. The
 * products, coupon and countdownTimer fields are shared by these steps, and onDismiss stops the
 * timer.
 */
package com.dratedor.oversea.comic.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.z0_2
import bk.StateHolder
import bk.VoidCallback
import c8.RecyclerViewUtils
import com.lxj.xpopup.core.BottomPopupView
import com.oversea.indomanga.R
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.youth.banner.indicator.RectangleIndicator
import g.HostActivity
import hh.ConfigListener
import java.util.concurrent.TimeUnit
import oh.VipBenefitBannerAdapter
import s8.CouponCountdownTimer
import th.CountdownCallback
import th.VipPackageDecor
import th.ViewClickListener
import uf.GlobalAppState
import vf.PayDialogBinding
import xf.StringResolver

/**
 * The context must be both a HostActivity and a LifecycleOwner, because refreshCoupon and onCreate
 * cast it to each and a failed cast throws ClassCastException.
 */
class PayDialog(context: Activity) : BottomPopupView(context) {
    lateinit var binding: PayDialogBinding

    val activity: Context = context

    /**
     * A null list is shown as an empty package list, and refreshCoupon writes the current coupon
     * into every item.
     */
    var products: List<ProductDetail>? = null
    var vipCallback: VoidCallback? = null
    var coupon: Coupon? = null
    var countdownTimer: CouponCountdownTimer? = null
    var stateHolder:StateHolder? = null
    var payCallback:VoidCallback? = null
    var useCoinCallback:VoidCallback? = null
    var onDismissCallback:VoidCallback? = null
    var autoBuyCallback:VoidCallback? = null
    var adCallback:VoidCallback? = null
    /**
     * onShow sets this back to true, so clearing it only suppresses onDismissCallback for the
     * dismissal that follows.
     */
    var callbackEnabled:Boolean = true

    var title:String = ""
    var subtitle:String = ""

    fun refreshCoupon(){
        // Nothing to update before the views have been bound
        if(!this::binding.isInitialized){
            return
        }

        // The local copy lets the null check smart-cast, which the mutable coupon property does
        // not allow.
        val c = coupon
        if(c != null){
            // The old timer is cancelled before a new one starts so only one countdown runs; a
            // remainTime of 0 leaves any existing timer untouched but still attaches the coupon to
            // the products.
            if(c.remainTime>0){
                countdownTimer?.cancel()
                countdownTimer = CouponCountdownTimer(
                    0L, TimeUnit.SECONDS,
                    c.remainTime, 0
                ).also {
                    // Both tick and finish report back to this dialog, told apart by 0 and 1.
                    it.onTick(CountdownCallback(this, 0))
                    it.onFinish(CountdownCallback(this, 1))
                    CouponCountdownTimer.bindLifecycle(it, activity as HostActivity)
                    it.start()
                }
            }
            products?.forEach {
                it.coupon = coupon
            }
        }else{
            products?.forEach {
                it.coupon = null
            }
        }

        // The label shows for any non-null coupon, even one whose remainTime is 0.
        binding.tvVipCouponCountdown.visibility = if(c == null) View.GONE else View.VISIBLE

    }


    override fun onCreate() {
        // popupImplView is inflated from the layout returned by getImplLayoutId.
        binding = PayDialogBinding.bind(popupImplView)

        GlobalAppState.configLiveData.d(activity as LifecycleOwner, z0_2(29, ConfigListener(this, 4)))

        val vipBenefitDescList = ArrayList<VipBenefitDesc>()


        val firstLookTitle:String = StringResolver.getString(R.string.app_comic_watch_at_will)
        val firstLookDesc:String = StringResolver.getString(R.string.app_comic_watch_at_will_desc)
        vipBenefitDescList.add(VipBenefitDesc(R.mipmap.icon_vip_benefit_first_look, firstLookTitle, firstLookDesc))

        val coinTitle:String = StringResolver.getString(R.string.app_comic_no_gold_coins_required)
        val coinDesc:String = StringResolver.getString(R.string.app_comic_no_gold_coins_required_desc)
        vipBenefitDescList.add(VipBenefitDesc(R.mipmap.icon_vip_benefit_gold, coinTitle, coinDesc))

        val updateTitle:String = StringResolver.getString(R.string.app_comic_fast_update)
        val updateDesc:String = StringResolver.getString(R.string.app_comic_fast_update_desc)
        vipBenefitDescList.add(VipBenefitDesc(R.mipmap.icon_vip_benefit_update, updateTitle, updateDesc))

        val config = GlobalAppState.config

        // The video benefit is added only when welfare is 1, so the banner has four items in that
        // case and three otherwise.
        if(config != null && config.welfare == 1){
            val videoTitle:String = StringResolver.getString(R.string.app_comic_new_comic_video)
            val videoDesc:String = StringResolver.getString(R.string.app_comic_new_comic_video_desc)
            vipBenefitDescList.add(VipBenefitDesc(R.mipmap.icon_vip_benefit_video, videoTitle, videoDesc))
        }

        binding.vipBenefitBanner.setAdapter(VipBenefitBannerAdapter(vipBenefitDescList))
            .setIndicator(RectangleIndicator(binding.vipBenefitBanner.context))
            .setBannerGalleryEffect(15, 32,0,1f)
            .addBannerLifecycleObserver(binding.vipBenefitBanner.context as LifecycleOwner)

        // Without an item animator, changes in checked state redraw the rows without change
        // animations.
        binding.rvVipPackage.itemAnimator = null
        RecyclerViewUtils.setup(binding.rvVipPackage, VipPackageDecor.INSTANCE).setModels(products)
        // Row 0 is checked only when at least one package exists, so setChecked never receives a
        // position an empty list lacks.
        if (products != null && products!!.isNotEmpty()) {
            RecyclerViewUtils.getBindingAdapter(binding.rvVipPackage).setChecked(0, true)
        }

        binding.viewGoVipPage.setOnClickListener(ViewClickListener(this,0))

        // With no user or no score, the balance shows "0".
        val coinBalanceText = String.format(
            StringResolver.getString(R.string.app_comic_my_gold_balance),
            GlobalAppState.user?.score?.toString() ?: "0"
        )
        binding.tvCoinBalance.text = coinBalanceText

        binding.tvPay.setOnClickListener(ViewClickListener(this,1))

        // A missing config or any switch value other than 1 shows the plain coin button. INVISIBLE
        // in the other branch keeps its space in the layout.
        if(config == null || config.incentiveVideoAdSwitch != 1){
            binding.tvUseCoin.visibility = View.VISIBLE
            binding.gpCoinOrAdUnlock.visibility = View.GONE
        }else{
            binding.tvUseCoin.visibility = View.INVISIBLE
            binding.gpCoinOrAdUnlock.visibility = View.VISIBLE
        }

        binding.tvUseCoin.setOnClickListener(ViewClickListener(this,2))

        binding.tvUseCoinWithAd.setOnClickListener(ViewClickListener(this,3))
        binding.tvAdUnlock.setOnClickListener(ViewClickListener(this,4))

        // The icon reflects autoBuy only when the view is created; onShow does not update it.
        binding.ivAutoBuy.setImageResource(if(GlobalAppState.user?.autoBuy == 1) R.mipmap.icon_comic_blue_checked else R.mipmap.icon_comic_white_unchecked)
        binding.viewAutoBuy.setOnClickListener(ViewClickListener(this, 5))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stopping the timer here keeps it from ticking into this dialog after it closes.
        countdownTimer?.cancel()
        if(callbackEnabled){
            onDismissCallback?.invoke()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_pay
    }

    override fun onShow() {
        super.onShow()
        callbackEnabled = true

        refreshCoupon()
        // Keep the previously checked package selected after the list is reset
        val checkedPositions = RecyclerViewUtils.getBindingAdapter(binding.rvVipPackage).checkedPositions
        // The checked row must be read before setModels resets the list. For example, if row 2 was
        // checked and the new list has 2 items, the bounds check below fails and no row is
        // checked.
        val index = if(checkedPositions.isNotEmpty())
            checkedPositions[0]
        else
            0
        RecyclerViewUtils.setModels(binding.rvVipPackage, products)
        if (products != null) {
            if (index >= 0 && index < products!!.size) {
                RecyclerViewUtils.getBindingAdapter(binding.rvVipPackage).setChecked(index, true)
            }

            // One item with isRenewal equal to 1 is enough to switch both texts to subscription
            // wording. When products is null, the texts keep their earlier values.
            val autoRenewProduct = products!!.firstOrNull {
                it.isRenewal == 1
            }
            if(autoRenewProduct != null) {
                binding.tvPayTitle.text = StringResolver.getString(R.string.app_comic_vip_sub_package)
                binding.tvPay.text = StringResolver.getString(R.string.app_comic_subscribe_now)
            }else {
                binding.tvPayTitle.text = StringResolver.getString(R.string.app_comic_vip_package)
                binding.tvPay.text = StringResolver.getString(R.string.app_comic_open_vip_now)
            }
        }

    }
}
