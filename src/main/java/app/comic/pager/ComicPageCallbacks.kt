/*
 * Turns untyped single-argument events from the pager into ComicView calls and hooks; kind picks
 * the event and sets how the argument is cast. A settled view re-reports the visible page's
 * chapter. A shown page goes to onPageChanged and, on a chapter change, to onPageSelected and
 * onChapterChanged. A list goes to onFlipEnd.
 */
package app.comic.pager

import android.view.View
import com.evrimex.reader.comic.view.ComicView
import app.comic.model.ComicPage

// kind 0: view settled, 1: page shown, otherwise: visible models changed
class ComicPageCallbacks(
    private val comicView: ComicView,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val d = comicView
        when (kind) {
            0 -> {
                val first = p1 as View
                // Both translations must be exactly zero, so a view still offset mid-swipe reports
                // nothing.
                if (first.translationX == 0f && first.translationY == 0f) {
                    val visible = d.visibleModel
                    if (visible != null) {
                        d.onPageSelected(visible.pageSnapshot.chapterPosition, true)
                    }
                }
            }
            1 -> {
                val first = p1 as ComicPage
                val callback = d.onPageChanged
                if (callback != null) {
                    callback.invoke(first)
                }
                val chapterPosition = first.chapterPosition
                // A chapter change is detected by comparing the page's chapter with currentIndex.
                // onPageSelected runs before the onChapterChanged hook.
                if (chapterPosition != d.currentIndex) {
                    d.onPageSelected(chapterPosition, false)
                    val callback = d.onChapterChanged
                    if (callback != null) {
                        callback.invoke(chapterPosition)
                    }
                }
            }
            else -> {
                // The cast is unchecked, so a non-list argument fails here with
                // ClassCastException.
                val first = p1 as List<Any>
                val callback = d.onFlipEnd
                if (callback != null) {
                    callback.invoke(first)
                }
            }
        }
    }
}
