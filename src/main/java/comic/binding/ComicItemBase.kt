/*
 * Holds a comic page with mutable binding and config slots; page and pageSnapshot reference the
 * same object.
 */
package comic.binding

import androidx.viewbinding.ViewBinding
import settings.ComicConfig
import app.comic.model.ComicPage

abstract class ComicItemBase(
    page: ComicPage
) {
    public val page: ComicPage = page
    public var binding: ViewBinding? = null
    public var viewState: ComicConfig? = null
    public val pageSnapshot: ComicPage = page
}
