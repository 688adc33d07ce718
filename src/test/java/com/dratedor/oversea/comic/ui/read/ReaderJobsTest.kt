/*
 * Opens the reader from comic links and checks one side job per test: the history row written
 * while reading, follow and unfollow from the panel, the issue-report float and popup, the
 * chapter-list popup, night mode and brightness, and the page seek bar. Each test uses its own
 * comic id. Two helpers act as a user would. drag sends one down, ten moves and one up to a view,
 * then runs the main looper. popups walks the reader's window for popup views that are showing.
 * Where a control ignores quick repeat taps, the test sleeps between taps.
 */
package com.dratedor.oversea.comic.ui.read

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.openFromLink
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.popup.IssueEditPopup
import com.dratedor.oversea.comic.R
import com.lxj.xpopup.core.BasePopupView
import com.petterp.floatingx.FloatingX
import issue.ReadIssueFloatView
import app.ui.binding.ComicViewBinding
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.model.database.DBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import prefs.PrefKeys
import brightness.BrightnessRange
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The reader's other jobs, from a comic link as in [ReadActivityTest]. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest : ServerTest() {

    private val ReadActivity.screen get() = binding as ComicViewBinding

    /** Reading a chapter puts the comic at the top of the reading history, at that chapter. */
    @Test
    fun readingPutsTheComicAtTheTopOfTheHistory() {
        val reader = openFromLink("2", "201")
        // Read once, after openFromLink has signed in, and captured by the lambda below.
        val user = UserSession.user!!.id
        // Room refuses the main thread.
        val history = { runBlocking(Dispatchers.IO) { DBManager.comicDatabase.getHistoryDao().getReadHistoryList(user) } }
        // history() runs a fresh query on each poll. The first row is the most recently read
        // comic.
        idleUntil { history().firstOrNull()?.chapterId == "201" }
        val top = history().first()
        assertEquals(2, top.comicId)
        assertEquals("201", top.chapterId)
    }

    /** The reader's collect button follows the comic, and a second tap unfollows it. */
    @Test
    fun followThenUnfollowFromTheReader() {
        val reader = openFromLink("5", "501")
        // reader.comic must be loaded first, since the follow state is checked on it.
        idleUntil { reader.comic != null && reader.screen.comicView.chapters.isNotEmpty() }
        val collect = reader.screen.panelBinding.ivCollect

        collect.performClick()
        idleUntil { reader.comic?.isFollow == 1 }
        // Exactly one call shows the tap sent a single follow request.
        assertEquals(1, AppStart.server.count("manga/follow"))
        assertEquals(1, reader.comic?.isFollow)

        Thread.sleep(1600) // the button takes one tap in 1.5 s
        collect.performClick()
        idleUntil { reader.comic?.isFollow == 0 }
        assertEquals(1, AppStart.server.count("manga/unfollow"))
        assertEquals(0, reader.comic?.isFollow)
    }

    /** The report float opens the issue popup; an empty report is refused in the server's words, a picked problem and a note reach the server for the chapter read. */
    @Test
    fun aReportReachesTheServer() {
        val reader = openFromLink("6", "601")
        // Waits for both the float to be showing and the view model's issue data before the first
        // tap.
        idleUntil { FloatingX.controlOrNull(ReadIssueFloatView.TAG)?.isShow() == true && reader.readChapterViewModel.issueData.value != null }
        // Taps the float and returns the first shown IssueEditPopup in the window. It is called
        // once for each report, so each report uses a popup found afresh.
        val open = {
            FloatingX.control(ReadIssueFloatView.TAG).getView()!!.performClick()
            var shown: IssueEditPopup? = null
            idleUntil { shown = popups(reader).filterIsInstance<IssueEditPopup>().firstOrNull { it.isShow }; shown != null }
            shown!!
        }
        // Sent with nothing picked or written, the server's refusal shows in its own words.
        open().binding.tvSubmitIssue.performClick()
        idleUntil { ShadowToast.showedToast("Pick a problem or describe it") }
        assertTrue(ShadowToast.showedToast("Pick a problem or describe it"))

        Thread.sleep(600) // the float takes one tap in 500 ms
        val popup = open()
        val tags = popup.binding.rvIssueTags
        idleUntil { tags.childCount > 0 }
        // Child 1 is the second tag, which the server record is expected to hold as types "2".
        tags.getChildAt(1).findViewById<View>(R.id.shape_text)!!.performClick()
        popup.binding.layout.editText.setText("The last page is cut off")
        popup.binding.tvSubmitIssue.performClick()

        // single() below also fails if the refused empty report had been stored.
        idleUntil { AppStart.server.data().issueReports.size() > 0 }
        val report = AppStart.server.data().issueReports.single().asJsonObject
        assertEquals("601", report.get("chapterId").asString)
        assertEquals("2", report.get("types").asString)
        assertEquals("The last page is cut off", report.get("text").asString)
    }

    /** The catalog button lists the comic's chapters; a row opens that chapter. */
    @Test
    fun theChapterListOpensAChapter() {
        val reader = openFromLink("7", "701")
        // chapterList must be loaded before the catalog opens. The !! on the next line then
        // expects the popup and its binding to exist right after the click.
        idleUntil { reader.chapterDetail?.chapterId == "701" && reader.chapterList != null }
        reader.screen.panelBinding.ivCatalog.performClick()
        val rows = reader.chapterListPopup!!.binding!!.recyclerView
        // Comic 7 is expected to have two chapters, so row 1 is 702.
        idleUntil { reader.chapterListPopup!!.isShow && rows.childCount == 2 }

        rows.getChildAt(1).findViewById<View>(R.id.item_read_catalog_root)!!.performClick()
        idleUntil { reader.chapterDetail?.chapterId == "702" }
        assertEquals("702", reader.currentChapter?.chapter_id)
    }

    /** The brightness panel: night mode darkens the pages, the slider dragged to its end takes the screen to full brightness; both are kept. */
    @Test
    fun nightModeAndBrightnessFromThePanel() {
        val reader = openFromLink("8", "801")
        // Starts with follow-system checked, so the later check that the drag unchecks it shows a
        // real change.
        idleUntil { reader.screen.comicView.chapters.isNotEmpty() && reader.screen.panelBinding.switchFollowSystem.isChecked }
        val panel = reader.screen.panelBinding
        panel.ivBrightness.performClick()

        panel.switchNightMode.performClick()
        // An alpha of 1 means the night mask is fully opaque over the pages.
        idleUntil { reader.screen.nightMask.alpha == 1f }
        assertEquals(1f, reader.screen.nightMask.alpha)

        // Dragging to twice the bar's width goes past its end, so the slider stops at its top
        // value.
        drag(panel.brightnessBar, 0f, panel.brightnessBar.width * 2f)
        // A screenBrightness of 1 is full brightness for this window.
        assertEquals(1f, reader.window.attributes.screenBrightness)
        assertFalse(panel.switchFollowSystem.isChecked)
        // Reads both stored values, with defaults false and 0, and pairs them so one comparison
        // checks both.
        val saved = { runBlocking { PrefKeys.flow(false, "s_app_is_night_mode").first() to PrefKeys.flow(0, "s_app_brightness_value").first() } }
        idleUntil { saved() == (true to BrightnessRange.max) }
        assertEquals(true to BrightnessRange.max, saved())
    }

    /** The page seek bar, dragged to its end, takes the reader to the chapter's last page. */
    @Test
    fun theSeekBarGoesToAPage() {
        val reader = openFromLink("1", "101")
        // Four pages give a seek range of 0 to 3, so a maxProgress of 3 means the bar covers the
        // whole chapter.
        idleUntil { reader.screen.comicView.chapters[0]?.content?.size == 4 && reader.screen.panelBinding.pageProgress.maxProgress == 3f }
        val bar = reader.screen.panelBinding.pageProgress
        reader.screen.panelBinding.ivProgress.performClick()

        val pages = reader.screen.comicView.layoutManager
        // The last page is not visible before the drag, so the check after it shows a real move.
        assertTrue(pages.findLastVisibleItemPosition() < 3)

        drag(bar, 0f, bar.width * 2f)
        // Past the end, the bar stops at 3, the index of the last page.
        assertEquals(3f, bar.progress)
        idleUntil { pages.findLastVisibleItemPosition() == 3 }
        assertEquals(3, pages.findLastVisibleItemPosition())
    }

    /** A finger drag along [bar] from [fromX] to [toX]. */
    private fun drag(bar: View, fromX: Float, toX: Float) {
        // All events run along the bar's vertical middle.
        val y = bar.height / 2f
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start. The moves come 16 ms apart and the up at 200 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0))
        for (i in 1..10) {
            // i runs from 1 to 10, so the last move lands exactly on toX. For example, fromX 0 and
            // toX 200 give x values of 20, 40 and so on up to 200.
            val x = fromX + (toX - fromX) * i / 10
            bar.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(start, start + 200L, MotionEvent.ACTION_UP, toX, y, 0))
        // Runs queued main-thread work so the drag's effects are in place for the caller's next
        // assertion.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Collects every showing BasePopupView under the activity's decor view, depth first in child
     * order. Popups outside that view tree are not found.
     */
    private fun popups(activity: ReadActivity): List<BasePopupView> {
        val found = ArrayList<BasePopupView>()
        fun walk(view: View) {
            if (view is BasePopupView && view.isShow) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }
}
