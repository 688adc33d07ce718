/*
 * Declares the Room migration from schema version 2 to 3, whose step runs an integrity check and
 * changes no tables.
 */
package com.dratedor.oversea.comic.model.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Migration from version 2 to 3
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.isDatabaseIntegrityOk
    }
}
