/*
 * Holds the app-wide ComicDatabase, built by init on file comic.db with MIGRATION_2_3 registered.
 * comicDatabase is lateinit, so reading it before init throws.
 */
package com.dratedor.oversea.comic.model.database

import androidx.room.G_2
import androidx.room.Room

object DBManager {
    private const val DB_NAME = "comic.db"

    lateinit var comicDatabase: ComicDatabase

    /**
     * Each call builds a new database and replaces the previous reference.
     */
    fun init() {
        comicDatabase = Room.databaseBuilder(G_2.m().applicationContext, ComicDatabase::class.java, DB_NAME)
            .addMigrations(MIGRATION_2_3)
            .build()
    }
}
