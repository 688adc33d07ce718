/*
 * Builds the Room open helper and schema bookkeeping for a database that holds one table,
 * ChatBean. createOpenHelper wires a RoomOpenHelper delegate to the configured SQLite factory. The
 * delegate creates the table, records the identity hash in room_master_table, and checks on open
 * that the live ChatBean columns match what is expected. The invalidation tracker watches
 * ChatBean, clearAllTables empties it, and chatDao hands out a single ChatDao_Impl bound to this
 * database, built lazily.
 */
package at.will.play.aichat.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChatDatabase_Impl : ChatDatabase() {
  /**
   * The DAO is built on the first chatDao() call and the same instance is returned on every later
   * call.
   */
  private val _chatDao: Lazy<ChatDao> = lazy { ChatDao_Impl(this) }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper{
    val _openCallback: RoomOpenHelper= RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roleId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `state` INTEGER NOT NULL, `message` TEXT NOT NULL, `type` INTEGER NOT NULL, `roleProfile` TEXT NOT NULL, `chatBackground` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id 42 together with INSERT OR REPLACE keeps exactly one identity row,
        // whose hash RoomOpenHelper compares with the hash passed to its constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea5a915e14629ea55c5d007a75aacc85')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ChatBean`")
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          checkNotNull(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          checkNotNull(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored before the invalidation tracker is initialised on it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          checkNotNull(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsChatBean: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // Each Column gives name, type, a not-null flag and a primary-key position with no default
        // value; the position is 1 only for id and 0 for every other column.
        _columnsChatBean.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChatBean.put("roleId", TableInfo.Column("roleId", "INTEGER", true, 0, null, 1))
        _columnsChatBean.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
        _columnsChatBean.put("state", TableInfo.Column("state", "INTEGER", true, 0, null, 1))
        _columnsChatBean.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
        _columnsChatBean.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsChatBean.put("roleProfile", TableInfo.Column("roleProfile", "TEXT", true, 0, null, 1))
        _columnsChatBean.put("chatBackground", TableInfo.Column("chatBackground", "TEXT", true, 0, null, 1))
        // No foreign keys or indices are expected, so a table that has an extra index fails
        // validation.
        val _foreignKeysChatBean: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesChatBean: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoChatBean: TableInfo= TableInfo("ChatBean", _columnsChatBean, _foreignKeysChatBean, _indicesChatBean)
        val _existingChatBean: TableInfo= TableInfo.read(db, "ChatBean")
        // On a mismatch the result carries both schemas; for example, a missing chatBackground
        // column appears under Expected but not under Found.
        if (!_infoChatBean.equals(_existingChatBean)) {
          return RoomOpenHelper.ValidationResult(false, "ChatBean(at.will.play.aichat.db.ChatBean).\n"
                  + " Expected:\n" + _infoChatBean + "\n"
                  + " Found:\n" + _existingChatBean)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ea5a915e14629ea55c5d007a75aacc85", "91d970907076ea8ffd5adf2232063cf0")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The `!!` throws if the configuration has no open-helper factory.
    val _helper: SupportSQLiteOpenHelper= config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // ChatBean is the only observed table, and there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatBean")
  }

  public override fun clearAllTables() {
    // Calls made from the main thread are rejected before any database work starts.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase= super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The delete runs inside a transaction so the whole clear commits as one unit or not at all.
      _db.execSQL("DELETE FROM `ChatBean`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Running in finally, the WAL checkpoint is followed by VACUUM only when no outer
      // transaction is still open, because SQLite cannot VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out
        Any?>, List<Class<out Any?>>>()
    // The map is keyed by the DAO class, and each key maps to the converter list that DAO reports.
    _typeConvertersMap.put(ChatDao::class.java, ChatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<androidx.room.migration.Migration> {
    // The list is empty because no automatic migrations are declared.
    val _autoMigrations: MutableList<androidx.room.migration.Migration> = Arrays.asList<androidx.room.migration.Migration>()
    return _autoMigrations
  }

  public override fun chatDao(): ChatDao = _chatDao.value
}
