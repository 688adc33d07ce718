/*
 * Opens the rankings screen through the second home shortcut and checks its pager. Picking a rank
 * type on the banner must move the pager and change its list, and on a first visit swiping must
 * stay blocked until a hint has run. ranking() waits for three ranking pages and a non-empty shown
 * list, and shownList reads the titles from the page at the pager's current item.
 */
package com.dratedor.oversea.comic.ui.browse

import com.dratedor.oversea.comic.ServerTest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.layout
import com.dratedor.oversea.comic.AppStart.texts
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.views
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rankings from the home feed's shortcut. (Under Robolectric the pager's smooth scroll runs to its
 * last page at once, so the page on show is read as the pager's current item, not by its position.)
 */
@RunWith(RobolectricTestRunner::class)
class RankingTabsTest : ServerTest() {

    private fun ranking(): RankingActivity {
        val main = AppStart.mainScreen()
        idleUntil { layout(main); views(main.window.decorView, R.id.iv_home_btn).size > 1 }
        while (shadowOf(main).nextStartedActivity != null) { }
        // The button is picked by position, not by label: the second shortcut button opens the
        // rankings.
        views(main.window.decorView, R.id.iv_home_btn)[1].performClick()
        val ranking = AppStart.next(main) as RankingActivity
        // Three ranking pages must exist, and the current one must list titles, before a test
        // starts.
        idleUntil { layout(ranking); ranking.items.size == 3 && shownList(ranking).isNotEmpty() }
        return ranking
    }

    /** The titles of the ranking on the pager's current page. */
    private fun shownList(ranking: RankingActivity): List<String> =
        ranking.items.getOrNull(ranking.binding.pager.currentItem)?.view?.let { views(it, R.id.recyclerView).flatMap(::texts) } ?: emptyList()

    @Test
    fun pickingARankTypeOnTheBannerShowsThatRanking() {
        val ranking = ranking()
        val first = shownList(ranking)

        // The banner turns to the second rank type (by itself, or by a swipe) and is tapped.
        val banner = ranking.binding.banner.getChildAt(0) as ViewPager2
        // Passing false moves the banner without animation, so item 1 is in place at once.
        banner.setCurrentItem(1, false)
        layout(ranking)
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and the layout call
        // before this makes the holder for position 1 exist.
        val page = (banner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        page.performClick()
        // The wait needs at least three titles, for the check of the third one, and a list that
        // differs from the first.
        idleUntil { layout(ranking); shownList(ranking).let { it.size > 2 && it != first } }
        assertEquals(1, ranking.binding.pager.currentItem)
        assertNotEquals(first, shownList(ranking))
        // Index 2 is the third title of the second ranking.
        assertEquals("Iron Garden", shownList(ranking)[2])
    }

    @Test
    fun onTheFirstVisitSwipingComesBackAfterTheScrollHint() {
        val ranking = ranking()
        // Swiping is off right after the screen opens.
        assertFalse(ranking.binding.pager.isUserInputEnabled)
        // Moves the main looper's clock 4 seconds ahead and runs the tasks posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // If work is still pending, the usual wait runs the looper further.
        idleUntil { ranking.binding.pager.isUserInputEnabled }
        assertTrue(ranking.binding.pager.isUserInputEnabled)
    }
}
