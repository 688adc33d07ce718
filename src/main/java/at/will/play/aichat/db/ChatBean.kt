/*
 * Describes one stored chat message row, which the DAO looks up by roleId and userId; direction
 * and content-kind codes live in the companion.
 */
package at.will.play.aichat.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 makes the insert store NULL, so SQLite assigns the next key.
 */
@Entity
data class ChatBean(
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0,
    val roleId: Int,
    val userId: String,
    val state: Int,
    val message: String,
    val type: Int,
    val roleProfile:String,
    val chatBackground: String,
) {
    companion object {
        const val SEND = 1
        const val RECEIVE = 2
        const val TYPE_TEXT = 5
        const val TYPE_PICTURE = 6
        const val TYPE_VOICE = 7
        const val TYPE_VIDEO = 8
        const val TYPE_ROLE_INFO = 9
    }
}
