/*
 * Groups the data of one pending image preload, with one mutable flag.
 */
package app.reader

data class PendingImagePreload(
    val imageUrls: ArrayList<String?>,
    val pagePosition: Int,
    val firstScreenImagePath: Any?,
    var firstScreenDisplayed: Boolean = false,
)
