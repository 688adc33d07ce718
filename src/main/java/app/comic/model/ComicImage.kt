/*
 * Value data for one image: an optional path plus its width and height.
 */
package app.comic.model

data class ComicImage(

    val path: String?,
    val width: Int,
    val height: Int
)
