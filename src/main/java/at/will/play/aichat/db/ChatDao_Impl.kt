/*
 * Implements ChatDao directly on Room's statement and cursor APIs. An insertion adapter is built
 * once in init and reused by saveNew. It binds each ChatBean field to a positional INSERT, which
 * saveNew wraps in a transaction. getChatHistory binds the two filter values into a pooled query,
 * turns each cursor row into a ChatBean, and always closes the cursor and releases the statement.
 * Both methods refuse to run while a suspending transaction is open.
 */
package at.will.play.aichat.db

import android.database.Cursor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import java.util.Collections

import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfChatBean: EntityInsertionAdapter<ChatBean>
  init {
    this.__db = __db
    this.__insertionAdapterOfChatBean = object : EntityInsertionAdapter<ChatBean>(__db) {
      // OR ABORT makes a duplicate id fail the statement. nullif(?, 0) turns an id of 0 into NULL
      // so SQLite picks a fresh key: ChatBean(id = 0, ...) gets the next rowid, while id = 7 is
      // stored as 7.
      override fun createQuery(): String = "INSERT OR ABORT INTO `ChatBean` (`id`,`roleId`,`userId`,`state`,`message`,`type`,`roleProfile`,`chatBackground`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Bind indexes start at 1 and must follow the column order in createQuery, from 1 for id
      // through 8 for chatBackground; reordering either side puts values in the wrong columns.
      override fun bind(statement: SupportSQLiteStatement, entity: ChatBean) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.roleId.toLong())
        if (entity.userId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.userId)
        }
        statement.bindLong(4, entity.state.toLong())
        if (entity.message == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.message)
        }
        statement.bindLong(6, entity.type.toLong())
        if (entity.roleProfile == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.roleProfile)
        }
        if (entity.chatBackground == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.chatBackground)
        }
      }
    }
  }

  override fun getChatHistory(roleId: Int, userId: String): List<ChatBean> {
    val _sql: String = "select * from ChatBean where roleId = ? AND userId = ?"
    // The argument count passed to acquire must match the two placeholders in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, roleId.toLong())
    _argIndex = 2
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    // Throws if this blocking query is called while a suspending transaction is open.
    __db.assertNotSuspendingTransaction()
    // The false argument means the cursor is not copied, and no cancellation signal is passed.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws
      // rather than reading the wrong field.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, "roleId")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfRoleProfile: Int = getColumnIndexOrThrow(_cursor, "roleProfile")
      val _cursorIndexOfChatBackground: Int = getColumnIndexOrThrow(_cursor, "chatBackground")
      // The list is pre-sized to the row count; when no row matches, an empty list is returned.
      val _result: MutableList<ChatBean> = ArrayList<ChatBean>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ChatBean
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpRoleId: Int
        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId)
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpState: Int
        _tmpState = _cursor.getInt(_cursorIndexOfState)
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        val _tmpType: Int
        _tmpType = _cursor.getInt(_cursorIndexOfType)
        val _tmpRoleProfile: String?
        if (_cursor.isNull(_cursorIndexOfRoleProfile)) {
          _tmpRoleProfile = null
        } else {
          _tmpRoleProfile = _cursor.getString(_cursorIndexOfRoleProfile)
        }
        val _tmpChatBackground: String?
        if (_cursor.isNull(_cursorIndexOfChatBackground)) {
          _tmpChatBackground = null
        } else {
          _tmpChatBackground = _cursor.getString(_cursorIndexOfChatBackground)
        }
        // The !! assertions throw NullPointerException if any stored text column is NULL, because
        // ChatBean's text fields are non-null.
        _item = ChatBean(_tmpId,_tmpRoleId,_tmpUserId!!,_tmpState,_tmpMessage!!,_tmpType,_tmpRoleProfile!!,_tmpChatBackground!!)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun saveNew(newMessage: ChatBean): Long {
    __db.assertNotSuspendingTransaction()
    // setTransactionSuccessful is reached only if the insert returns, so an exception lets
    // endTransaction roll the insert back; otherwise the new row id is returned.
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfChatBean.insertAndReturnId(newMessage)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Reports no type converters, since ChatBean has only Long, Int and String fields.
   */
  companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
  }
}
