package at.will.play.aichat.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import b6.a_2

import checks.CallbackCheck

import d6.b_2
import d6.d_2
import d6.f_2

import java.util.Arrays

import migration.MigrationUtils

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChatDatabase_Impl : ChatDatabase() {
  private val _chatDao: Lazy<ChatDao> = lazy { ChatDao_Impl(this) }

  public override fun createOpenHelper(config: DatabaseConfiguration): f_2{
    val _openCallback: RoomOpenHelper= RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: b_2) {
        db.I("CREATE TABLE IF NOT EXISTS `ChatBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roleId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `state` INTEGER NOT NULL, `message` TEXT NOT NULL, `type` INTEGER NOT NULL, `roleProfile` TEXT NOT NULL, `chatBackground` TEXT NOT NULL)")
        db.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must match the identity hash handed to RoomOpenHelper below, otherwise opening
        // an existing file fails the identity check.
        db.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea5a915e14629ea55c5d007a75aacc85')")
      }

      public override fun dropAllTables(db: b_2) {
        db.I("DROP TABLE IF EXISTS `ChatBean`")
        // Any registered callback is checked and then ends in a NullPointerException, so this path
        // only completes when no callbacks are registered.
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          CallbackCheck.check(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onCreate(db: b_2) {
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          CallbackCheck.check(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onOpen(db: b_2) {
        // The database must be stored and the invalidation tracker initialised before callbacks
        // run, so that observers see changes from the first query onward.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          CallbackCheck.check(_callbacks[0])
          throw NullPointerException()
        }
      }

      public override fun onPreMigrate(db: b_2) {
        MigrationUtils.preMigrate(db)
      }

      public override fun onPostMigrate(db: b_2) {
      }

      // The columns expected here must match the CREATE TABLE statement above. Any difference in
      // name, type, nullability or primary key position makes validation fail, and the message
      // reports the expected and the found schemas.
      public override fun onValidateSchema(db: b_2): RoomOpenHelper.ValidationResult {
        val _columnsChatBean: HashMap<String, a_2> = HashMap<String, a_2>(8)
        // Only id carries primary key position 1; every other column uses 0.
        _columnsChatBean.put("id", a_2(1, "id", "INTEGER", null, true, 1))
        _columnsChatBean.put("roleId", a_2(0, "roleId", "INTEGER", null, true, 1))
        _columnsChatBean.put("userId", a_2(0, "userId", "TEXT", null, true, 1))
        _columnsChatBean.put("state", a_2(0, "state", "INTEGER", null, true, 1))
        _columnsChatBean.put("message", a_2(0, "message", "TEXT", null, true, 1))
        _columnsChatBean.put("type", a_2(0, "type", "INTEGER", null, true, 1))
        _columnsChatBean.put("roleProfile", a_2(0, "roleProfile", "TEXT", null, true, 1))
        _columnsChatBean.put("chatBackground", a_2(0, "chatBackground", "TEXT", null, true, 1))
        val _foreignKeysChatBean: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesChatBean: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoChatBean: b6.e_2= b6.e_2("ChatBean", _columnsChatBean, _foreignKeysChatBean, _indicesChatBean)
        val _existingChatBean: b6.e_2= b6.e_2.a(db, "ChatBean")
        if (!_infoChatBean.equals(_existingChatBean)) {
          return RoomOpenHelper.ValidationResult(false, "ChatBean(at.will.play.aichat.db.ChatBean).\n"
                  + " Expected:\n" + _infoChatBean + "\n"
                  + " Found:\n" + _existingChatBean)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ea5a915e14629ea55c5d007a75aacc85", "91d970907076ea8ffd5adf2232063cf0")
    val _sqliteConfig: d_2= d_2(config.context, config.name, _openCallback)
    val _helper: f_2= config.sqliteOpenHelperFactory.E(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // ChatBean is the only observed table, so invalidation events can name nothing else.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatBean")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: b_2= super.getOpenHelper().writableDatabase
    try {
      // The delete runs inside a transaction, and the checkpoint and VACUUM run after it ends,
      // because VACUUM cannot run inside a transaction.
      super.beginTransaction()
      _db.I("DELETE FROM `ChatBean`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint flushes the deleted rows into the main file before space is
      // reclaimed.
      _db.R("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.Y()) {
        _db.I("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out
        Any?>, List<Class<out Any?>>>()
    _typeConvertersMap.put(ChatDao::class.java, ChatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out Any?>> {
    val _autoMigrationSpecsSet: HashSet<Class<out Any?>> = HashSet<Class<out Any?>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out Any?>, Any?>):
      List<a6.a_2> {
    // The list is empty because there are no auto-migrations at version 1.
    val _autoMigrations: MutableList<a6.a_2> = Arrays.asList<a6.a_2>()
    return _autoMigrations
  }

  public override fun chatDao(): ChatDao = _chatDao.value
}
