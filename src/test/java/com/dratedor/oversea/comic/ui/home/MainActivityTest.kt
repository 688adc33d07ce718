/*
 * Tests the main screen after start-up: tab switching, back presses, the start-up popups, and how
 * the screen reacts to events, resuming and new intents. MainScreenTestBase holds what the three
 * test classes share. popups() lists the shown popup views on the window, and waitFor() waits
 * until one of a given class shows. mainScreenWith() lets a test change the signed-in account's
 * server state after sign-in but before the main screen is created. Tests that change shared
 * server data restore it in finally blocks.
 */
package com.dratedor.oversea.comic.ui.home

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.HomeFragment
import app.popup.ExitRetentionPopup
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.lxj.xpopup.core.BasePopupView
import app.popup.GoldRewardPopup
import app.popup.GardaRixGuidePopup
import app.popup.GoldTipPopup
import app.popup.ComicReleasePopup
import app.popup.FirstCouponPopup
import app.popup.SubscribePopup
import app.popup.SubscribeExpiredPopup
import android.content.Intent
import base.ui.BaseEvent
import com.petterp.floatingx.FloatingX
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.ApiData
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the main screen's tests share.
 */
abstract class MainScreenTestBase : ServerTest() {

    /** Lets the requests under way (on OkHttp's threads) answer for two seconds. */
    internal fun settle() {
        // Twenty rounds of 100 ms main-looper time plus a 50 ms real sleep. The sleep gives
        // request threads real time to answer, which advancing the looper clock alone does not.
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** The fragment of the tab on show. */
    internal fun shownTab(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it.isVisible && main.fragments.containsValue(it) }

    /** The popups on the screen's window. */
    internal fun popups(main: MainActivity): List<BasePopupView> {
        val found = ArrayList<BasePopupView>()
        fun walk(view: View) {
            // Only popups whose isShow is true are collected, and the walk still enters a popup's
            // children, so popups nested inside it are found as well.
            if (view is BasePopupView && view.isShow) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(main.window.decorView)
        return found
    }

    /** Starts the app; once the launcher has signed in, [change] sets the account's server state. */
    internal fun mainScreenWith(change: (ApiData.Account) -> Unit): MainActivity {
        val launcher = AppStart.launcher()
        // Waits until the launcher has queued its next screen, then applies change before that
        // screen is created, so the main screen's start-up loads see the new state.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        change(account())
        return AppStart.next(launcher) as MainActivity
    }

    /**
     * Found by the session's current token; the !! throws if no user is signed in.
     */
    internal fun account() = server.data().account(UserSession.user!!.accessToken)

    /**
     * Inline and reified, so the check against T works at run time; it returns whether the popup
     * showed and leaves the assertion to the caller.
     */
    internal inline fun <reified T : BasePopupView> waitFor(main: MainActivity): Boolean {
        idleUntil { popups(main).any { it is T } }
        return popups(main).any { it is T }
    }

    /**
     * The show state of the floating view registered under CouponFloatView.
     */
    internal fun couponFloatShown() = FloatingX.control("CouponFloatView").isShow()
}

/** The main screen as the app opens it: its tabs, its back press and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : MainScreenTestBase() {

    @Test
    fun eachTabShowsItsFragment() {
        val popupRequests = server.count("popup")
        val main = AppStart.mainScreen()
        assertEquals(HomeFragment::class.java, shownTab(main).javaClass)
        // A new guest holds no next-day gold: no request, no popup.
        assertEquals(popupRequests, server.count("popup"))
        assertTrue(popups(main).none { it is GoldRewardPopup })
        // TAB_ITEMS and TAB_FRAGMENTS correspond by position: the item at index i must show the
        // fragment class at index i, with its view created.
        for ((position, item) in MainActivity.TAB_ITEMS.withIndex()) {
            main.binding.bottomNav.findViewById<View>(item)!!.performClick()
            idleUntil { main.currentTab == position }
            val tab = shownTab(main)
            assertEquals(MainActivity.TAB_FRAGMENTS[position], tab.javaClass)
            assertNotNull(tab.view)
        }

        // Made anew with the last tab's fragment restored (as on rotation), the screen shows home alone.
        val again = AppStart.controller.recreate().get() as MainActivity
        idleUntil { again.currentTab == MainActivity.DEFAULT_TAB }
        // Among the tab fragment classes, only HomeFragment may be visible; the restored ones must
        // stay hidden.
        assertEquals(listOf(HomeFragment::class.java),
            again.supportFragmentManager.fragments.filter { it.isVisible && it.javaClass in MainActivity.TAB_FRAGMENTS }.map { it.javaClass })
    }

    @Test
    fun backReturnsHomeThenOffersAComicToStayFor() {
        val retains = server.count("manga/retain")
        val main = AppStart.mainScreen()
        // Rank is tab 2. The first back press returns to home without a manga/retain request, and
        // the second asks for it once and shows ExitRetentionPopup while the screen keeps running.
        main.binding.bottomNav.findViewById<View>(R.id.nav_rank)!!.performClick()
        idleUntil { main.currentTab == 2 }

        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.currentTab == 0 }
        assertEquals(HomeFragment::class.java, shownTab(main).javaClass)
        assertEquals(retains, server.count("manga/retain"))

        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { popups(main).any { it is ExitRetentionPopup } }
        assertEquals(retains + 1, server.count("manga/retain"))
        assertTrue(popups(main).any { it is ExitRetentionPopup })
        assertTrue(!main.isFinishing)
    }

    @Test
    fun backOnHomeOffersTheNextDayGoldTipBeforeTheRetentionOffer() {
        val guest = server.data().site.getAsJsonObject("guest")
        // popupType 1 on the guest data applies to this test only; finally removes it.
        guest.addProperty("popupType", 1)
        try {
            val retains = server.count("manga/retain")
            val main = AppStart.mainScreen()
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor<GoldTipPopup>(main))
            // With no manga/retain request made, the gold tip came instead of the retention offer.
            assertEquals(retains, server.count("manga/retain"))
        } finally {
            guest.remove("popupType")
        }
    }

    @Test
    fun updatePromptShowsWhenTheChannelHasComicsToRecommend() {
        val site = server.data().site
        val comic = server.data().comics[0].asJsonObject
        // welfare 0 and a release of type 1 holding one comic are the data the prompt needs;
        // finally restores welfare 1, an empty type 0 release and channelReady false.
        site.getAsJsonObject("config").addProperty("welfare", 0)
        site.add("release", com.google.gson.JsonParser.parseString(
            """{"type": 1, "list": [{"comicId": ${comic["id"]}, "title": ${comic["title"]}}]}"""))
        val reports = server.count("channel/recom-version")
        // The install's channel is known (as the attribution tells it).
        UserSession.channelReady.postValue(true)
        try {
            val main = AppStart.mainScreen()
            assertTrue(waitFor<ComicReleasePopup>(main))
            assertEquals(reports + 1, server.count("channel/recom-version"))
        } finally {
            site.getAsJsonObject("config").addProperty("welfare", 1)
            UserSession.channelReady.postValue(false)
            site.add("release", com.google.gson.JsonParser.parseString("""{"type": 0, "list": []}"""))
        }
    }
}

/** The main screen's start-up popups from the server's data: the coupon dialog and the renewal and expiry prompts. */
@RunWith(RobolectricTestRunner::class)
class MainStartPopupsTest : MainScreenTestBase() {

    @Test
    fun aRunningCouponShowsItsDialogOnStart() {
        try {
            // Coupon 1 is marked as received now, before the main screen is created, so its
            // start-up loads see it.
            val main = mainScreenWith { it.couponsReceived[1] = System.currentTimeMillis() }
            assertTrue(waitFor<FirstCouponPopup>(main))
        } finally {
            account().couponsReceived.clear()
        }
    }

    @Test
    fun aRenewalDueOffersTheSubscription() {
        try {
            // isRenewal 1 must bring SubscribePopup; the same field is reset to 0 afterwards.
            assertTrue(waitFor<SubscribePopup>(mainScreenWith { it.renewal.addProperty("isRenewal", 1) }))
        } finally {
            account().renewal.addProperty("isRenewal", 0)
        }
    }

    @Test
    fun aReturnOnALaterDayHandsOverTheNextDayGold() {
        AppStart.mainScreen()
        // Ends the first start, so the next mainScreen() is a new start with the saved user.
        AppStart.endProcess()
        // The saved user comes back the next day.
        account().lastSignIn = java.time.LocalDate.now().minusDays(1)
        val gold = account().user["score"].asInt
        val main = AppStart.mainScreen()
        assertTrue(waitFor<GoldRewardPopup>(main))
        // The server adds nextDayGold to the score; a score of 50 with a nextDayGold of 20 must
        // end at 70.
        assertEquals(gold + server.data().site["nextDayGold"].asInt, account().user["score"].asInt)
    }

    @Test
    fun aLapsedSubscriptionOffersToRenewIt() {
        try {
            // isRenewal 2 must bring SubscribeExpiredPopup instead of the renewal offer.
            assertTrue(waitFor<SubscribeExpiredPopup>(mainScreenWith { it.renewal.addProperty("isRenewal", 2) }))
        } finally {
            account().renewal.addProperty("isRenewal", 0)
        }
    }
}

/** What the main screen does after it shows: events, coming back to the foreground, a new intent. */
@RunWith(RobolectricTestRunner::class)
class MainScreenEventsTest : MainScreenTestBase() {

    @Test
    fun aCouponUsedElsewhereUpdatesTheFloat() {
        val main = AppStart.mainScreen()
        assertTrue(!couponFloatShown())
        try {
            account().couponsReceived[1] = System.currentTimeMillis()
            // The float must appear after event code 1055 is posted on the default EventBus, once
            // the account holds coupon 1.
            EventBus.getDefault().post(BaseEvent(1055, ""))
            idleUntil { couponFloatShown() }
            assertTrue(couponFloatShown())
        } finally {
            account().couponsReceived.clear()
        }
    }

    @Test
    fun comingBackAfterAWhileRefreshesTheCoupon() {
        AppStart.mainScreen()
        val screen = AppStart.controller
        // Pause and stop put the screen in the background before the wait.
        screen.pause().stop()
        Thread.sleep(5100) // the start's own loads have reached the server meanwhile
        // Counted after the wait, so only the loads caused by coming back are compared.
        val loads = server.count("voucher/user-voucher")
        screen.restart().start().resume()
        // The home page reloads it on resuming, the screen once more after five seconds away.
        idleUntil { server.count("voucher/user-voucher") >= loads + 2 }
        // Exactly two, not just at least two, so neither reload may repeat.
        assertEquals(loads + 2, server.count("voucher/user-voucher"))
    }

    @Test
    fun theVipZoneGuideShowsOnceAndItsPictureOpensTheRanking() {
        val main = AppStart.mainScreen()
        // The guide is checked once the window reports focus, given here through the controller.
        AppStart.controller.windowFocusChanged(true)
        assertTrue(waitFor<GardaRixGuidePopup>(main))
        val guide = popups(main).single { it is GardaRixGuidePopup }
        guide.findViewById<View>(R.id.iv_garda_rix_guide75)!!.performClick()
        // Tapping the guide's picture must switch to tab 2 and close every popup.
        idleUntil { main.currentTab == 2 && popups(main).isEmpty() }
        assertEquals(2, main.currentTab)

        AppStart.endProcess()
        val again = AppStart.mainScreen()
        AppStart.controller.windowFocusChanged(true)
        // settle() lets the new start's requests answer, so a late guide would be shown before the
        // check that none appears.
        settle()
        assertTrue(popups(again).none { it is GardaRixGuidePopup })
    }

    @Test
    fun aNewIntentOpensItsComic() {
        val main = AppStart.mainScreen()
        val comic = server.data().comics[0].asJsonObject
        val chapter = comic.getAsJsonArray("chapters")[0].asJsonObject
        // comicId and chapterId go to the running screen as string extras, and the reader it
        // starts must carry the comic as comic_id.
        AppStart.controller.newIntent(Intent(main, MainActivity::class.java)
            .putExtra("comicId", comic["id"].asString).putExtra("chapterId", chapter["id"].asString))
        val reader = AppStart.next(main)
        assertEquals(comic["id"].asString, reader!!.intent.getStringExtra("comic_id"))
    }
}
