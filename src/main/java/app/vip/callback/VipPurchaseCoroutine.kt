/*
 * Applies one value emitted by a VIP page flow to VipActivity, with the type code choosing the
 * branch. Coupon values reload products and redraw the coupon area, and a product list refills the
 * package list and reselects the earlier position. A pay result closes loading and shows the
 * unlock popup, a cashier-desk list either submits an order at once or shows the payment-method
 * popup, and a pay item starts billing. Each branch casts the untyped value to the type its flow
 * emits, so a code paired with the wrong flow throws on the cast.
 */
package app.vip.callback

import X6.l
import a6.A0_2
import Ka.d_2
import m7.j_2
import n3.e_2
import android.view.View
import app.callback.ActionHandler
import app.comic.AppDataStores
import app.comic.billing.PayManager
import app.payment.CashierViewModel
import app.popup.CashierDeskPopup
import app.popup.UnlockResultPopup
import app.ui.binding.ActivityVipBinding
import base.ui.BaseEvent
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.transformOrder
import com.dratedor.oversea.comic.ui.vip.VipActivity

/**
 * Handles one value collected from a flow of the VIP page; [observeType] selects which flow it belongs to.
 */
class VipPurchaseCoroutine(
    private val activity: VipActivity,
    private val observeType: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (observeType) {
            // Coupon after a cancelled payment: null hides the coupon layout. Otherwise products
            // reload against the coupon id, an event 1055 carrying the coupon is posted, and the
            // show location is recorded.
            0 -> {
                val coupon = value as Coupon?
                activity.coupon = coupon
                if (coupon != null) {
                    activity.vipViewModel.loadProducts(coupon.id.toString(), 2)
                    d_2.b().e(BaseEvent(1055, activity.coupon))
                    activity.couponShowLocation = "vipPageCancelPay"
                    activity.handleCoupon(coupon)
                } else {
                    (activity.binding as ActivityVipBinding).couponLayout.visibility = View.GONE
                }
                // This also runs for null. When the check reports a change, the cashier popup gets
                // v() and its reference is cleared, so branch 3 later builds a new popup instead
                // of updating this one.
                if (activity.checkCouponChanged(coupon)) {
                    activity.cashierDialog?.v()
                    activity.cashierDialog = null
                }
            }
            1 -> {
                // Each product gets the current coupon only when one is set; otherwise each keeps
                // whatever coupon it already had.
                val list = value as List<ProductDetail>
                if (activity.coupon != null) {
                    for (detail in list) {
                        detail.coupon = activity.coupon
                    }
                }
                // Defaults to 0, so a list with no earlier check selects its first product.
                var itemCount = 0
                val binding = activity.binding as ActivityVipBinding
                // keep the position that was checked before the list is replaced
                val checkedPositions = A0_2.r(binding.rvVipPackage).r
                // Only the first checked position is kept. If [2] was checked, a new 3-item list
                // reselects index 2, while a 2-item list selects nothing and selectedProduct keeps
                // its old value.
                if (!checkedPositions.isEmpty()) {
                    itemCount = (checkedPositions[0] as Number).toInt()
                }
                A0_2.x(binding.rvVipPackage, list)
                if (list.any { it.isRenewal == 1 }) {
                    binding.tvPackageTitle.text = AppDataStores.getAppString(2131951958)
                    binding.tvPackageTip.text = AppDataStores.getAppString(2131951885)
                } else {
                    binding.tvPackageTitle.text = AppDataStores.getAppString(2131951955)
                    binding.tvPackageTip.text = AppDataStores.getAppString(2131951835)
                }
                val stateLayout: StateLayout = binding.stateLayoutVipPackage
                if (list.isEmpty()) {
                    stateLayout.i(e_2.EMPTY, null)
                } else {
                    StateLayout.g(stateLayout)
                }
                if (!list.isEmpty() && itemCount >= 0 && itemCount < list.size) {
                    activity.selectedProduct = list[itemCount]
                    A0_2.r(binding.rvVipPackage).l(itemCount, true)
                    // An open cashier popup is given the new product's price and symbol, blank
                    // when either is null.
                    val cashierDeskPopup = activity.cashierDialog
                    if (cashierDeskPopup != null && cashierDeskPopup.p()) {
                        val price = activity.selectedProduct?.price ?: ""
                        val symbol = activity.selectedProduct?.symbol ?: ""
                        cashierDeskPopup.setPriceAndSymbol(price, symbol)
                    }
                }
            }
            2 -> {
                // The loading dialog is closed whichever way the payment ended, when p() reports
                // it.
                val payResult = value as PayResult?
                if (activity.loadingDialog.p()) {
                    activity.loadingDialog.v()
                }
                // On success, comment data refreshes, the pending order and product are cleared,
                // products reload with no coupon id, and the pay data reloads before the result
                // popup appears.
                if (payResult != null) {
                    activity.commentViewModelLazy.value.refresh()
                    val viewModel: CashierViewModel = activity.vipViewModel
                    viewModel.pendingOrder = null
                    viewModel.pendingProduct = null
                    activity.vipViewModel.loadProducts(null, 1)
                    activity.payViewModel.reload(false)
                    // These options differ from the cashier popup's only in h (0 here, -1 there)
                    // and j (true here, false there).
                    val dialogConfig = j_2()
                    dialogConfig.a = true
                    dialogConfig.b = true
                    dialogConfig.c = true
                    dialogConfig.l = 0
                    dialogConfig.e = null
                    dialogConfig.f = true
                    dialogConfig.g = true
                    dialogConfig.h = 0
                    dialogConfig.i = 0
                    dialogConfig.j = true
                    dialogConfig.k = true
                    val popup = UnlockResultPopup(activity)
                    popup.payResult = payResult
                    popup.setMaybeLikeList(activity.benefitList)
                    popup.a_3 = dialogConfig
                    popup.u()
                    // Reports a page-show advertising event tagged with the activity's
                    // payLocation.
                    AdvertiseEventManager.pageShow(
                        activity,
                        mapOf("paySuccessShow" to "showSuccess", "payLocation" to activity.payLocation)
                    )
                } else {
                    l.s(AppDataStores.getAppString(2131951844))
                }
            }
            3 -> {
                val list = value as List<CashierDeskItem>
                // Exactly one method skips the popup: it becomes selectedPayItem and the order is
                // submitted at once. An empty list takes the popup path.
                if (list.size == 1) {
                    activity.selectedPayItem = list.first()
                    activity.submitOrder()
                } else {
                    // A popup that p() reports as shown is updated in place rather than stacking a
                    // second one. Otherwise a new popup replaces the stored reference.
                    val shownPopup: CashierDeskPopup? = activity.cashierDialog?.takeIf { it.p() }
                    if (shownPopup != null) {
                        val price = activity.selectedProduct?.price ?: ""
                        val symbol = activity.selectedProduct?.symbol ?: ""
                        shownPopup.setPriceAndSymbol(price, symbol)
                        shownPopup.setCashierDeskList(list)
                    } else {
                        val popup = CashierDeskPopup(activity)
                        val price = activity.selectedProduct?.price ?: ""
                        val symbol = activity.selectedProduct?.symbol ?: ""
                        popup.setPriceAndSymbol(price, symbol)
                        popup.setCashierDeskList(list)
                        popup.setOnPayListener(VipPageCallback(activity, 1))
                        // Stored so that branch 1 can refresh its price and the coupon branches
                        // can dismiss it.
                        activity.cashierDialog = popup
                        val dialogConfig = j_2()
                        dialogConfig.a = true
                        dialogConfig.b = true
                        dialogConfig.c = true
                        dialogConfig.l = 0
                        dialogConfig.e = null
                        dialogConfig.f = true
                        dialogConfig.g = true
                        dialogConfig.i = 0
                        dialogConfig.k = true
                        dialogConfig.h = -1
                        dialogConfig.j = false
                        popup.a_3 = dialogConfig
                        popup.u()
                    }
                }
            }
            4 -> {
                // Non-null cast: the converted order goes to PayManager with ActionHandler code 7
                // and this item, then order creation is reported with uSPrice, currency and
                // orderSn.
                val payItem = value as PayItem
                PayManager.pay(activity, payItem.transformOrder(), ActionHandler(7, activity, payItem))
                AdvertiseEventManager.createOrder(
                    activity,
                    mapOf("price" to payItem.uSPrice, "currency" to payItem.currency, "orderId" to payItem.orderSn)
                )
            }
            5 -> {
                val coupon = value as Coupon?
                activity.coupon = coupon
                // Unlike branch 0, a null coupon here closes the VIP page.
                if (coupon == null) {
                    activity.finish()
                } else {
                    activity.vipViewModel.loadProducts(coupon.id.toString(), 2)
                    d_2.b().e(BaseEvent(1055, activity.coupon))
                    activity.couponShowLocation = "vipPage"
                    activity.handleCoupon(coupon)
                }
            }
            else -> {
                // Products reload even for null, with a null id. The event code is 10551 rather
                // than 1055, and couponShowLocation is left unchanged.
                val coupon = value as Coupon?
                activity.coupon = coupon
                activity.vipViewModel.loadProducts(coupon?.id?.toString(), 2)
                if (coupon != null) {
                    d_2.b().e(BaseEvent(10551, activity.coupon))
                    activity.handleCoupon(coupon)
                } else {
                    (activity.binding as ActivityVipBinding).couponLayout.visibility = View.GONE
                }
                // Same dismissal rule as the cancelled-payment coupon branch.
                if (activity.checkCouponChanged(coupon)) {
                    activity.cashierDialog?.v()
                    activity.cashierDialog = null
                }
            }
        }
    }
}
