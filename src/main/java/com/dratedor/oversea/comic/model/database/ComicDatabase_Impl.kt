/*
 * Room's implementation of ComicDatabase for schema version 3, which holds the single table
 * comicHistory. The open delegate creates the tables on a fresh database and stores the identity
 * hash in room_master_table. On each open it checks the live comicHistory table against the
 * expected column definitions. The invalidation tracker watches comicHistory for changes, and the
 * HistoryDao is built lazily and then shared by every createHistoryDao call.
 */
package com.dratedor.oversea.comic.model.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import com.dratedor.oversea.comic.model.database.dao.HistoryDao
import com.dratedor.oversea.comic.model.database.dao.HistoryDao_Impl
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL

public class ComicDatabase_Impl : ComicDatabase() {
  /**
   * Built on first access with this database, so every caller of createHistoryDao gets the same
   * HistoryDao_Impl.
   */
  private val historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 must equal the end version of MIGRATION_2_3 so an existing version 2 file takes
    // that path. The first hash is the same value written into room_master_table in
    // createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "0c2c9d2bc7073b00115576c0d73124bc", "52664d4a63348d5e9d328c84b86cec2c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // comicId is an AUTOINCREMENT key. Apart from the key, checked is the only NOT NULL
        // column, so rows may leave every other field null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `comicHistory` (`comicId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comicName` TEXT, `comicCover` TEXT, `hThumb` TEXT, `userid` TEXT, `chapterId` TEXT, `chapterName` TEXT, `chapterPosition` INTEGER, `chapterCount` INTEGER, `updateTime` INTEGER, `checked` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE at the fixed id keeps a single hash row, even if createAllTables runs
        // again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2c9d2bc7073b00115576c0d73124bc')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `comicHistory`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Hooks the invalidation tracker to this connection so later writes to comicHistory notify
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration. This schema has no FTS tables, matching the empty shadow
        // table map in createInvalidationTracker.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo and reads the real one from the connection. A failure
      // returns false with both descriptions, so the message shows the exact mismatch.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsComicHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The fourth argument is the primary key position. For example, comicId has position 1 and
        // notNull true, while checked has notNull true but position 0 because it is not part of
        // the key.
        _columnsComicHistory.put("comicId", TableInfo.Column("comicId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("comicName", TableInfo.Column("comicName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("comicCover", TableInfo.Column("comicCover", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("hThumb", TableInfo.Column("hThumb", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("userid", TableInfo.Column("userid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterId", TableInfo.Column("chapterId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterName", TableInfo.Column("chapterName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterPosition", TableInfo.Column("chapterPosition", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterCount", TableInfo.Column("chapterCount", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("updateTime", TableInfo.Column("updateTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("checked", TableInfo.Column("checked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The entity declares no foreign keys or indices, so these sets stay empty.
        val _foreignKeysComicHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesComicHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoComicHistory: TableInfo = TableInfo("comicHistory", _columnsComicHistory,
            _foreignKeysComicHistory, _indicesComicHistory)
        val _existingComicHistory: TableInfo = TableInfo.read(connection, "comicHistory")
        // Any change in a column's type, nullability or key position, for example comicName
        // becoming NOT NULL, makes this comparison fail.
        if (!_infoComicHistory.equals(_existingComicHistory)) {
          return ValidationResult(false,
              "comicHistory(com.dratedor.oversea.comic.model.database.entity.ComicEntity).\n Expected:\n"
                  + _infoComicHistory + "\n" + " Found:\n" + _existingComicHistory)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only comicHistory is tracked, and there are no FTS shadow tables or views to map onto it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comicHistory")
  }

  public override fun clearAllTables() {
    // Passes false because the schema has no foreign keys to handle while clearing.
    performClear(false, "comicHistory")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Tells Room which type converters the DAO needs before it can be used.
    _typeConvertersMap.put(HistoryDao::class, HistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // There is no auto-migration, so upgrades rely only on migrations added by hand, such as
    // MIGRATION_2_3.
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun createHistoryDao(): HistoryDao = historyDao.value
}
