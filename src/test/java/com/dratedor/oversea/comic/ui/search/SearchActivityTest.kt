package com.dratedor.oversea.comic.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.drake.brv.utils.models
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import prefs.PrefKeys

/** Search, opened from the home tab's search icon. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        val server get() = AppStart.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
        }
    }

    private fun openSearch(): SearchActivity {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.iv_search)!!.performClick()
        return AppStart.next(main) as SearchActivity
    }

    private fun savedHistory() = runBlocking { PrefKeys.getStringFlow("", "s_app_search_history").first() }

    @Test
    fun keywordListsOnlyTheMatchingComicsIsKeptAndCleared() {
        val search = openSearch()
        // An empty keyword sends no search.
        val searches = server.count("search")
        search.binding.etSearch.setText("")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        assertEquals(searches, server.count("search"))

        search.binding.etSearch.setText("garden")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.binding.rvSearchResult.models?.isNotEmpty() == true }
        assertEquals(listOf("Iron Garden"), search.binding.rvSearchResult.models!!.map { (it as Comic).title })
        idleUntil { savedHistory().contains("garden") }
        assertEquals(listOf("garden"), search.historyList)

        // The clear (AppStartupLoader kind 1) stores an empty history and the list empties.
        search.binding.ivClear.performClick()
        idleUntil { savedHistory().isEmpty() && search.historyList.isEmpty() }
        assertEquals("", savedHistory())
        assertEquals(View.GONE, search.binding.historyLayout.visibility)
    }
}
