package com.dratedor.oversea.comic.ui.gold

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import mine.drawer.MineDrawerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gold top-up, from the mine tab's gold row: the packages, the cashier desk, the order. */
@RunWith(RobolectricTestRunner::class)
class GoldActivityTest {

    companion object {
        val server get() = AppStart.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
        }
    }

    /** Opens the mine tab and taps its gold row. */
    private fun openGold(): GoldActivity {
        val main = AppStart.mainScreen()
        main.binding.bottomNav.selectedItemId = R.id.nav_mine
        lateinit var rows: RecyclerView
        idleUntil {
            val drawer = main.supportFragmentManager.fragments.filterIsInstance<MineDrawerFragment>().firstOrNull()
            drawer?.view != null && drawer.binding!!.drawerRvButtonGroup.also { rows = it }.childCount > 0
        }
        rows.getChildAt(0).performClick()
        return AppStart.next(main) as GoldActivity
    }

    @Test
    fun choosingAPackageOpensTheCashierDeskAndItsPayButtonPlacesTheOrder() {
        val gold = openGold()
        val packages = gold.binding.rvGoldPoyItemList
        idleUntil { packages.childCount > 0 && server.count("order/desk") > 0 }
        assertEquals(server.data().wallet.getAsJsonArray("gold").size(), packages.adapter!!.itemCount)

        packages.getChildAt(0).performClick()
        idleUntil { gold.paymentDialog?.isShow == true }
        val desk = gold.paymentDialog!!
        // The channels shown first (Google Play, card); the wallets wait behind "more".
        assertEquals(2, desk.binding.rvCashierDesk.adapter!!.itemCount)
        assertEquals(1, desk.moreDeskItems.size)

        val orders = server.count("order/payment")
        desk.binding.tvPay.performClick()
        idleUntil { server.count("order/payment") > orders }
        assertEquals(orders + 1, server.count("order/payment"))
        assertTrue(gold.cashierDeskItem?.type == "google")
    }
}
