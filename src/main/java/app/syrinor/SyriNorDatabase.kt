/*
 * Holds the opened SQLite handle of a Room database for its open callback.
 */
package app.syrinor

import androidx.sqlite.db.SupportSQLiteDatabase

/** A Room database as its open callback sees it: the opened SQLite database it holds (Room keeps it internal). */
open class SyriNorDatabase {
    /**
     * This stays null until something sets it.
     */
    var database: SupportSQLiteDatabase? = null
}
