/*
 * Casts the incoming value to a list and posts it to the view's message queue, together with the
 * stored position and chapter, for setupChapter.
 */
package app.comic.pager

import app.comic.model.ComicChapter
import callback.Function1
import com.evrimex.reader.comic.view.ComicView

class ComicListCallback(
    private val view: ComicView,
    private val model: ComicChapter, private val position: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as List<*>
        view.post { view.setupChapter(it, position, model) }
    }
}
