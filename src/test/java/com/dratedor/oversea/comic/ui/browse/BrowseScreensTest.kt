/*
 * Opens the category, rankings and new works screens from the home feed's shortcut buttons on a
 * fresh main screen. It checks what those screens list against the server's comic data and request
 * counts. shortcut does the common part: it waits for the buttons, clears earlier started intents,
 * taps the labelled button and waits until the new screen's rows appear. Filters are checked by
 * recording a request count before a tap and waiting until the count rises and the list changes;
 * row taps are checked through the intent they start.
 */
package com.dratedor.oversea.comic.ui.browse

import com.dratedor.oversea.comic.ServerTest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.layout
import com.dratedor.oversea.comic.AppStart.texts
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.views
import com.dratedor.oversea.comic.ui.home.newworks.NewWorksChapterListActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Category, rankings and new works, each from the home feed's shortcut buttons. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest : ServerTest() {

    companion object {
        /** The deepest view under [root] that has a click listener and shows [text]. */
        fun clickable(root: View, text: String): View? =
            (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it), text) } }
                ?: root.takeIf { it.hasOnClickListeners() && texts(it).contains(text) }
    }

    /** Opens the screen behind the home feed's shortcut button labelled [label], laid out once its rows show. */
    private fun <T : Activity> shortcut(label: String, rows: (T) -> Boolean): T {
        val main = AppStart.mainScreen()
        // More than four shortcut buttons must be present before one is picked, and the views are
        // searched again after each layout call.
        idleUntil { layout(main); views(main.window.decorView, R.id.iv_home_btn).size > 4 }
        // Drains every intent started so far, so that AppStart.next sees only the one the tap
        // starts.
        while (shadowOf(main).nextStartedActivity != null) { }
        // single throws unless exactly one button shows the label.
        views(main.window.decorView, R.id.iv_home_btn).single { texts(it).contains(label) }.performClick()
        // The cast is unchecked, so a wrong screen type fails only where the caller uses it.
        @Suppress("UNCHECKED_CAST") val screen = AppStart.next(main) as T
        idleUntil { layout(screen as androidx.fragment.app.FragmentActivity); rows(screen) }
        return screen
    }

    /**
     * Finds the comic in the server's data by its id; a missing id throws NoSuchElementException.
     */
    private fun title(comicId: Int): String = server.data().comics.map { it.asJsonObject }
        .first { it.get("id").asInt == comicId }.get("title").asString

    @Test
    fun categoryGenreChipChangesTheListAndAComicOpensTheReader() {
        // The second chip is tapped below, so the tag list must show at least two chips.
        val catalog = shortcut<CatalogActivity>("Categories") { it.binding.rvCatalogContent.childCount > 0 && it.binding.rvCatalogTagList.childCount > 1 }
        val all = texts(catalog.binding.rvCatalogContent)
        // With no filter, every comic in the server's data is listed, with one text per row.
        assertEquals(server.data().comics.size(), all.size)

        val genre = catalog.binding.rvCatalogTagList.getChildAt(1)
        // The count taken before the tap lets the wait tell a new genre request apart from earlier
        // ones.
        val requests = server.count("manga/genre-detail")
        genre.findViewById<View>(R.id.item_catalog_tag)!!.performClick()
        // Waits for both a new request and a changed list, so neither an old list nor a request
        // still in flight lets the wait pass.
        idleUntil { layout(catalog); server.count("manga/genre-detail") > requests && texts(catalog.binding.rvCatalogContent) != all }
        val shown = texts(catalog.binding.rvCatalogContent)
        // The genre must narrow the list without emptying it; the assertion message shows the list
        // when it does not.
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.size < all.size)

        catalog.binding.rvCatalogContent.getChildAt(0).findViewById<View>(R.id.category_cover)!!.performClick()
        // The reader may start after the click returns, so the looper runs until an intent is
        // queued.
        idleUntil { shadowOf(catalog).peekNextStartedActivity() != null }
        val reader = shadowOf(catalog).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        // The reader intent carries the comic id as a string extra, and that comic's title must be
        // the first row's text.
        assertEquals(shown[0], title(reader.getStringExtra("comic_id")!!.toInt()))
    }

    @Test
    fun categoryStatusChipsListTheComicsTheirWordsSay() {
        val catalog = shortcut<CatalogActivity>("Categories") { it.binding.rvCatalogContent.childCount > 0 }
        val comics = server.data().comics.map { it.asJsonObject }
        // Comics with isEnd 1 count as completed and every other title counts as ongoing, so the
        // two sets split all titles between them.
        val ended = comics.filter { it.get("isEnd").asInt == 1 }.map { it.get("title").asString }.toSet()
        val ongoing = comics.map { it.get("title").asString }.toSet() - ended
        for ((word, titles) in listOf("Completed" to ended, "Ongoing" to ongoing)) {
            // The filter panel opens from its button when a loaded page has closed it.
            if (!catalog.binding.rvCatalogTagUpdateStatus.isShown) catalog.binding.filterText.performClick()
            layout(catalog)
            val requests = server.count("manga/genre-detail")
            clickable(catalog.binding.rvCatalogTagUpdateStatus, word)!!.performClick()
            // Sets are compared, so row order and any repeated title do not matter.
            idleUntil { layout(catalog); server.count("manga/genre-detail") > requests && texts(catalog.binding.rvCatalogContent).toSet() == titles }
            assertEquals(titles, texts(catalog.binding.rvCatalogContent).toSet())
        }
    }

    @Test
    fun rankingsShowTheRankedComicsAndARowOpensTheReader() {
        // Several pages can hold a list, so only a shown list with rows counts as the page on
        // view.
        val pages: (RankingActivity) -> RecyclerView? = { ranking ->
            views(ranking.binding.viewPager, R.id.recyclerView).map { it as RecyclerView }
                .firstOrNull { it.isShown && it.childCount > 0 } }
        val ranking = shortcut<RankingActivity>("Ranking") { pages(it) != null }
        val first = texts(pages(ranking)!!)
        assertTrue(first.toString(), first.isNotEmpty())

        // At least one request for the ranking list reached the server.
        assertTrue(server.count("home/ranking-list") > 0)

        pages(ranking)!!.getChildAt(0).findViewById<View>(R.id.item)!!.performClick()
        idleUntil { shadowOf(ranking).peekNextStartedActivity() != null }
        val reader = shadowOf(ranking).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
    }

    @Test
    fun newWorksOpenAWorksChapterListThenTheReader() {
        val work = "Paper Dragons"
        // The new works screen is taken as a plain Activity, and the wait ends once a clickable
        // view shows the work's title.
        val works = shortcut<Activity>("New Works") { clickable(it.window.decorView, work) != null }
        clickable(works.window.decorView, work)!!.performClick()
        // The tap starts the chapter list, and AppStart.next waits for it.
        val chapters = AppStart.next(works) as NewWorksChapterListActivity
        val rows = chapters.binding.rvChapterList
        idleUntil { layout(chapters); rows.childCount > 0 }
        // Exactly one chapter-list request reached the server for this work.
        assertEquals(1, server.count("v/manga/new-area-chapter-list"))

        rows.getChildAt(0).performClick()
        // The intent is read without a wait, which means the row's click must start the reader at
        // once.
        val reader = shadowOf(chapters).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        // The two screens name the extra differently: comicId on the chapter list and comic_id on
        // the reader.
        assertEquals(chapters.intent.getStringExtra("comicId"), reader.getStringExtra("comic_id"))
    }
}
