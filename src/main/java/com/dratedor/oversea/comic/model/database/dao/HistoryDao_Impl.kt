/*
 * Maps ComicEntity objects to and from rows of the comicHistory table for the HistoryDao
 * interface. Each public method hands its work to Room's performBlocking, which supplies an
 * SQLiteConnection. Reads run read-only and outside a transaction, while writes run inside one.
 * Writes go through three adapter objects, one each for insert, update and delete, and each
 * adapter binds an entity's fields to its own SQL. The list query is held in the companion so the
 * DAO method and executeQuery run the same code. Reads bind their arguments, look up the column
 * indexes, step the rows and rebuild entities field by field, and always close the statement.
 */
package com.dratedor.oversea.comic.model.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import util.DisplayUtils

/**
 * Holds one RoomDatabase and three statement adapters; it keeps no other state, so its only
 * mutable state is the database it wraps.
 */
@Suppress("UNCHECKED_CAST")
public class HistoryDao_Impl(
  private val __db: RoomDatabase,
) : HistoryDao {
  // A comicId of 0 is bound as NULL so the row gets a generated id.
  private val __insertAdapterOfComicEntity: EntityInsertAdapter<ComicEntity> = object :
      EntityInsertAdapter<ComicEntity>() {
    // OR REPLACE means that when the new row clashes with an existing row on a unique constraint,
    // SQLite deletes the old row and writes the new one rather than failing.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `comicHistory` (`comicId`,`comicName`,`comicCover`,`hThumb`,`userid`,`chapterId`,`chapterName`,`chapterPosition`,`chapterCount`,`updateTime`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are bound in the same order as the column list in createQuery, 1 through 11.
    // Each nullable field is bound as SQL NULL when absent, so a missing value never turns into an
    // empty string or 0.
    public override fun bind(statement: SQLiteStatement, entity: ComicEntity) {
      statement.bindLong(1, entity.comicId.toLong())
      val _tmpComicName: String? = entity.comicName
      if (_tmpComicName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpComicName)
      }
      val _tmpComicCover: String? = entity.comicCover
      if (_tmpComicCover == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpComicCover)
      }
      val _tmpHThumb: String? = entity.hThumb
      if (_tmpHThumb == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpHThumb)
      }
      val _tmpUserid: String? = entity.userid
      if (_tmpUserid == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpUserid)
      }
      val _tmpChapterId: String? = entity.chapterId
      if (_tmpChapterId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpChapterId)
      }
      val _tmpChapterName: String? = entity.chapterName
      if (_tmpChapterName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpChapterName)
      }
      val _tmpChapterPosition: Int? = entity.chapterPosition
      if (_tmpChapterPosition == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpChapterPosition.toLong())
      }
      val _tmpChapterCount: Int? = entity.chapterCount
      if (_tmpChapterCount == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpChapterCount.toLong())
      }
      val _tmpUpdateTime: Long? = entity.updateTime
      if (_tmpUpdateTime == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpUpdateTime)
      }
      // The Boolean is stored as an integer: true becomes 1 and false becomes 0.
      val _tmpChecked: Int = if (entity.checked) 1 else 0
      statement.bindLong(11, _tmpChecked.toLong())
    }
  }

  /**
   * Deletes match on comicId alone, so the entity's other fields play no part in choosing the row.
   */
  private val __deleteAdapterOfComicEntity: EntityDeleteOrUpdateAdapter<ComicEntity> = object :
      EntityDeleteOrUpdateAdapter<ComicEntity>() {
    public override fun createQuery(): String = "DELETE FROM `comicHistory` WHERE `comicId` = ?"

    public override fun bind(statement: SQLiteStatement, entity: ComicEntity) {
      statement.bindLong(1, entity.comicId.toLong())
    }
  }

  private val __updateAdapterOfComicEntity: EntityDeleteOrUpdateAdapter<ComicEntity> = object :
      EntityDeleteOrUpdateAdapter<ComicEntity>() {
    // OR ABORT makes a constraint failure abort the statement with an error. A comicId that
    // matches no row updates nothing and raises no error.
    public override fun createQuery(): String =
        "UPDATE OR ABORT `comicHistory` SET `comicId` = ?,`comicName` = ?,`comicCover` = ?,`hThumb` = ?,`userid` = ?,`chapterId` = ?,`chapterName` = ?,`chapterPosition` = ?,`chapterCount` = ?,`updateTime` = ?,`checked` = ? WHERE `comicId` = ?"

    public override fun bind(statement: SQLiteStatement, entity: ComicEntity) {
      statement.bindLong(1, entity.comicId.toLong())
      val _tmpComicName: String? = entity.comicName
      if (_tmpComicName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpComicName)
      }
      val _tmpComicCover: String? = entity.comicCover
      if (_tmpComicCover == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpComicCover)
      }
      val _tmpHThumb: String? = entity.hThumb
      if (_tmpHThumb == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpHThumb)
      }
      val _tmpUserid: String? = entity.userid
      if (_tmpUserid == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpUserid)
      }
      val _tmpChapterId: String? = entity.chapterId
      if (_tmpChapterId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpChapterId)
      }
      val _tmpChapterName: String? = entity.chapterName
      if (_tmpChapterName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpChapterName)
      }
      val _tmpChapterPosition: Int? = entity.chapterPosition
      if (_tmpChapterPosition == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpChapterPosition.toLong())
      }
      val _tmpChapterCount: Int? = entity.chapterCount
      if (_tmpChapterCount == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpChapterCount.toLong())
      }
      val _tmpUpdateTime: Long? = entity.updateTime
      if (_tmpUpdateTime == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpUpdateTime)
      }
      val _tmpChecked: Int = if (entity.checked) 1 else 0
      statement.bindLong(11, _tmpChecked.toLong())
      // The twelfth placeholder feeds the WHERE clause. Because it is the same comicId bound into
      // SET at placeholder 1, an update rewrites a row in place and cannot move it to another id.
      statement.bindLong(12, entity.comicId.toLong())
    }
  }

  /**
   * The read runs read-only and without a transaction, delegating to the shared companion query.
   */
  public override fun getReadHistoryList(userid: String): List<ComicEntity> {
    return performBlocking(__db, true, false) { _connection ->
      queryReadHistoryList(_connection, userid)
    }
  }

  public override fun getReadHistory(userid: String, comicId: Int): ComicEntity? {
    // Several rows may match. Only the first step is read, so the ORDER BY makes the result the
    // newest one. For example, with updateTime 100 and 200 for the same user and comic, the row
    // with 200 is returned.
    val _sql: String = "SELECT * FROM comicHistory WHERE userid = ? AND comicId = ? ORDER BY updateTime DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, comicId.toLong())
        // Column indexes are fetched by name once, before any row is read, and the reads below
        // reuse them.
        val _columnIndexOfComicId: Int = DisplayUtils.columnIndexOf(_stmt, "comicId")
        val _columnIndexOfComicName: Int = DisplayUtils.columnIndexOf(_stmt, "comicName")
        val _columnIndexOfComicCover: Int = DisplayUtils.columnIndexOf(_stmt, "comicCover")
        val _columnIndexOfHThumb: Int = DisplayUtils.columnIndexOf(_stmt, "hThumb")
        val _columnIndexOfUserid: Int = DisplayUtils.columnIndexOf(_stmt, "userid")
        val _columnIndexOfChapterId: Int = DisplayUtils.columnIndexOf(_stmt, "chapterId")
        val _columnIndexOfChapterName: Int = DisplayUtils.columnIndexOf(_stmt, "chapterName")
        val _columnIndexOfChapterPosition: Int = DisplayUtils.columnIndexOf(_stmt, "chapterPosition")
        val _columnIndexOfChapterCount: Int = DisplayUtils.columnIndexOf(_stmt, "chapterCount")
        val _columnIndexOfUpdateTime: Int = DisplayUtils.columnIndexOf(_stmt, "updateTime")
        val _columnIndexOfChecked: Int = DisplayUtils.columnIndexOf(_stmt, "checked")
        // The result stays null when step finds no row, so an unknown userid or comicId yields
        // null rather than an exception.
        val _result: ComicEntity?
        if (_stmt.step()) {
          val _tmpComicId: Int
          _tmpComicId = _stmt.getLong(_columnIndexOfComicId).toInt()
          val _tmpComicName: String?
          if (_stmt.isNull(_columnIndexOfComicName)) {
            _tmpComicName = null
          } else {
            _tmpComicName = _stmt.getText(_columnIndexOfComicName)
          }
          val _tmpComicCover: String?
          if (_stmt.isNull(_columnIndexOfComicCover)) {
            _tmpComicCover = null
          } else {
            _tmpComicCover = _stmt.getText(_columnIndexOfComicCover)
          }
          val _tmpHThumb: String?
          if (_stmt.isNull(_columnIndexOfHThumb)) {
            _tmpHThumb = null
          } else {
            _tmpHThumb = _stmt.getText(_columnIndexOfHThumb)
          }
          val _tmpUserid: String?
          if (_stmt.isNull(_columnIndexOfUserid)) {
            _tmpUserid = null
          } else {
            _tmpUserid = _stmt.getText(_columnIndexOfUserid)
          }
          val _tmpChapterId: String?
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _tmpChapterId = null
          } else {
            _tmpChapterId = _stmt.getText(_columnIndexOfChapterId)
          }
          val _tmpChapterName: String?
          if (_stmt.isNull(_columnIndexOfChapterName)) {
            _tmpChapterName = null
          } else {
            _tmpChapterName = _stmt.getText(_columnIndexOfChapterName)
          }
          val _tmpChapterPosition: Int?
          if (_stmt.isNull(_columnIndexOfChapterPosition)) {
            _tmpChapterPosition = null
          } else {
            _tmpChapterPosition = _stmt.getLong(_columnIndexOfChapterPosition).toInt()
          }
          val _tmpChapterCount: Int?
          if (_stmt.isNull(_columnIndexOfChapterCount)) {
            _tmpChapterCount = null
          } else {
            _tmpChapterCount = _stmt.getLong(_columnIndexOfChapterCount).toInt()
          }
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmpChecked: Boolean
          // Any nonzero stored value counts as true. A stored 2 would also read back as checked,
          // not just 1.
          _tmpChecked = _stmt.getLong(_columnIndexOfChecked).toInt() != 0
          _result = ComicEntity(_tmpComicId,_tmpComicName,_tmpComicCover,_tmpHThumb,_tmpUserid,_tmpChapterId,_tmpChapterName,_tmpChapterPosition,_tmpChapterCount,_tmpUpdateTime,_tmpChecked)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even if binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Writes run with readOnly false and inside a transaction, so an exception in the adapter rolls
   * back the change.
   */
  public override fun insert(element: ComicEntity) {
    performBlocking(__db, false, true) { _connection ->
      runInsertEntity(this, element, _connection)
    }
  }

  /**
   * The whole list is written in one transaction. If any element fails, none of the list stays
   * inserted.
   */
  public override fun insertAll(list: List<ComicEntity>) {
    performBlocking(__db, false, true) { _connection ->
      runInsertAllEntities(this, list, _connection)
    }
  }

  public override fun update(element: ComicEntity) {
    performBlocking(__db, false, true) { _connection ->
      runUpdateEntity(this, element, _connection)
    }
  }

  /**
   * Deleting an entity whose comicId has no row changes nothing and does not throw.
   */
  public override fun delete(element: ComicEntity) {
    performBlocking(__db, false, true) { _connection ->
      runDeleteEntity(this, element, _connection)
    }
  }

  /**
   * The list is deleted in one transaction, so a failure part-way leaves every row in place. An
   * empty list deletes nothing.
   */
  public override fun deleteList(list: List<ComicEntity>) {
    performBlocking(__db, false, true) { _connection ->
      runDeleteEntities(this, list, _connection)
    }
  }

  public companion object {
    /**
     * Every field is a String, Int, Long or Boolean that the adapters bind directly, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The history list query as the DAO's blocking call runs it on a connection. */
    public fun executeQuery(_connection: SQLiteConnection, userid: String): List<ComicEntity> =
        queryReadHistoryList(_connection, userid)

    /**
     * Returns every history row for the user, newest updateTime first. If the user has no rows, it
     * returns an empty list rather than null.
     */
    private fun queryReadHistoryList(_connection: SQLiteConnection, userid: String): List<ComicEntity> {
      val _sql: String = "SELECT * FROM comicHistory WHERE userid = ? ORDER BY updateTime DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userid)
        val _columnIndexOfComicId: Int = DisplayUtils.columnIndexOf(_stmt, "comicId")
        val _columnIndexOfComicName: Int = DisplayUtils.columnIndexOf(_stmt, "comicName")
        val _columnIndexOfComicCover: Int = DisplayUtils.columnIndexOf(_stmt, "comicCover")
        val _columnIndexOfHThumb: Int = DisplayUtils.columnIndexOf(_stmt, "hThumb")
        val _columnIndexOfUserid: Int = DisplayUtils.columnIndexOf(_stmt, "userid")
        val _columnIndexOfChapterId: Int = DisplayUtils.columnIndexOf(_stmt, "chapterId")
        val _columnIndexOfChapterName: Int = DisplayUtils.columnIndexOf(_stmt, "chapterName")
        val _columnIndexOfChapterPosition: Int = DisplayUtils.columnIndexOf(_stmt, "chapterPosition")
        val _columnIndexOfChapterCount: Int = DisplayUtils.columnIndexOf(_stmt, "chapterCount")
        val _columnIndexOfUpdateTime: Int = DisplayUtils.columnIndexOf(_stmt, "updateTime")
        val _columnIndexOfChecked: Int = DisplayUtils.columnIndexOf(_stmt, "checked")
        val _result: MutableList<ComicEntity> = ArrayList<ComicEntity>()
        // Each step advances one row. The loop ends when step returns false, after the last row,
        // so every matching row becomes one list entry.
        while (_stmt.step()) {
          val _item: ComicEntity
          val _tmpComicId: Int
          _tmpComicId = _stmt.getLong(_columnIndexOfComicId).toInt()
          val _tmpComicName: String?
          if (_stmt.isNull(_columnIndexOfComicName)) {
            _tmpComicName = null
          } else {
            _tmpComicName = _stmt.getText(_columnIndexOfComicName)
          }
          val _tmpComicCover: String?
          if (_stmt.isNull(_columnIndexOfComicCover)) {
            _tmpComicCover = null
          } else {
            _tmpComicCover = _stmt.getText(_columnIndexOfComicCover)
          }
          val _tmpHThumb: String?
          if (_stmt.isNull(_columnIndexOfHThumb)) {
            _tmpHThumb = null
          } else {
            _tmpHThumb = _stmt.getText(_columnIndexOfHThumb)
          }
          val _tmpUserid: String?
          if (_stmt.isNull(_columnIndexOfUserid)) {
            _tmpUserid = null
          } else {
            _tmpUserid = _stmt.getText(_columnIndexOfUserid)
          }
          val _tmpChapterId: String?
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _tmpChapterId = null
          } else {
            _tmpChapterId = _stmt.getText(_columnIndexOfChapterId)
          }
          val _tmpChapterName: String?
          if (_stmt.isNull(_columnIndexOfChapterName)) {
            _tmpChapterName = null
          } else {
            _tmpChapterName = _stmt.getText(_columnIndexOfChapterName)
          }
          val _tmpChapterPosition: Int?
          if (_stmt.isNull(_columnIndexOfChapterPosition)) {
            _tmpChapterPosition = null
          } else {
            _tmpChapterPosition = _stmt.getLong(_columnIndexOfChapterPosition).toInt()
          }
          val _tmpChapterCount: Int?
          if (_stmt.isNull(_columnIndexOfChapterCount)) {
            _tmpChapterCount = null
          } else {
            _tmpChapterCount = _stmt.getLong(_columnIndexOfChapterCount).toInt()
          }
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmpChecked: Boolean
          _tmpChecked = _stmt.getLong(_columnIndexOfChecked).toInt() != 0
          _item = ComicEntity(_tmpComicId,_tmpComicName,_tmpComicCover,_tmpHThumb,_tmpUserid,_tmpChapterId,_tmpChapterName,_tmpChapterPosition,_tmpChapterCount,_tmpUpdateTime,_tmpChecked)
          _result.add(_item)
        }
        // Returning from inside the try still runs the finally block, so the statement is closed
        // after the list is built.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * These helpers live in the companion and cannot reach instance fields directly, so each takes
     * the DAO to get at its private adapters.
     */
    private fun runInsertEntity(
      __dao: HistoryDao_Impl,
      entity: ComicEntity,
      _connection: SQLiteConnection,
    ) {
      __dao.__insertAdapterOfComicEntity.insert(_connection, entity)
    }

    private fun runUpdateEntity(
      __dao: HistoryDao_Impl,
      entity: ComicEntity,
      _connection: SQLiteConnection,
    ) {
      __dao.__updateAdapterOfComicEntity.handle(_connection, entity)
    }

    private fun runDeleteEntity(
      __dao: HistoryDao_Impl,
      entity: ComicEntity,
      _connection: SQLiteConnection,
    ) {
      __dao.__deleteAdapterOfComicEntity.handle(_connection, entity)
    }

    private fun runInsertAllEntities(
      __dao: HistoryDao_Impl,
      entity: List<ComicEntity>,
      _connection: SQLiteConnection,
    ) {
      // The list overload runs the same INSERT OR REPLACE for each element in turn on the
      // connection the caller's transaction supplies.
      __dao.__insertAdapterOfComicEntity.insert(_connection, entity)
    }

    private fun runDeleteEntities(
      __dao: HistoryDao_Impl,
      entities: List<ComicEntity>,
      _connection: SQLiteConnection,
    ) {
      // handleMultiple runs the single-row DELETE once per entity in the list, binding each
      // entity's comicId.
      __dao.__deleteAdapterOfComicEntity.handleMultiple(_connection, entities)
    }
  }
}
