/*
 * Opens the SVIP page by its class and waits for the benefits list and for fresh order/desk and
 * payment/list requests. It then waits a further 1.5 seconds for the replies to land. One test
 * pays and expects one order/payment request with the page left open. The other makes order/desk
 * fail, so no pay channel arrives and paying places no order.
 */
package com.dratedor.oversea.comic.ui.svip

import com.dratedor.oversea.comic.ServerTest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SVIP upgrade page. Nothing in the app's code starts it (the SVIP popups open the VIP page),
 * so the main screen starts it by its class with the "from" extra it reads.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeSVipActivityTest : ServerTest() {

    /** The page opened from the main screen, once its benefits, channels and products have come. */
    private fun openSVip(): UpgradeSVipActivity {
        val main = AppStart.mainScreen()
        // Baselines, so the wait needs requests made by this page.
        val desks = server.count("order/desk")
        val lists = server.count("payment/list")
        main.startActivity(Intent(main, UpgradeSVipActivity::class.java).putExtra("from", "mine"))
        val svip = AppStart.next(main) as UpgradeSVipActivity
        val benefits = svip.requireViewById<RecyclerView>(R.id.rv_upgrade_svip_benefit)
        AppStart.idleUntil { benefits.childCount > 0 && server.count("order/desk") > desks && server.count("payment/list") > lists }
        // the replies reach the page after the server counts the requests
        settle()
        return svip
    }

    private fun settle() {
        // A wall-clock deadline: idleUntil keeps going until 1.5 real seconds have passed.
        val end = System.currentTimeMillis() + 1500
        AppStart.idleUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun payingOrdersTheProductWithTheFirstChannelAndStaysOpenUnpaid() {
        val svip = openSVip()
        val orders = server.count("order/payment")
        // Row 0 of the benefits list must be the SVIP benefit.
        val first = svip.requireViewById<RecyclerView>(R.id.rv_upgrade_svip_benefit).getChildAt(0)
        assertEquals(svip.getString(R.string.app_comic_benefit_svip_title),
            first.requireViewById<TextView>(R.id.tv_benefit_title).text.toString())

        svip.requireViewById<TextView>(R.id.tv_upgrade_svip_pay).performClick()
        AppStart.idleUntil { server.count("order/payment") > orders }

        assertEquals(orders + 1, server.count("order/payment"))
        // No payment completes here, so the page stays open.
        assertFalse(svip.isFinishing)
    }

    @Test
    fun withoutAPayChannelPayingPlacesNoOrder() {
        // From here every order/desk request fails, so the page gets no pay channel.
        server.failAlways("order/desk")
        try {
            val svip = openSVip()
            val orders = server.count("order/payment")
            svip.requireViewById<TextView>(R.id.tv_upgrade_svip_pay).performClick()
            // Waits the fixed time instead of a condition, since an order that never comes leaves
            // nothing to wait for.
            settle()

            assertEquals(orders, server.count("order/payment"))
        } finally {
            // Restores the answer even when an assertion fails, so later tests in the class get
            // their channels.
            server.answerAgain("order/desk")
        }
    }
}
