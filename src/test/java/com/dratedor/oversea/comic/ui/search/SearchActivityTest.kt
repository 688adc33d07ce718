/*
 * Opens search from the home tab and checks two flows. In the first, an empty keyword sends no
 * request, and "garden" lists only Iron Garden. A result row opens the reader, the keyword is
 * stored in the search history, and the clear icon empties that history. In the second, an invite
 * code from the config is searched like any keyword, and tapping it in the history binds it to the
 * account. That shows a tip whose confirm button starts the launcher and finishes search. Lists
 * are measured and laid out by hand so that their rows exist to be tapped.
 */
package com.dratedor.oversea.comic.ui.search

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.view.inputmethod.EditorInfo
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.read.ReadActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import session.UserSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import prefs.PrefKeys

/** Search, opened from the home tab's search icon. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ServerTest() {

    private fun openSearch(): SearchActivity {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.iv_search)!!.performClick()
        // The icon's click starts search, and AppStart.next returns that started activity.
        return AppStart.next(main) as SearchActivity
    }

    /** [list] laid out at a phone's width, so that it creates its rows. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // Exact specs of 1080 by 1600 pixels, followed by a layout at that size, give the list
        // room to create child views for its models.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1600)
    }

    /**
     * Reads the stored history string once, blocking until the flow gives its first value.
     */
    private fun savedHistory() = runBlocking { PrefKeys.getStringFlow("", "s_app_search_history").first() }

    @Test
    fun keywordListsOnlyTheMatchingComicsIsKeptAndCleared() {
        val search = openSearch()
        // An empty keyword sends no search.
        val searches = server.count("search")
        search.binding.etSearch.setText("")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        // An unchanged count shows the empty keyword sent no request.
        assertEquals(searches, server.count("search"))

        search.binding.etSearch.setText("garden")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.binding.rvSearchResult.models?.isNotEmpty() == true }
        // Of the server's comics, only the title matching the keyword is listed.
        assertEquals(listOf("Iron Garden"), search.binding.rvSearchResult.models!!.map { (it as Comic).title })
        // A result row opens its comic in the reader.
        val results = search.binding.rvSearchResult
        // laidOut runs on every poll, because the rows exist only after a layout that follows the
        // results.
        idleUntil { laidOut(results).childCount > 0 }
        results.getChildAt(0).performClick()
        // The cast fails unless the row click started the reader.
        assertEquals(ReadActivity::class.java.name, (AppStart.next(search) as ReadActivity).javaClass.name)
        idleUntil { savedHistory().contains("garden") }
        // The keyword appears once in the in-memory list as well as in storage.
        assertEquals(listOf("garden"), search.historyList)

        // The clear (AppStartupLoader kind 1) stores an empty history and the list empties.
        search.binding.ivClear.performClick()
        idleUntil { savedHistory().isEmpty() && search.historyList.isEmpty() }
        assertEquals("", savedHistory())
        // With no history left, the history layout is gone.
        assertEquals(View.GONE, search.binding.historyLayout.visibility)
    }

    @Test
    fun anInviteCodeFromTheHistoryIsBoundAndItsTipRestartsTheApp() {
        val search = openSearch()
        // Takes the first code of the config's inviteCodeList, so the config must carry at least
        // one.
        val code = UserSession.config!!.inviteCodeList!!.first()
        val account = server.data().account(UserSession.user!!.token)
        // Typed, the code is a plain search that is kept in the history.
        search.binding.etSearch.setText(code)
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val history = search.binding.rvSearchHistory
        idleUntil { laidOut(history).childCount > 0 }
        // Searching alone binds nothing, so the account's invite code is unchanged.
        assertEquals("", account.inviteCode)

        // Tapped in the history, a code of the config's list is bound, and the tip offers a restart.
        history.getChildAt(0).findViewById<View>(R.id.clearHistory)!!.performClick()
        val restart = search.getString(R.string.invite_code_tip_confirm)
        // The wait ends once a view with the tip's confirm text is found in the search window.
        idleUntil { AppStart.find(search.window.decorView, restart) != null }
        assertEquals(code, account.inviteCode)
        // Drains activities started earlier, such as the reader, so the next one read is the one
        // started by the confirm tap.
        while (shadowOf(search).nextStartedActivity != null) { }
        AppStart.find(search.window.decorView, restart)!!.performClick()
        assertEquals(LauncherActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        // Search finishes itself as it starts the launcher.
        assertTrue(search.isFinishing)
    }
}
