/*
 * Builds one page model per image in a chapter, recording the page's zero-based position, the page
 * count, the chapter position and the chapter title, and wraps each model in a ComicImageItem. On
 * the main thread, the view's chapter hook may swap that list. The final list is stored in the
 * view's pending chapters under the chapter position, then passed to onLoaded.
 */
package app.comic.pager

import comic.binding.ComicImageItem
import com.evrimex.reader.comic.view.ComicView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.comic.model.ComicChapter
import app.comic.model.ComicPage

fun CoroutineScope.loadChapter(
    comicView: ComicView,
    chapter: ComicChapter,
    onLoaded: ComicListCallback
) {
    val items = ArrayList<ComicImageItem>()
    var pageIndex = 0
    for (image in chapter.content) {
        val total = chapter.content.size
        val chapterIndex = chapter.position
        val chapterTitle = chapter.title
        val page = ComicPage()
        page.image = image
        // Positions are zero-based, so a chapter with 3 images gives positions 0, 1 and 2, each
        // with pageCount 3.
        page.pagePosition = pageIndex
        page.pageCount = total
        page.chapterPosition = chapterIndex
        page.chapterTitle = chapterTitle
        val item = ComicImageItem(page)
        items.add(item)
        pageIndex++
    }
    // The chapter hook may replace the page models; it runs on the main thread
    launch(Dispatchers.Main) {
        val callback = comicView.onLoadChapter
        val result = if (callback != null) {
            callback.invoke(chapter.copy(), items)
        } else {
            items
        }
        // The list is stored before onLoaded runs, so the callback can already find it under the
        // chapter position.
        comicView.pendingChapters.put(chapter.position, result)
        onLoaded.invoke(result)
    }
}
