/*
 * Drives the app from its main screen into a comic detail on the wait-free page, then checks how
 * the chapter rows react to taps. The companion sets waitingAreaFree to 1 in the shared server's
 * config and guest data once, before any test here runs. The test then uses the helpers in order:
 * detail() walks the feed to the detail screen, and rows() pairs each visible chapter row with its
 * bound model. unlockPopup() searches the window for an unlock popup that is showing. A locked
 * chapter is tapped first, then a free one.
 */
package com.dratedor.oversea.comic.ui.browse

import android.view.View
import android.view.ViewGroup
import app.popup.UnlockChapterPopup
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.layout
import com.dratedor.oversea.comic.ui.home.HomeTabTest.Companion.views
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.drake.brv.BindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wait-free page's comic detail, reached from the home feed with the wait-free area turned on. */
@RunWith(RobolectricTestRunner::class)
class WaitFreeDetailTest {

    companion object {
        /**
         * A getter, so each read returns whatever server AppStart holds at that moment rather than
         * a value captured once.
         */
        val server get() = AppStart.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Runs once before the class's tests and changes the server's data in place, setting
            // the flag in both the config and guest objects.
            server.data().site.getAsJsonObject("config").addProperty("waitingAreaFree", 1)
            server.data().site.getAsJsonObject("guest").addProperty("waitingAreaFree", 1)
        }
    }

    /** The feed's fourth shortcut goes to the wait-free page; its first comic opens the detail. */
    private fun detail(): RenraNixComicDetailActivity {
        val main = AppStart.mainScreen()
        val root = main.window.decorView
        // A lambda rather than a list, so each call searches the current view tree again; rows of
        // both the grid and the horizontal item layouts count as comics.
        val comics = { views(root, R.id.item_renra_nix_comic_grid) + views(root, R.id.item_renra_nix_comic_hor) }
        // The block lays the screen out each round so the lists create rows, and waits for at
        // least four home buttons, which index 3 below needs.
        idleUntil { layout(main); views(root, R.id.iv_home_btn).size > 3 }
        views(root, R.id.iv_home_btn)[3].performClick()
        idleUntil { layout(main); comics().isNotEmpty() }
        // Drains every activity start recorded so far, such as those from the main screen's own
        // start, so the next started activity is the one the tap causes.
        while (shadowOf(main).nextStartedActivity != null) { }
        comics()[0].performClick()
        val detail = AppStart.next(main) as RenraNixComicDetailActivity
        // Needs at least two chapter rows laid out, since the test looks for both a locked and a
        // free chapter among them.
        idleUntil { layout(detail); detail.binding.rvChapterList.childCount > 1 }
        return detail
    }

    /** The chapter rows on show, with their models. */
    private fun rows(detail: RenraNixComicDetailActivity): List<Pair<View, RenraNixDetailChapter>> {
        val list = detail.binding.rvChapterList
        // Only rows attached to the RecyclerView are returned, not every adapter item; each row's
        // holder is cast to BindingViewHolder so its bound model can be read.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it to (list.getChildViewHolder(it) as BindingAdapter.BindingViewHolder).getModel<RenraNixDetailChapter>() }
    }

    private fun unlockPopup(detail: RenraNixComicDetailActivity): UnlockChapterPopup? {
        // Depth first: a view that is itself the popup is returned at once; otherwise a
        // ViewGroup's children are searched in order and the first match wins, and leaf views give
        // null.
        fun find(view: View): UnlockChapterPopup? = view as? UnlockChapterPopup
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // A popup that is attached but not showing counts as absent, so callers get null until it
        // is actually shown.
        return find(detail.window.decorView)?.takeIf { it.isShow }
    }

    @Test
    fun aLockedChapterOffersItsUnlockAndAFreeOneOpensTheReader() {
        val detail = detail()
        // The status word follows the comic's isEnd (1: ended).
        val ended = server.data().comic(detail.comicId()).get("isEnd").asInt == 1
        // The value 1 of isEnd gives "Completed" and any other value gives "Ongoing".
        assertEquals(if (ended) "Completed" else "Ongoing", detail.binding.tvStatus.text.toString())
        // The first visible row whose model has day > 0 is taken as locked; first() throws if no
        // such row is on screen, which fails the test.
        val (locked, _) = rows(detail).first { it.second.day > 0 }
        locked.findViewById<View>(R.id.content_layout)!!.performClick()
        idleUntil { unlockPopup(detail) != null }
        assertEquals(detail.comicId(), unlockPopup(detail)!!.chapter.comicId.toString())
        // A null next start shows that tapping the locked chapter opened no screen, only the
        // popup.
        assertNull(shadowOf(detail).nextStartedActivity)

        // A day of 0 marks a free chapter; its tap must start ReadActivity directly, with the
        // chapter id as the string extra chapter_id.
        val (free, chapter) = rows(detail).first { it.second.day == 0 }
        free.findViewById<View>(R.id.content_layout)!!.performClick()
        val reader = shadowOf(detail).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, reader.component!!.className)
        assertEquals(chapter.chapterId.toString(), reader.getStringExtra("chapter_id"))
    }

    /**
     * The id the detail was opened with, as a string; the popup's numeric comicId is compared
     * against it after toString.
     */
    private fun RenraNixComicDetailActivity.comicId() = intent.getStringExtra("comicId")
}
