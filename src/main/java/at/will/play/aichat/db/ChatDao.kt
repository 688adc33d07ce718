/*
 * Declares two operations on chat rows: fetching every message for one role and user pair, and
 * inserting one message, which returns its new row id.
 */
package at.will.play.aichat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ChatDao {

    @Query("select * from ChatBean where roleId = :roleId AND userId = :userId")
    fun getChatHistory(roleId: Int, userId: String): List<ChatBean>

    @Insert
    fun saveNew(newMessage: ChatBean):Long
}
