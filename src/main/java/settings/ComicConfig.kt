/*
 * One mutable object shared by reference between a ComicView and its layouts, so a write by one is
 * seen by the others on their next read; nothing here fires the callbacks itself.
 */
package settings

import android.view.MotionEvent
import app.comic.model.ComicPage
import comic.binding.ComicItemBase

/**
 * State and hooks shared by a ComicView and its layouts: the page on screen, the visible pages,
 * the view width that page images are sized to, and the callbacks the layouts and gesture
 * listeners fire.
 */
class ComicConfig {
    /** The page last reported as current; layouts compare against it before firing. */
    var currentPage: ComicPage? = null

    /** Visible pages of the strip layout, as last published. */
    var pages: List<ComicPage>? = null

    /** Visible pages of the page (pager) layout, as last published. */
    var pageSnapshots: List<ComicPage>? = null

    /**
     * Starts at 0, and nothing in this class keeps it in step with the pages.
     */
    var chapterCount = 0

    /** Width of the ComicView; page images are laid out at this width. */
    var width = 0

    /**
     * Every callback starts null and stays null until a user of this object assigns it.
     */
    var onChanged: (() -> Unit)? = null
    var onSingleTap: ((MotionEvent) -> Unit)? = null
    var onDoubleTap: ((MotionEvent) -> Unit)? = null
    var onPageChange: ((ComicPage) -> Unit)? = null
    var onPageSelected: ((ComicPage) -> Unit)? = null
    var onVisibleChange: ((List<ComicItemBase>) -> Unit)? = null
    var onVisibleModelsChanged: ((List<ComicItemBase>) -> Unit)? = null
}
