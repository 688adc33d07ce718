/*
 * Follows a guest from the Rank tab to the chapter list of the comic titled Sky Harbor. There it
 * finds a row whose bound Chapter model has svip 1 and taps that row's action button. The result
 * must be an UpgradeSvipPopup showing in the chapter list's window, with no reader intent among
 * the intents started.
 */
package com.dratedor.oversea.comic.ui.browse

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.view.ViewGroup
import app.popup.UpgradeSvipPopup
import app.ui.binding.RecyclerRefreshBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.AppStart.texts
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.drake.brv.BindingAdapter
import gardarix.GardaRixFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A comic's chapter list from the Rank tab: an SVIP chapter offers the SVIP upgrade to a guest instead of opening. */
@RunWith(RobolectricTestRunner::class)
class SvipChapterTest : ServerTest() {

    @Test
    fun anSvipChapterOffersTheSvipUpgradeToAGuest() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.nav_rank)!!.performClick()
        val tab = main.D(GardaRixFragment::class.java) as GardaRixFragment
        val comics: () -> ViewGroup = { (tab.binding as RecyclerRefreshBinding).recyclerView }
        // The row is looked up by title on each call, since rows can be rebound while the list
        // loads.
        val comic = { (0 until comics().childCount).map(comics()::getChildAt).firstOrNull { texts(it).contains("Sky Harbor") } }
        idleUntil { comics().isShown && comic() != null }
        comic()!!.findViewById<View>(R.id.recommendArea)!!.performClick()
        val chapters = AppStart.next(main) as ChapterListActivity
        val rows = chapters.binding.rvChapterList
        val svip = {
            (0 until rows.childCount).map(rows::getChildAt).firstOrNull {
                ((rows.getChildViewHolder(it) as BindingAdapter.BindingViewHolder).getModel<Any?>() as? Chapter)?.svip == 1
            }
        }
        idleUntil { svip() != null }

        svip()!!.findViewById<View>(R.id.actionButton)!!.performClick()
        // Searches the window's views depth-first, looking for the popup as a view under the
        // activity's decor.
        fun find(view: View): UpgradeSvipPopup? = view as? UpgradeSvipPopup
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // isShow is polled until it is true, and the search repeats on each round.
        idleUntil { find(chapters.window.decorView)?.isShow == true }
        assertNotNull(find(chapters.window.decorView))
        // Drains every started intent, and any intent for the reader fails the test.
        assertTrue(generateSequence { shadowOf(chapters).nextStartedActivity }.none { it.component?.className == ReadActivity::class.java.name })
    }
}
