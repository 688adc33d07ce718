package com.dratedor.oversea.comic.ui.read

import android.content.Intent
import android.net.Uri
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
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The reader's other jobs, from a comic link as in [ReadActivityTest]. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppStart.server
        }
    }

    private fun openFromLink(comicId: String, chapterId: String): ReadActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?comicId=$comicId&chapterId=$chapterId"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val main = AppStart.next(AppStart.next(deepLink) as LauncherActivity) as MainActivity
        return AppStart.next(main) as ReadActivity
    }

    private val ReadActivity.screen get() = binding as ComicViewBinding

    /** Reading a chapter puts the comic at the top of the reading history, at that chapter. */
    @Test
    fun readingPutsTheComicAtTheTopOfTheHistory() {
        val reader = openFromLink("2", "201")
        val user = UserSession.user!!.id
        // Room refuses the main thread.
        val history = { runBlocking(Dispatchers.IO) { DBManager.comicDatabase.getHistoryDao().getReadHistoryList(user) } }
        idleUntil { history().firstOrNull()?.chapterId == "201" }
        val top = history().first()
        assertEquals(2, top.comicId)
        assertEquals("201", top.chapterId)
    }

    /** The reader's collect button follows the comic, and a second tap unfollows it. */
    @Test
    fun followThenUnfollowFromTheReader() {
        val reader = openFromLink("5", "501")
        idleUntil { reader.comic != null && reader.screen.comicView.chapters.isNotEmpty() }
        val collect = reader.screen.panelBinding.ivCollect

        collect.performClick()
        idleUntil { reader.comic?.isFollow == 1 }
        assertEquals(1, AppStart.server.count("manga/follow"))
        assertEquals(1, reader.comic?.isFollow)

        Thread.sleep(1600) // the button takes one tap in 1.5 s
        collect.performClick()
        idleUntil { reader.comic?.isFollow == 0 }
        assertEquals(1, AppStart.server.count("manga/unfollow"))
        assertEquals(0, reader.comic?.isFollow)
    }

    /** The report float opens the issue popup; a picked problem and a note reach the server for the chapter read. */
    @Test
    fun aReportReachesTheServer() {
        val reader = openFromLink("6", "601")
        idleUntil { FloatingX.controlOrNull(ReadIssueFloatView.TAG)?.isShow() == true && reader.readChapterViewModel.issueData.value != null }
        FloatingX.control(ReadIssueFloatView.TAG).getView()!!.performClick()
        var popup: IssueEditPopup? = null
        idleUntil { popup = popups(reader).filterIsInstance<IssueEditPopup>().firstOrNull(); popup != null }
        val tags = popup!!.binding.rvIssueTags
        idleUntil { tags.childCount > 0 }
        tags.getChildAt(1).findViewById<View>(R.id.shape_text)!!.performClick()
        popup!!.binding.layout.editText.setText("The last page is cut off")
        popup!!.binding.tvSubmitIssue.performClick()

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
        idleUntil { reader.chapterDetail?.chapterId == "701" && reader.chapterList != null }
        reader.screen.panelBinding.ivCatalog.performClick()
        val rows = reader.chapterListPopup!!.binding!!.recyclerView
        idleUntil { reader.chapterListPopup!!.isShow && rows.childCount == 2 }

        rows.getChildAt(1).findViewById<View>(R.id.item_read_catalog_root)!!.performClick()
        idleUntil { reader.chapterDetail?.chapterId == "702" }
        assertEquals("702", reader.currentChapter?.chapter_id)
    }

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
