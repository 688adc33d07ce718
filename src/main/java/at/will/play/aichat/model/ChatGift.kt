/*
 * Gift entry where every field has a default; isSelect and count are mutable, with count starting
 * at 1.
 */
package at.will.play.aichat.model

data class ChatGift(
    val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val coin: Int = 0,
    val intimacy: Int = 0,
    val num: Int = 0,
    var isSelect: Boolean = false,
    var count: Int = 1,
)
