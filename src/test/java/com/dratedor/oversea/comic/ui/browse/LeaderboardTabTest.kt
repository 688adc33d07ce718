/*
 * Robolectric tests that drive the app's screens against the test server from ServerTest and check
 * which activity each click starts. The first test follows the Rank tab from the main screen to a
 * comic's chapter list, then starts the reader from a chapter. The second builds the leaderboard
 * page directly, compares its rows with the server's comics, then rebinds recycled rows to check
 * that the top row's look does not carry over. Waits go through idleUntil, and started activities
 * are read from Robolectric's recorded intents.
 */
package com.dratedor.oversea.comic.ui.browse

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import app.ui.binding.RecyclerRefreshBinding
import gardarix.GardaRixFragment
import android.content.Intent
import com.dratedor.oversea.comic.AppStart.texts
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Rank tab: its comics show, a comic opens its chapter list and a chapter opens the reader; the reading
 * leaderboard lists manga/hot-leaderboard, and a row opens the comic in the reader and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTabTest : ServerTest() {

    @Test
    fun rankTabOpensAChapterListThenTheReader() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.nav_rank)!!.performClick()
        val tab = main.D(GardaRixFragment::class.java) as GardaRixFragment
        // The recycler is looked up again on every call, not captured once, so a list that appears
        // after the click is still found.
        val comics: () -> ViewGroup = { (tab.binding as RecyclerRefreshBinding).recyclerView }
        idleUntil { comics().isShown && comics().childCount > 0 }
        assertTrue(comics().childCount > 0)

        comics().getChildAt(0).findViewById<View>(R.id.recommendArea)!!.performClick()
        val chapters = AppStart.next(main) as ChapterListActivity
        val rows: ViewGroup = chapters.binding.rvChapterList
        // Wait for the actionButton too, not only the row; otherwise the lookup below returns null
        // and the !! throws.
        idleUntil { rows.childCount > 0 && rows.getChildAt(0).findViewById<View>(R.id.actionButton) != null }

        rows.getChildAt(0).findViewById<View>(R.id.actionButton)!!.performClick()
        // The reader is not run. Only the intent that Robolectric recorded is checked.
        val reader = shadowOf(chapters).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        assertEquals(chapters.comicId, reader.getStringExtra("comic_id"))
    }

    /**
     * The reading leaderboard page. Nothing in this version opens it (its float is not installed), so it is
     * built by its class over the main screen.
     */
    @Test
    fun theLeaderboardListsTheHottestComicsAndARowOpensTheReader() {
        val main = AppStart.mainScreen()
        val page = Robolectric.buildActivity(GalvoRaActivity::class.java,
            Intent(main, GalvoRaActivity::class.java)).setup().get()
        val list = page.binding.rvComicList
        // The comic with the highest heat is expected in the first row. With heats 5, 12 and 9, it
        // is the one with 12. The !! fails if the server has no comics.
        val hottest = server.data().comics.map { it.asJsonObject }.maxByOrNull { it.get("heat").asInt }!!
        idleUntil {
            // Measure and lay out at an exact 1080x4000 so rows get created. More than one child
            // shows the list has filled past its top row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.childCount > 1
        }
        // The row count must match the server's comic count, so every comic is listed.
        assertEquals(server.data().comics.size(), list.adapter!!.itemCount)
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains(hottest.get("title").asString))

        list.getChildAt(0).findViewById<View>(R.id.wl)!!.performClick()
        val reader = shadowOf(page).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        assertEquals(hottest.get("id").asString, reader.getStringExtra("comic_id"))
        assertTrue(page.isFinishing)

        // The first row's holder, reused lower down when the list lays out anew from the second row, shows the plain rank.
        val first = list.findViewHolderForAdapterPosition(0)!!
        // A pool sized to every item and a view cache of zero send each detached holder to the
        // pool. swapAdapter with true then recycles them all.
        list.recycledViewPool.setMaxRecycledViews(first.itemViewType, list.adapter!!.itemCount)
        list.setItemViewCacheSize(0)
        list.swapAdapter(list.adapter, true)
        // Layout now starts at position 1, so the holder that showed position 0 is bound again
        // there.
        list.scrollToPosition(1)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Position 1 shows "02", as asserted below. With no background and the same size and
        // colour as the row at position 2, no top-row styling remains.
        assertEquals(1, first.absoluteAdapterPosition)
        val rank = first.itemView.findViewById<TextView>(R.id.first_text)!!
        val plain = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.first_text)!!
        assertEquals("02", rank.text.toString())
        assertNull(rank.background)
        assertEquals(plain.textSize, rank.textSize)
        assertEquals(plain.currentTextColor, rank.currentTextColor)
    }
}
