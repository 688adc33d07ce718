/*
 * Carries scene data; only isSelect is mutable, and it defaults to false.
 */
package at.will.play.aichat.model

data class Scene(
    val coin: Int,
    val comicId: Int,
    val id: Int,
    val isUnlock: Int,
    val url: String,
    val img: String,
    var isSelect: Boolean = false,
)
