/*
 * Shows the SVIP upgrade page: it lists benefits, links the terms text and starts payment.
 * initData asks PayViewModel for cashier desk items and SVIP products. initObserver stores the
 * first desk item and the latest product as they arrive, and startPay reads both to create an
 * order. The loading dialog shown by startPay closes when an order or an error is emitted, and
 * payment success closes the activity.
 */
package com.dratedor.oversea.comic.ui.svip

import android.graphics.Color

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.SVipProduct
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel

import kotlinx.coroutines.launch

import databinding.ActivityUpgradeSvipBinding
import base.BaseActivity
import extensions.onClick
import extensions.openFeedback
import extensions.openPrivacyPolicy
import extensions.openUserAgreement
import extensions.paddingTopStatusBarHeight
import extensions.replacePlaceholder
import extensions.setup
import extensions.statusBar
import util.StringResolver
import session.UserSession as GlobalAppState
import android.text.method.LinkMovementMethod

import java.util.ArrayList

class UpgradeSVipActivity : BaseActivity<ActivityUpgradeSvipBinding>() {
    companion object {
        /**
         * Does nothing until a product has arrived; the order then uses the product id and the
         * stored cashier desk item's type. Being in the companion, it reaches the activity's
         * private members through with(activity).
         */
        private fun startPay(activity: UpgradeSVipActivity) =
            with(activity) {
                sVipProduct?.let { sVipProduct ->
                    loadingDialog.show()
                    cashierDeskItem?.let {
                        payViewModel.createOrder(sVipProduct.productId, it.type)
                    }
                }
            }
    }

    /**
     * viewModels() scopes both to this activity, so they survive configuration changes.
     */
    private val payViewModel: PayViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Both are null until their observers in initObserver receive a value.
     */
    private var sVipProduct: SVipProduct? = null
    private var cashierDeskItem: CashierDeskItem? = null
    /**
     * Assigned in initViews; startPay and the order and error collectors use it, and any earlier
     * access throws for an uninitialised lateinit.
     */
    private lateinit var loadingDialog: LoadingPopupView

    private var benefitList = emptyList<VipBenefitDesc>()

    override fun getViewBinding(): ActivityUpgradeSvipBinding = ActivityUpgradeSvipBinding.inflate(layoutInflater)

    override fun initData() {
        payViewModel.loadCashierDesk()
        payViewModel.loadSVipProducts()
    }

    override fun initViews() {
        intent.extras?.let {
            // With no extras nothing is reported; with extras but no "from" key, an empty location
            // is reported.
            val from = it.getString("from") ?: ""
            AdvertiseEventManager.pageShow(this, mapOf("activityPageShowLocation" to from))
        }

        loadingDialog = XPopup.Builder(this).asLoading()

        binding.viewTopBar.paddingTopStatusBarHeight()
        statusBar(true)

        // Tint the top bar once the page has been scrolled
        binding.svUpgradeSvip.viewTreeObserver.addOnScrollChangedListener {
            // Re-evaluated on every scroll change, so the bar turns back to transparent when the
            // user returns to the top (scrollY 0).
            val scrolled = binding.svUpgradeSvip.scrollY > 0
            binding.viewTopBar.setBackgroundColor(if (scrolled) Color.WHITE else Color.TRANSPARENT)
        }

        binding.ivBack.onClick { finish() }
        // The activity is passed explicitly because startPay sits in the companion.
        binding.tvUpgradeSvipPay.onClick { startPay(this@UpgradeSVipActivity) }

        window.navigationBarColor = Color.parseColor("#FFEDEB")

        // The first three benefits are always listed; the fourth depends on the shared config.
        val benefits = ArrayList<VipBenefitDesc>().apply {
            add(
                VipBenefitDesc(
                    R.mipmap.icon_vip_benefit_first_look,
                    StringResolver.getString(R.string.app_comic_benefit_svip_title),
                    ""
                )
            )

            add(
                VipBenefitDesc(
                    R.mipmap.icon_vip_benefit_gold,
                    StringResolver.getString(R.string.app_comic_benefit_free_forever),
                    ""
                )
            )
            add(
                VipBenefitDesc(
                    R.mipmap.icon_vip_benefit_update,
                    StringResolver.getString(R.string.app_comic_benefit_fast_watch),
                    ""
                )
            )

            // Adds the welfare video benefit only when a config exists and welfare equals 1;
            // otherwise the list has three entries.
            GlobalAppState.config?.let {
                if (it.welfare == 1) {
                    add(
                        VipBenefitDesc(
                            R.mipmap.icon_vip_benefit_video,
                            StringResolver.getString(R.string.app_comic_benefit_welfare_video),
                            ""
                        )
                    )
                }
            }
        }


        binding.rvUpgradeSvipBenefit.setup { }.setList(benefits)

        val userAgreement = StringResolver.getString(R.string.app_comic_user_agreement)
        val privacyPolicy = StringResolver.getString(R.string.app_comic_privacy_policy)
        val feedback = StringResolver.getString(R.string.app_comic_feedback)
        // replacePlaceholder is chained for placeholder1 to placeholder3. Each call gets a click
        // action that opens the user agreement, privacy policy or feedback page with its resolved
        // string.
        val tips = StringResolver.getString(R.string.app_comic_upgrade_tips_terms)
            .replacePlaceholder(
                "placeholder1",
                clickListener = { openUserAgreement(userAgreement) }
            ).replacePlaceholder(
                "placeholder2",
                clickListener = { openPrivacyPolicy(privacyPolicy) }
            ).replacePlaceholder(
                "placeholder3",
                clickListener = { openFeedback(feedback) }
            )

        // LinkMovementMethod lets clickable spans in the text respond to taps.
        binding.tvUpgradeSvipBenefitDescTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvUpgradeSvipBenefitDescTerms.text = tips
    }

    override fun initObserver() {

        // Every change to the shared user info triggers a refresh through userViewModel.
        GlobalAppState.userInfo.observe(this) { userViewModel.refreshUserInfo() }
        // Only the first entry is used; a null or empty list sets it back to null, so startPay
        // then creates no order.
        payViewModel.cashierDeskList.observe(this) { cashierDeskItem = it?.firstOrNull() }

        // Each flow needs its own coroutine because collect suspends; lifecycleScope cancels all
        // of them when the activity is destroyed.
        lifecycleScope.launch {
            payViewModel.sVipProductFlow.collect { sVipProduct = it }
        }
        lifecycleScope.launch {
            // An emitted order or an error both end the loading state begun in startPay.
            payViewModel.orderFlow.collect { loadingDialog.dismiss() }
        }
        lifecycleScope.launch {
            payViewModel.paySuccessFlow.collect { finish() }
        }
        lifecycleScope.launch {
            payViewModel.errorFlow.collect { loadingDialog.dismiss() }
        }
    }
}
