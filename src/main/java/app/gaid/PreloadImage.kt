/*
 * Pairs a page index with the image URL to preload.
 */
package app.gaid

data class PreloadImage(
    val pageIndex: Int,
    val url: String
)
