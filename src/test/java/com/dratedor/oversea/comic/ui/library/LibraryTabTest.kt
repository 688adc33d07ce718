/*
 * Follows comic 1 through a direct HTTP call for the app's signed-in guest, then opens the Library
 * tab's collection page and checks that the comic is listed. It then unfollows the comic in edit
 * mode and checks the server's batch-unfollow call, the empty list and the recommend layout. The
 * follow comes after AppStart.mainScreen because it reuses the token header from the app's latest
 * request.
 */
package com.dratedor.oversea.comic.ui.library

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import app.collect.CollectFragment
import app.recordtab.HistoryCollectFragment
import app.ui.binding.TabPagerBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** The Library tab's collection: a comic the user follows shows there. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest : ServerTest() {

    /** Follows [comicId] for the signed-in account, as the reader's follow button asks the server to. */
    private fun follow(comicId: String, token: String) {
        // The path is appended directly to the comic.api.url system property. If that property is
        // unset, the string starts with "null" and URL throws.
        val url = URL(System.getProperty("comic.api.url") + "manga/follow")
        val http = url.openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", token)
        // The body is a single form field, work_id. use closes the stream before responseCode is
        // read.
        http.outputStream.use { it.write("work_id=$comicId".toByteArray()) }
        assertEquals(200, http.responseCode)
        http.disconnect()
    }

    @Test
    fun aFollowedComicShowsInTheCollectionAndBatchUnfollowEmptiesIt() {
        val main = AppStart.mainScreen()
        // lastHeader("token") gives the token the app itself sent, so the follow belongs to the
        // signed-in guest.
        follow("1", server.lastHeader("token")!!)

        main.findViewById<View>(R.id.nav_library)!!.performClick()
        val library = main.D(HistoryCollectFragment::class.java) as HistoryCollectFragment
        idleUntil { library.binding != null && library.pages.size == 2 }
        val tabs = library.binding as TabPagerBinding
        // Selecting the tab alone is not enough here; see the next line.
        tabs.tabLayout.getTabAt(1)!!.select()
        // The tab scrolls the pager smoothly, which needs animation frames; jump there instead.
        tabs.viewPager.setCurrentItem(1, false)
        val collect = library.pages[1] as CollectFragment
        // Returns -1 while the page has no binding, so the waits below cannot pass, and rows()
        // cannot throw, before the page exists.
        val rows = { if (collect.viewBinding == null) -1 else collect.collectAdapter.itemCount }
        idleUntil { rows() > 0 && collect.viewBinding!!.collectRecyclerView.childCount > 0 }
        assertEquals(1, rows())

        // Edit mode from the title, the row checked with a tap, then the delete button.
        tabs.titleText.performClick()
        ShadowLooper.idleMainLooper()
        val b = collect.viewBinding!!
        b.collectRecyclerView.getChildAt(0).findViewById<View>(R.id.item_comic_with_check_root)!!.performClick()
        b.vMarkDelete.performClick()
        // Waits for exactly one batch-unfollow call and an empty list together.
        idleUntil { server.count("manga/batch-unfollow") == 1 && rows() == 0 }
        assertEquals(0, rows())
        // With no followed comics left, the recommend refresh layout is shown.
        assertEquals(View.VISIBLE, b.recommendRefreshLayout.visibility)
    }
}
