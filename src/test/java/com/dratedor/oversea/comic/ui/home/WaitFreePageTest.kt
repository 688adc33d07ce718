/*
 * Checks that when the server data turns on waitingAreaFree in both the site config and the guest
 * record before the app starts, the home screen has three tabs, and the feed's fourth home button
 * switches the pager to the third page, which shows the wait-free list. The flags must be written
 * before AppStart.mainScreen, because the start is what reads them. Both waits lay out the main
 * screen on every pass so that the lists create their rows, and they stop only when their
 * condition holds.
 */
package com.dratedor.oversea.comic.ui.home

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.find
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.layout
import com.dratedor.oversea.comic.AppStart.texts
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home tab's wait-free page, with the config (and the new guest) turning it on before the app's start:
 * a class of its own, so that its start signs a new guest in.
 */
@RunWith(RobolectricTestRunner::class)
class WaitFreePageTest : ServerTest() {

    @Test
    fun theWaitFreePageIsThereWhenTheConfigTurnsItOn() {
        server.data().site.getAsJsonObject("config").addProperty("waitingAreaFree", 1)
        server.data().site.getAsJsonObject("guest").addProperty("waitingAreaFree", 1)
        val main = AppStart.mainScreen()
        var home: app.home.HomeFragment? = null
        var feed: app.home2.HomeFragment? = null
        idleUntil {
            layout(main)
            home = find(main, app.home.HomeFragment::class.java)
            feed = find(main, app.home2.HomeFragment::class.java)
            // Elvis binds tighter than the comparison, so this reads (count ?: 0) > 3. While the
            // feed or its list is missing the count is 0, and the wait ends once at least four
            // buttons exist. Index 3, clicked below, is the fourth.
            feed?.binding?.rv?.let { views(it, R.id.iv_home_btn).size } ?: 0 > 3
        }
        assertEquals(3, home!!.viewBinding!!.tabLayout.tabCount)

        // The feed's fourth button goes to the wait-free page, which lists the wait-free area.
        views(feed!!.binding.rv, R.id.iv_home_btn)[3].performClick()
        var shown = emptyList<String>()
        idleUntil {
            layout(main)
            shown = home!!.renraNixFragment.view?.let(::texts) ?: emptyList()
            // Index 2 is the third of the three tabs. The loop also needs the page's texts to
            // include the wait-free heading, so a pager switch alone does not end it.
            home!!.viewBinding!!.viewPager.currentItem == 2 && shown.contains("Free after waiting")
        }
        assertEquals(2, home!!.viewBinding!!.viewPager.currentItem)
        assertTrue(shown.toString(), shown.contains("Free after waiting"))
    }
}
