/*
 * Builds one Room database file named chat.db. init must run before chatDatabase is read, or the
 * lateinit access throws.
 */
package at.will.play.aichat.db

import android.content.Context

import androidx.room.Room

object ChatDBManager {

    private const val DB_NAME = "chat.db"

    lateinit var chatDatabase: ChatDatabase

    fun init(context: Context) {
        chatDatabase =
            Room.databaseBuilder(context, ChatDatabase::class.java, DB_NAME).build()
    }


}
