/*
 * Writes two reading-history rows straight into the history table for the signed-in guest. It then
 * opens the Library tab and checks that the history page lists them by descending updateTime.
 * Finally it deletes the newest row in edit mode and checks both the list and the table. The rows
 * are inserted after AppStart.mainScreen, because their user id comes from UserSession.user.
 * Database calls run inside runBlocking on Dispatchers.IO to keep them off the main thread.
 */
package com.dratedor.oversea.comic.ui.library

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import app.jalrafen.history.HistoryFragment
import app.recordtab.HistoryCollectFragment
import app.ui.binding.TabPagerBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.drake.brv.utils.models
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import session.UserSession

/** The Library tab's reading history: the comics read, newest first; edit mode deletes the chosen ones. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest : ServerTest() {

    /**
     * A getter, so the DAO is looked up from DBManager each time it is used rather than when the
     * test class is built.
     */
    private val dao get() = DBManager.comicDatabase.getHistoryDao()

    /** The history rows the database holds for the signed-in guest. */
    private fun saved(): List<ComicEntity> = runBlocking(Dispatchers.IO) { dao.getReadHistoryList(UserSession.user!!.id) }

    /**
     * Null until the history page has a binding and models. The cast assumes every model in the
     * list is a ComicEntity.
     */
    private fun titles(history: HistoryFragment) =
        history.viewBinding?.historyRecyclerView?.models?.map { (it as ComicEntity).comicName }

    @Test
    fun comicsReadShowNewestFirstAndEditModeDeletesOne() {
        val main = AppStart.mainScreen()
        // Two comics read as the reader records them (the reader saves a row per comic on a page change).
        runBlocking(Dispatchers.IO) {
            // 2000 is later than 1000, so Night Bakery must come first in the newest-first list.
            dao.insert(ComicEntity(1, "Sky Harbor", userid = UserSession.user!!.id, updateTime = 1000L))
            dao.insert(ComicEntity(2, "Night Bakery", userid = UserSession.user!!.id, updateTime = 2000L))
        }

        main.findViewById<View>(R.id.nav_library)!!.performClick()
        val library = main.D(HistoryCollectFragment::class.java) as HistoryCollectFragment
        // pages holds the two library pages. Index 0 is the history page and index 1 the
        // collection.
        idleUntil { library.binding != null && library.pages.size == 2 }
        val history = library.pages[0] as HistoryFragment
        // Waits for both the models and two laid-out rows, since the edit-mode tap below needs the
        // row view at position 0.
        idleUntil { titles(history)?.size == 2 && history.viewBinding!!.historyRecyclerView.childCount == 2 }
        assertEquals(listOf("Night Bakery", "Sky Harbor"), titles(history))

        // Edit mode from the title, the newest row checked with a tap, then delete.
        (library.binding as TabPagerBinding).titleText.performClick()
        ShadowLooper.idleMainLooper()
        val b = history.viewBinding!!
        // Row 0 is the newest, Night Bakery, so deleting it leaves only Sky Harbor, comic id 1.
        b.historyRecyclerView.getChildAt(0).findViewById<View>(R.id.item_comic_shelf_history)!!.performClick()
        b.deleteButton.performClick()
        idleUntil { titles(history) == listOf("Sky Harbor") }
        assertEquals(listOf("Sky Harbor"), titles(history))
        // The table is checked as well as the list, so a row hidden from the list but still stored
        // fails here.
        assertEquals(listOf(1), saved().map { it.comicId })
    }
}
