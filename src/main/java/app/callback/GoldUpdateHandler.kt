/*
 * Reacts to values from the gold page flows, picking its branch by the index fixed at construction
 * and casting the value to the type that flow carries. The list branch fills the gold item list,
 * the pay result branch refreshes data and shows a result popup or an error toast, and the cashier
 * desk branch either creates an order at once or shows a desk popup. The order branch starts
 * payment through PayManager, and the last branch shows or hides the first charge view. Chosen
 * desk, open payment dialog, selected item and price live on the activity, so branches share them
 * across emissions.
 */
package app.callback

import a6.A0_2
import android.view.View
import app.comic.billing.PayManager
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.transformOrder
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import app.comic.AppDataStores
import m7.j_2
import app.popup.CashierDeskPopup
import app.popup.UnlockResultPopup
import util.Toasts

/**
 * Handles a value emitted by one of the gold page flows:
 * 0 = gold item list, 1 = pay result, 2 = cashier desk list, 3 = created order, else = first recharge offer.
 */
class GoldUpdateHandler(private val activity: GoldActivity, private val index: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val list = value as List<Any?>
                // Binds the new list to the recycler view before the adapter refresh, and the
                // state layout is switched afterwards.
                A0_2.x(activity.binding.rvGoldPoyItemList, list)
                activity.binding.goldAdapter.refresh()
                StateLayout.g(activity.binding.stateLayoutGold)
            }
            1 -> {
                val payResult = value as PayResult?
                if (activity.loadingDialog.p()) activity.loadingDialog.v()
                // A null result only gives the network error toast. A non-null one reloads vip and
                // gold data first, then shows the unlock popup with activity.goldItems as
                // suggestions.
                if (payResult != null) {
                    activity.vipViewModel.refresh()
                    activity.goldViewModel.refreshDelay()
                    val config = j_2()
                    config.a = true
                    config.b = true
                    config.c = true
                    config.l = 0
                    config.e = null
                    config.f = true
                    config.g = true
                    config.h = 0
                    config.i = 0
                    config.j = true
                    config.k = true
                    val popup = UnlockResultPopup(activity)
                    popup.setPayResult(payResult)
                    popup.setMaybeLikeList(activity.goldItems)
                    popup.a_3 = config
                    popup.u()
                    // Reports the successful payment together with the place the user entered the
                    // gold page from.
                    AdvertiseEventManager.pageShow(
                        activity,
                        mapOf(
                            "paySuccessShow" to "showSuccess",
                            "payLocation" to activity.enterGoldFrom
                        )
                    )
                } else {
                    Toasts.show(AppDataStores.getAppString(R.string.network_erro))
                }
            }
            2 -> {
                val cashierDeskList = value as List<CashierDeskItem>
                // With exactly one desk there is nothing to choose, so the order is created at
                // once and no popup is shown.
                if (cashierDeskList.size == 1) {
                    activity.cashierDeskItem = cashierDeskList.first()
                    activity.createOrder()
                    return
                }
                // Reuse the cashier desk popup while it is still showing
                var firstOrNull = activity.paymentDialog
                // A stored dialog for which p() returns false is dropped, so a fresh popup gets
                // built below.
                firstOrNull?.let {
                    if (!it.p()) firstOrNull = null
                }
                firstOrNull?.let {
                    // The price is set before the list here but after it for a new popup; the
                    // early return skips creating a second popup.
                    it.setPriceAndSymbol(activity.selectedItem, activity.currentPrice)
                    it.setCashierDeskList(cashierDeskList)
                    return
                }
                val popup = CashierDeskPopup(activity)
                popup.setCashierDeskList(cashierDeskList)
                popup.setPriceAndSymbol(activity.selectedItem, activity.currentPrice)
                // Picking a desk stores it on the activity and creates the order, the same path as
                // the single desk case.
                popup.setOnPayListener { payItem ->
                    activity.cashierDeskItem = payItem
                    activity.createOrder()
                }
                // Stored so a later list emission can update this popup instead of opening another
                // one.
                activity.paymentDialog = popup
                val config = j_2()
                config.a = true
                config.b = true
                config.c = true
                config.l = 0
                config.e = null
                config.f = true
                config.g = true
                config.h = 0
                config.i = 0
                config.k = true
                // These are the same settings as the pay result popup, except that j is false
                // here.
                config.j = false
                popup.a_3 = config
                popup.u()
            }
            3 -> {
                val payItem = value as PayItem
                // Pays with the converted order and an ActionHandler holding the pay item, then
                // reports the order with its US price, currency and order number.
                PayManager.instance.pay(
                    activity,
                    payItem.transformOrder(),
                    ActionHandler(0, activity, payItem)
                )
                AdvertiseEventManager.createOrder(
                    activity,
                    mapOf(
                        "price" to payItem.getUSPrice(),
                        "currency" to payItem.currency,
                        "orderId" to payItem.orderSn
                    )
                )
            }
            else -> {
                // A null offer hides the first charge view. A non-null one shows it, logs the show
                // event and hands the offer to the first charge dialog.
                val firstGoldRecharge = value as FirstGoldRecharge?
                if (firstGoldRecharge == null) {
                    activity.binding.firstChargeView.visibility = View.GONE
                } else {
                    activity.binding.firstChargeView.visibility = View.VISIBLE
                    AdvertiseEventManager.pageShow(
                        activity,
                        mapOf("specialKoinShow" to "showSuccess")
                    )
                    activity.goldFirstChargeDialog.setFirstGoldRecharge(firstGoldRecharge)
                }
            }
        }
    }
}
