package com.dratedor.oversea.comic.ui.browse

import android.view.View
import android.view.ViewGroup
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import app.ui.binding.RecyclerRefreshBinding
import gardarix.GardaRixFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** The Rank tab: its comics show, a comic opens its chapter list and a chapter opens the reader. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTabTest {

    companion object {
        lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = ApiServer()
            server.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun rankTabOpensAChapterListThenTheReader() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.nav_rank)!!.performClick()
        val tab = main.D(GardaRixFragment::class.java) as GardaRixFragment
        val comics: () -> ViewGroup = { (tab.binding as RecyclerRefreshBinding).recyclerView }
        idleUntil { comics().isShown && comics().childCount > 0 }
        assertTrue(comics().childCount > 0)

        comics().getChildAt(0).findViewById<View>(R.id.recommendArea)!!.performClick()
        val chapters = AppStart.next(main) as ChapterListActivity
        val rows: ViewGroup = chapters.binding.rvChapterList
        idleUntil { rows.childCount > 0 && rows.getChildAt(0).findViewById<View>(R.id.actionButton) != null }

        rows.getChildAt(0).findViewById<View>(R.id.actionButton)!!.performClick()
        val reader = shadowOf(chapters).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        assertEquals(chapters.comicId, reader.getStringExtra("comic_id"))
    }
}
