/*
 * Opens the reader from comic links and covers two unlock paths. In the first, auto-buy is turned
 * on in the gold dialog, and the test then leaves gold chapter 302 and returns to it so that the
 * purchase happens without the dialog. In the second, VIP chapter 802 shows a popup with three
 * packages, and paying places an order without making the account VIP. Server-side state is read
 * through AppStart.server.data().account with the session token, so the assertions see the
 * server's record and not only the app's.
 */
package com.dratedor.oversea.comic.ui.read

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.openFromLink
import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.dratedor.oversea.comic.model.ProductDetail
import com.drake.brv.utils.models
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** Unlocking from the reader: auto-buy of gold chapters and the VIP popup, from a comic link as in [ReadActivityTest] (a class of its own: a fresh start). */
@RunWith(RobolectricTestRunner::class)
class ChapterUnlockTest : ServerTest() {

    /**
     * binding is cast on each use to reach the comic view and its panel.
     */
    private val ReadActivity.screen get() = binding as ComicViewBinding

    /** Auto-buy, switched on in the gold dialog, buys the gold chapter when the reader next reaches it, without the dialog. */
    @Test
    fun autoBuyBuysTheGoldChapterWhenReached() {
        val reader = openFromLink("3", "302")
        val dialog = reader.goldChapterPayDialog
        idleUntil { dialog.isShow }
        dialog.binding.viewAutoBuy.performClick()
        // Waits until the app's session shows auto-buy before checking the same flag in the
        // server's record.
        idleUntil { UserSession.user?.autoBuy == 1 }
        val account = AppStart.server.data().account(UserSession.user!!.token)
        assertEquals(1, account.user.get("auto_buy").asInt)
        dialog.binding.ivClose.performClick()
        idleUntil { !dialog.isShow }

        // Going back to 301 and then forward makes the reader reach 302 a second time, now with
        // auto-buy on.
        reader.screen.panelBinding.ivPrevious.performClick()
        idleUntil { reader.chapterDetail?.chapterId == "301" }
        reader.screen.panelBinding.ivNext.performClick()
        // chapters[1] is the second loaded chapter, 302, and it fills once the purchase has
        // unlocked its pages.
        idleUntil { reader.screen.comicView.chapters[1]?.content?.isNotEmpty() == true }
        assertEquals(1, AppStart.server.count("manga/chapter-purchase"))
        assertEquals(4, reader.screen.comicView.chapters[1]!!.content.size)
        assertFalse(dialog.isShow)
        // The guest's 20 gold minus the chapter's 20 leaves 0.
        assertEquals(0, account.user.get("score").asInt)
    }

    /** A VIP chapter (802) offers the VIP packages; paying for the checked one orders it, and the unpaid chapter stays locked. */
    @Test
    fun aVipChapterOffersTheVipPackages() {
        val reader = openFromLink("8", "802")
        val popup = reader.payDialog
        idleUntil { popup.isShow && !popup.binding.rvVipPackage.models.isNullOrEmpty() }
        // The order of the ids is compared as well as their presence.
        assertEquals(listOf("v7", "v30", "v365"), popup.binding.rvVipPackage.models!!.map { (it as ProductDetail).id })

        popup.binding.tvPay.performClick()
        idleUntil { AppStart.server.count("order/payment") > 0 }
        assertEquals(1, AppStart.server.count("order/payment"))
        // Placing the order does not set isvip, so chapter 802 still has no pages.
        assertEquals(0, AppStart.server.data().account(UserSession.user!!.token).user.get("isvip").asInt)
        assertTrue(reader.screen.comicView.chapters[1]?.content.isNullOrEmpty())
    }
}
