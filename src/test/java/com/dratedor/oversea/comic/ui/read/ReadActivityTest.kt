/*
 * Opens the reader through openFromLink with a comic id and a chapter id and checks three results.
 * Chapter 101 loads with four pages, and the next button moves to 102. A comic the server does not
 * have shows the server's message as a toast. A 20-gold chapter bought with the guest's 20 gold
 * shows its pages, leaves a score of 0 and records 302 as bought. Each assertion follows an
 * idleUntil wait for the state it reads.
 */
package com.dratedor.oversea.comic.ui.read

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.openFromLink
import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * The reader, reached as a user reaches it from a comic link: the link opens the app, the launcher passes the
 * comic on to the main screen, which opens the comic in the reader (the home feed's items open it the same way,
 * through ReaderNavigator).
 */
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest : ServerTest() {

    private val ReadActivity.screen get() = binding as ComicViewBinding

    @Test
    fun aComicOpensAtItsChapterAndNextGoesOn() {
        val reader = openFromLink("1", "101")
        // A non-empty chapters list means the first chapter's pages are in the comic view, so
        // chapters[0] below exists.
        idleUntil { reader.chapterDetail?.chapterId == "101" && reader.screen.comicView.chapters.isNotEmpty() }

        assertEquals("Chapter 1", reader.chapterDetail?.title)
        assertEquals(4, reader.screen.comicView.chapters[0]!!.content.size)

        reader.screen.panelBinding.ivNext.performClick()
        // The shown page reports its chapter once the reader has scrolled to the new one.
        idleUntil { reader.chapterDetail?.chapterId == "102" && reader.currentChapter?.chapter_id == "102" }
        assertEquals("102", reader.currentChapter?.chapter_id)
        assertEquals("Chapter 2", reader.chapterDetail?.title)
    }

    /** A link to a comic the server no longer has: the server's refusal shows in its own words. */
    @Test
    fun aLinkToAComicThatIsGoneShowsTheServersWords() {
        openFromLink("99", "9901")
        // The expected text is the message the server sent for comic 99, compared exactly.
        idleUntil { ShadowToast.showedToast("No such comic") }
        assertTrue(ShadowToast.showedToast("No such comic"))
    }

    /** The guest's 20 gold buy comic 3's gold chapter 302 (20 gold) from the pay dialog: its pages show. */
    @Test
    fun aGoldChapterWithEnoughGoldUnlocksAndTheGoldDrops() {
        val reader = openFromLink("3", "302")
        idleUntil { reader.goldChapterPayDialog.isShow }
        assertTrue(reader.goldChapterPayDialog.isShow)
        val account = AppStart.server.data().account(UserSession.user!!.token)
        // The score is 20 before the purchase, and the chapter costs 20, so 0 is expected
        // afterwards.
        assertEquals(20, account.user.get("score").asInt)

        reader.goldChapterPayDialog.binding.tvConfirmPay.performClick()
        // chapters[1] is the second chapter and fills only once the bought pages have loaded.
        idleUntil { reader.screen.comicView.chapters[1]?.content?.isNotEmpty() == true }
        assertEquals(1, AppStart.server.count("manga/chapter-purchase"))
        assertEquals(4, reader.screen.comicView.chapters[1]!!.content.size) // 302, the comic's second chapter
        assertEquals(0, account.user.get("score").asInt)
        assertTrue("302" in account.chaptersBought)
    }
}
