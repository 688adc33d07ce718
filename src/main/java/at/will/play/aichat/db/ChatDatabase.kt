/*
 * Declares the Room database holding only ChatBean at schema version 1, and lazily caches one
 * ChatDao on first use.
 */
package at.will.play.aichat.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [ChatBean::class],
    version = 1, exportSchema = false
)
abstract class ChatDatabase : RoomDatabase() {

     abstract fun chatDao(): ChatDao

     val chatDao by lazy { chatDao() }

}
