/*
 * Pairs a comic page with its layout id and the shared inflate and bind functions.
 */
package comic.binding

import app.comic.model.ComicPage

class ComicImageItem(
    page: ComicPage
) : ComicItemBase(page) {
    public val layoutResId: Int = 2131558666
    public val inflater: ComicImageInflateFunction =
        ComicImageInflateFunction.INFLATE_FUNCTION
    public val binder: ComicImageBindFunction = ComicImageBindFunction.BIND_FUNCTION
}
