/*
 * Holds a user's account fields as mutable values, each defaulting to an empty string or zero.
 */
package at.will.play.aichat.model

data class ChatUser(
    var id: String = "",
    var userName: String = "",
    var isVip: Int = 0,
    var accessToken: String = "",
    var idNumber: String = "",
    var token: String = "",
    var score: Int = 0,
    var thumb: String = "",
    var coverImg: String = "",
)
