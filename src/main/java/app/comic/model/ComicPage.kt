/*
 * Mutable record of one displayed page: its image, its position within the chapter, the page
 * count, and the chapter's position and title. Equality compares all five fields, while
 * isDifferentFrom compares only the numeric ones.
 */
package app.comic.model

class ComicPage {
    var image: ComicImage? = null
    var pagePosition: Int = 0
    var pageCount: Int = 0
    var chapterPosition: Int = 0
    var chapterTitle: String? = null

    /**
     * Returns true for null, or when the page position, page count or chapter position differs.
     * Image and chapter title are ignored, so a page that only has a new image counts as the same
     * page.
     */
    fun isDifferentFrom(page: ComicPage?): Boolean {
        if (page == null) return true
        if (page.pagePosition != pagePosition) return true
        if (page.pageCount != pageCount) return true
        if (page.chapterPosition != chapterPosition) return true
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicPage) return false
        if (image != other.image) return false
        if (pagePosition != other.pagePosition) return false
        if (pageCount != other.pageCount) return false
        if (chapterPosition != other.chapterPosition) return false
        if (chapterTitle != other.chapterTitle) return false
        return true
    }

    override fun hashCode(): Int {
        // Requires image and chapterTitle to be set; if either is null, this throws.
        var result = image!!.hashCode()
        result = result * 31 + pagePosition.hashCode()
        result = result * 31 + pageCount.hashCode()
        result = result * 31 + chapterPosition.hashCode()
        return result * 31 + chapterTitle!!.hashCode()
    }

    override fun toString(): String =
        "ComicPage(image=$image, pagePosition=$pagePosition, pageCount=$pageCount, chapterPosition=$chapterPosition, chapterTitle=$chapterTitle)"
}
