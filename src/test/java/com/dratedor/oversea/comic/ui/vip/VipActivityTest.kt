/*
 * Opens the VIP page from the Mine tab's banner and waits for its packages to show. One test picks
 * a package as a guest and gets the login prompt, with no order placed. The other puts a coupon
 * into the server's data before the page loads and checks that its countdown falls.
 */
package com.dratedor.oversea.comic.ui.vip

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.texts
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The VIP page, opened from the Mine tab's VIP banner as a user opens it. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest : ServerTest() {

    /** The main screen, the Mine tab, then its VIP banner: the VIP page, once its packages show. */
    private fun openVip(beforeVip: () -> Unit = {}): VipActivity {
        val main = AppStart.mainScreen()
        // The hook runs after the main screen has its session but before the page opens, so
        // changes to the server's data reach the page's requests.
        beforeVip()
        main.requireViewById<View>(R.id.nav_mine).performClick()
        // The banner appears after the tab's content loads, so the tap waits for it.
        AppStart.idleUntil { main.findViewById<View>(R.id.drawer_vip_banner) != null }
        main.requireViewById<View>(R.id.drawer_vip_banner).performClick()
        val vip = AppStart.next(main) as VipActivity
        AppStart.idleUntil { vip.requireViewById<RecyclerView>(R.id.rvVipPackage).childCount > 0 }
        return vip
    }


    @Test
    fun aGuestTappingAPackageIsAskedToLogIn() {
        // Counted before the page opens, so any order the page places would show.
        val orders = server.count("order/payment")
        val vip = openVip()
        val packages = vip.requireViewById<RecyclerView>(R.id.rvVipPackage)
        assertTrue(server.count("payment/comment") > 0)
        // Selects the first package before the open button is tapped.
        packages.getChildAt(0).requireViewById<View>(R.id.shape_layout).performClick()
        vip.requireViewById<View>(R.id.tvOpenVip).performClick()
        AppStart.idleUntil { texts(vip.window.decorView).contains(vip.getString(R.string.vip_login_title)) }

        assertTrue(texts(vip.window.decorView).contains(vip.getString(R.string.vip_login_title)))
        // A guest is asked to log in and no order request goes out.
        assertEquals(orders, server.count("order/payment"))
    }

    @Test
    fun aHeldCouponCountsDownOnThePage() {
        // The guest holds the first coupon, received just now.
        val vip = openVip { server.data().account(UserSession.user!!.token).couponsReceived[1] = System.currentTimeMillis() }
        val tips = vip.requireViewById<TextView>(R.id.vipMonthTvTips)
        AppStart.idleUntil { tips.visibility == View.VISIBLE && tips.text.isNotEmpty() }
        // The tips text is a bare number, read here as the countdown's first value.
        val first = tips.text.toString().toLong()
        AppStart.idleUntil { tips.text.toString().toLong() < first }

        // The starting value must lie between 86300 and 86400, since the coupon was received
        // moments before the page loaded.
        assertTrue(first in 86300..86400)
        assertTrue(tips.text.toString().toLong() < first)
    }
}
