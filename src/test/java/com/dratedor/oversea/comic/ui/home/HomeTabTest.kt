/*
 * Tests the home tab as the app starts it: the top tabs, the recommend feed, a shelf's more
 * button, pull to refresh, the weekday schedule and the new-works button. The companion holds
 * shared helpers that other screens' tests import too. find reaches nested fragments and views
 * collects views by id. layout gives the window a fixed size so RecyclerViews create rows under
 * Robolectric. homeFeed() combines them and waits until the feed has more than three items. Tests
 * that tap into another screen first drain the main screen's recorded starts, so the next started
 * activity is the one the tap caused.
 */
package com.dratedor.oversea.comic.ui.home

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.texts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab from the app's start: its top tabs and the recommend feed. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest : ServerTest() {

    companion object {
        /** The fragments of [activity] of class [type], through the child fragment managers. */
        fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? {
            // Checks the current list first, then descends into each added fragment's child
            // manager, so the shallowest match in list order wins; fragments that are not added
            // are never descended into.
            fun walk(list: List<Fragment>): Fragment? = list.firstOrNull { type.isInstance(it) }
                ?: list.firstNotNullOfOrNull { if (it.isAdded) walk(it.childFragmentManager.fragments) else null }
            // type::cast gives the caller's type; the result is null when nothing matches.
            return walk(activity.supportFragmentManager.fragments)?.let(type::cast)
        }

        /** The views under [root] with [id], depth first. */
        fun views(root: View, id: Int): List<View> = when {
            // A match is returned without searching its children, so a view inside another view
            // with the same id is not listed.
            root.id == id -> listOf(root)
            root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
            else -> emptyList()
        }

        /** Lays the screen out at a phone's size, so the lists create their rows. */
        fun layout(activity: FragmentActivity) {
            val root = activity.window.decorView
            // EXACTLY specs force 1080 by 4000 pixels whatever the views ask for; the tall height
            // lets the lists lay out many rows at once.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
        }
    }

    /** The main screen with the recommend feed's rows on screen. */
    private fun homeFeed(): Pair<MainActivity, app.home2.HomeFragment> {
        val main = AppStart.mainScreen()
        // Set inside the waiting block, so the fragment found in the last round is the one
        // returned.
        var feed: app.home2.HomeFragment? = null
        idleUntil {
            layout(main)
            // Looked up again each round, because the fragment may not exist in the first rounds;
            // more than three adapter items counts as the feed having loaded.
            feed = find(main, app.home2.HomeFragment::class.java)
            (feed?.binding?.rv?.adapter?.itemCount ?: 0) > 3
        }
        // One more layout after the wait, so rows exist for the newest items before the caller
        // searches them.
        layout(main)
        return main to feed!!
    }

    @Test
    fun feedShowsTheShelvesAndAComicTapOpensIt() {
        // Counted before the start, so the single home/recommended request it makes can be
        // checked.
        val asked = server.count("home/recommended")
        val (main, feed) = homeFeed()
        // The top tabs come from app.home.HomeFragment, a different class from the feed's
        // app.home2.HomeFragment.
        val tabs = find(main, app.home.HomeFragment::class.java)!!.viewBinding!!.tabLayout
        assertEquals("Popular", tabs.getTabAt(0)!!.text)
        assertEquals("Update", tabs.getTabAt(1)!!.text)
        // The wait-free page is off in the config.
        assertEquals(2, tabs.tabCount)
        assertEquals(asked + 1, server.count("home/recommended"))

        val shown = texts(feed.binding.rv)
        val section = server.data().home.getAsJsonArray("sections")[0].asJsonObject
        // The first section's title must appear among the feed's texts; the whole list is the
        // failure message.
        assertTrue(shown.toString(), shown.contains(section.get("title").asString))

        // What the main screen started before (its own start's screens) is not the tap's.
        while (shadowOf(main).nextStartedActivity != null) { }
        // first() throws, failing the test, if no horizontal comic row was laid out.
        val comic = views(feed.binding.rv, R.id.ll_item_horizontal).first()
        comic.performClick()
        val reader = AppStart.next(main)!!
        assertEquals(ReadActivity::class.java, reader.javaClass)
        assertTrue(reader.intent.getStringExtra("comic_id")!!.isNotEmpty())
    }

    @Test
    fun pullToRefreshAsksTheServerAgain() {
        val (_, feed) = homeFeed()
        val before = server.count("home/recommended")
        // Starts a refresh as a user's pull would; exactly one more home/recommended request must
        // follow.
        feed.binding.srl.autoRefresh()
        idleUntil { server.count("home/recommended") > before }
        assertEquals(before + 1, server.count("home/recommended"))
    }

    @Test
    fun aShelfsMoreOpensItsWholeList() {
        val (main, feed) = homeFeed()
        val section = server.data().home.getAsJsonArray("sections")[0].asJsonObject
        while (shadowOf(main).nextStartedActivity != null) { }
        // The first textViewSecond4 found depth first is taken as the first shelf's more button.
        views(feed.binding.rv, R.id.textViewSecond4).first().performClick()
        val more = AppStart.next(main) as SeeMoreActivity
        val list = more.findViewById<RecyclerView>(R.id.rvComic)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(section.get("title").asString, more.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // The home page shows the first "size" of the shelf; See More shows all of it.
        assertEquals(section.getAsJsonArray("ids").size(), list.adapter!!.itemCount)
    }

    @Test
    fun aWeekdayTabListsThatDaysComics() {
        val (main, _) = homeFeed()
        // The second top tab holds the weekday schedule.
        find(main, app.home.HomeFragment::class.java)!!.viewBinding!!.tabLayout.getTabAt(1)!!.select()
        var days: com.google.android.material.tabs.TabLayout? = null
        idleUntil {
            layout(main)
            // Read again after each layout until all seven day tabs exist.
            days = find(main, app.ui.support.UpdateTabsFragment::class.java)?.binding?.magicIndicator
            (days?.tabCount ?: 0) == 7
        }
        // The schedule opens on today's tab.
        assertEquals(java.time.LocalDate.now().dayOfWeek.value - 1, days!!.selectedTabPosition)
        // dayOfWeek.value runs from 1 for Monday, so tab 0 is Monday and today's tab is value
        // minus 1; Wednesday, 3, gives tab 2.
        days!!.getTabAt(0)!!.select()
        // The comics the server marks with week 1, which should show on the page created with
        // dayId 1.
        val monday = server.data().comics.map { it.asJsonObject }.filter { it.get("week").asInt == 1 }
        var shown = emptyList<String>()
        idleUntil {
            layout(main)
            // Monday's page is the child fragment whose dayId argument is 1; its view's texts are
            // read each round until every Monday title appears.
            val page = find(main, app.ui.support.UpdateTabsFragment::class.java)!!.childFragmentManager.fragments
                .firstOrNull { it.arguments?.getInt("dayId") == 1 }
            shown = page?.view?.let(::texts) ?: emptyList()
            monday.all { shown.contains(it.get("title").asString) }
        }
        // Requires at least two Monday comics in the data and all of their titles shown.
        assertTrue(shown.toString(), monday.size >= 2 && monday.all { shown.contains(it.get("title").asString) })
        val others = server.data().comics.map { it.asJsonObject }.filter { it.get("week").asInt != 1 }
        // No comic of another day may appear on Monday's page.
        assertTrue(shown.toString(), others.none { shown.contains(it.get("title").asString) })
    }

    @Test
    fun theNewWorksButtonListsTheNewArea() {
        val (main, feed) = homeFeed()
        while (shadowOf(main).nextStartedActivity != null) { }
        // The home button at index 4, found depth first, opens NewWorksActivity.
        views(feed.binding.rv, R.id.iv_home_btn)[4].performClick()
        val works = AppStart.next(main) as NewWorksActivity
        val area = server.data().home.getAsJsonObject("newArea").getAsJsonArray("sections")[0].asJsonObject
        var shown = emptyList<String>()
        idleUntil {
            layout(works)
            // Texts of the whole window, read again after each layout until the new area's first
            // section title shows.
            shown = texts(works.window.decorView)
            shown.contains(area.get("title").asString)
        }
        assertTrue(shown.toString(), shown.contains(area.get("title").asString))
        // The title of that section's first comic, looked up on the server by its id, must show
        // too.
        assertTrue(shown.toString(), shown.contains(server.data().comic(area.getAsJsonArray("ids")[0].asString)
            .get("title").asString))
    }
}
