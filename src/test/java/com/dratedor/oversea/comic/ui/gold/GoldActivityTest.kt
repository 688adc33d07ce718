/*
 * Tests the gold top-up from opening it off the mine tab through to paying an order, against the
 * shared test server. placeGooglePlayOrder() is the common path. It waits for the packages and a
 * desk request, then opens the cashier desk on the first package. It pays with the first channel
 * and waits for the billing-unavailable toast. One test stops there and checks that nothing was
 * charged. The other feeds a purchase to the billing listener and checks that both the server's
 * score and the session's score gain the package's coin. GoldWebChannelTest instead pays with the
 * second channel, opens its checkout page and checks that closing the page asks for the pay
 * result.
 */
package com.dratedor.oversea.comic.ui.gold

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.webkit.WebView
import app.comic.billing.PayManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** The gold top-up, from the mine tab's gold row: the packages, the cashier desk, the order and its payment. */
@RunWith(RobolectricTestRunner::class)
class GoldActivityTest : ServerTest() {

    /** Opens the top-up, picks the first package and pays it with the channel the desk offers first (Google Play). */
    private fun placeGooglePlayOrder(): GoldActivity {
        val gold = openGold()
        val packages = gold.binding.rvGoldPoyItemList
        // Waits for both rows in the list and at least one order/desk request, so the desk data
        // has been asked for before a package is tapped.
        idleUntil { packages.childCount > 0 && server.count("order/desk") > 0 }
        // One adapter item per entry of the server's gold array.
        assertEquals(server.data().wallet.getAsJsonArray("gold").size(), packages.adapter!!.itemCount)
        // A new account is offered the first recharge (show/newcomer-product).
        idleUntil { gold.binding.ivGoldSpecialOffer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, gold.binding.ivGoldSpecialOffer.visibility)

        packages.getChildAt(0).performClick()
        // paymentDialog stays null until a package is chosen; the check waits for it both to exist
        // and to show.
        idleUntil { gold.paymentDialog?.isShow == true }
        val desk = gold.paymentDialog!!
        // The channels shown first (Google Play, card); the wallets wait behind "more".
        assertEquals(2, desk.binding.rvCashierDesk.adapter!!.itemCount)
        assertEquals(1, desk.moreDeskItems.size)

        // Counted before the tap, so exactly one new order/payment request can be checked
        // afterwards.
        val orders = server.count("order/payment")
        desk.binding.tvPay.performClick()
        idleUntil { server.count("order/payment") > orders }
        assertEquals(orders + 1, server.count("order/payment"))
        // The selected channel's type is google, the channel whose refusal produces the toast
        // below.
        assertTrue(gold.cashierDeskItem?.type == "google")
        // Google Play answers that it is unavailable here.
        idleUntil { ShadowToast.getTextOfLatestToast() == "BILLING_UNAVAILABLE" }
        assertEquals("BILLING_UNAVAILABLE", ShadowToast.getTextOfLatestToast())
        return gold
    }

    @Test
    fun choosingAPackageOpensTheCashierDeskAndItsPayButtonPlacesTheOrder() {
        // The score before ordering, so the test can show it is unchanged afterwards.
        val balance = UserSession.user?.score
        placeGooglePlayOrder()
        // The order stays unpaid, the balance as it was.
        assertEquals(balance ?: UserSession.user!!.score, UserSession.user!!.score)
        // No pay task is left pending once the store has refused.
        assertEquals(null, PayManager.currentPayTask)
    }

    @Test
    fun aPurchaseTheStoreReportsIsPostedAndItsGoldCredited() {
        placeGooglePlayOrder()
        // The server-side account is found by the session's access token, so it is the account the
        // app just ordered for.
        val account = server.data().account(UserSession.user!!.accessToken)
        // The order placed by placeGooglePlayOrder is taken as the last of the account's orders.
        val order = account.orders.values.last()
        val balance = account.user["score"].asInt
        // Coin of the first package, the one tapped; for example, a balance of 40 and a coin of
        // 100 must end at 140.
        val coin = server.data().wallet.getAsJsonArray("gold")[0].asJsonObject["coin"].asInt
        // The store reports the order's purchase (as Play Billing does once a purchase completes).
        val purchase = Purchase("""{"orderId": "GPA.1", "packageName": "com.dratedor.oversea.comic", "productId": "${order["productId"].asString}",
            "purchaseTime": 1, "purchaseState": 0, "purchaseToken": "token-1", "obfuscatedProfileId": "${order["orderSn"].asString}"}""", "")
        PayManager.googlePayer!!.callback!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        // Waits on the session score; the server's own score and exactly one call each to
        // notify/google-pay and notify/get-pay-result are then checked.
        idleUntil { UserSession.user!!.score == balance + coin }
        assertEquals(balance + coin, account.user["score"].asInt)
        assertEquals(balance + coin, UserSession.user!!.score)
        assertEquals(1, server.count("notify/google-pay"))
        assertEquals(1, server.count("notify/get-pay-result"))
    }
}

/** Opens the mine tab and taps its gold row. */
internal fun openGold(): GoldActivity {
    // Taps the mine row found by the drawer_button_mine_history string; the cast fails the test if
    // any other screen starts next.
    val main = AppStart.mainScreen()
    AppStart.mineRow(main, main.getString(R.string.drawer_button_mine_history)).performClick()
    return AppStart.next(main) as GoldActivity
}

/** A web pay channel's checkout. */
@RunWith(RobolectricTestRunner::class)
class GoldWebChannelTest : ServerTest() {

    @Test
    fun aWebChannelOpensTheOrdersCheckoutPageAndClosingItChecksTheResult() {
        val gold = openGold()
        val packages = gold.binding.rvGoldPoyItemList
        idleUntil { packages.childCount > 0 && server.count("order/desk") > 0 }
        packages.getChildAt(0).performClick()
        idleUntil { gold.paymentDialog?.isShow == true }
        val desk = gold.paymentDialog!!
        // At least two channel rows are needed, since the row at index 1 is tapped next.
        idleUntil { desk.binding.rvCashierDesk.childCount > 1 }
        desk.binding.rvCashierDesk.getChildAt(1).performClick()
        // The page's notification permission request is left unanswered.
        shadowOf(gold).clearNextStartedActivities()
        desk.binding.tvPay.performClick()

        val page = AppStart.next(gold) as PayerMaxWebActivity
        val url = shadowOf(page.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The URL serves as the failure message if it does not begin with the server's base URL
        // followed by checkout/.
        assertTrue(url, url.startsWith(server.data().baseUrl + "checkout/"))
        val checks = server.count("notify/get-pay-result")
        // Closing the page with its back button must lead to exactly one more get-pay-result
        // request.
        page.requireViewById<View>(R.id.iv_web_back).performClick()
        idleUntil { server.count("notify/get-pay-result") > checks }
        // The checkout page took no payment: the order is reported unpaid.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The order is not paid" }
        assertEquals(checks + 1, server.count("notify/get-pay-result"))
        assertEquals("The order is not paid", ShadowToast.getTextOfLatestToast())
        // Once the order is reported unpaid, no pay task is left.
        assertEquals(null, PayManager.currentPayTask)
    }
}
