/*
 * Room DAO for the ProjectTable rows: insert, update, delete, list all, look up by id, and predict
 * the next key. Three adapters built in the constructor handle the writes, each called between
 * beginTransaction, setTransactionSuccessful and endTransaction so a throwing write is rolled
 * back. The reads copy cursor columns into ProjectTable objects, four through the constructor and
 * three through setters. queryNextId reads SQLite's sqlite_sequence bookkeeping table rather than
 * ProjectTable itself.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.ProjectTable;

import java.util.ArrayList;
import java.util.List;

public class ProjectTableDaoImpl extends ProjectTableDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter; reused by every insert call.
   */
  private final EntityInsertionAdapter<ProjectTable> __insertionAdapterOfProjectTable;

  private final EntityDeletionOrUpdateAdapter<ProjectTable> __deletionAdapterOfProjectTable;

  /**
   * Binds every column plus the id again for the WHERE clause; see the UPDATE statement below.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectTable> __updateAdapterOfProjectTable;

  public ProjectTableDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectTable = new EntityInsertionAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so SQLite assigns the next key. Any other id
        // replaces the existing row with that id.
        return "INSERT OR REPLACE INTO `ProjectTable`(`id`,`project_name`,`create_time`,`last_time`,`duration`,`thum_path`,`aspect_rotio_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getLastTime());
        stmt.bindLong(5, value.getDuration());
        if (value.getThumPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumPath());
        }
        // The value from getAspectRatioType goes into the column spelled aspect_rotio_type; the
        // SQL name must stay as written to match the table.
        stmt.bindLong(7, value.getAspectRatioType());
      }
    };
    this.__deletionAdapterOfProjectTable = new EntityDeletionOrUpdateAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProjectTable = new EntityDeletionOrUpdateAdapter<ProjectTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. An id with no row
        // updates nothing and raises no error, so update cannot create a project; use insert for
        // that.
        return "UPDATE OR ABORT `ProjectTable` SET `id` = ?,`project_name` = ?,`create_time` = ?,`last_time` = ?,`duration` = ?,`thum_path` = ?,`aspect_rotio_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectTable value) {
        // Placeholder 1 sets id to the same value that placeholder 8 matches, so the key itself is
        // never changed by update.
        stmt.bindLong(1, value.getId());
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getLastTime());
        stmt.bindLong(5, value.getDuration());
        if (value.getThumPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumPath());
        }
        stmt.bindLong(7, value.getAspectRatioType());
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * Deletes by id only. Same transaction ordering as insert.
   */
  @Override
  public void delete(final ProjectTable projectTable) {
    __db.beginTransaction();
    try {
      // handle binds only the id, so all other fields of the passed object are ignored. A missing
      // id deletes nothing.
      __deletionAdapterOfProjectTable.handle(projectTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ProjectTable projectTable) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is the new key when the passed id was 0.
      long _result = __insertionAdapterOfProjectTable.insertAndReturnId(projectTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProjectTable projectTable) {
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectTable.handle(projectTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProjectTable> getAll() {
    // Newest first: sorted by last_time descending. An empty table gives an empty list.
    final String _sql = "SELECT * FROM ProjectTable ORDER BY last_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      // Column positions are looked up once; a missing column throws before any row is read.
      final int _cursorIndexOfAspectRatioType = _cursor.getColumnIndexOrThrow("aspect_rotio_type");
      final List<ProjectTable> _result = new ArrayList<ProjectTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumPath;
        _tmpThumPath = _cursor.getString(_cursorIndexOfThumPath);
        // createTime, lastTime, duration and thumPath go through the constructor. id, project name
        // and aspect ratio type are applied with setters right after.
        final ProjectTable _item = new ProjectTable(_tmpCreateTime, _tmpLastTime, _tmpDuration, _tmpThumPath);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProjectName(_tmpProjectName);
        final int _tmpAspectRatioType;
        _tmpAspectRatioType = _cursor.getInt(_cursorIndexOfAspectRatioType);
        _item.setAspectRatioType(_tmpAspectRatioType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProjectTable getById(final long id) {
    // Key lookup, so at most one row matches.
    final String _sql = "SELECT * FROM ProjectTable WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      final int _cursorIndexOfAspectRatioType = _cursor.getColumnIndexOrThrow("aspect_rotio_type");
      final ProjectTable _result;
      // No matching row leaves the result null; callers must handle null.
      if(_cursor.moveToFirst()) {
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpThumPath;
        _tmpThumPath = _cursor.getString(_cursorIndexOfThumPath);
        _result = new ProjectTable(_tmpCreateTime, _tmpLastTime, _tmpDuration, _tmpThumPath);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        _result.setProjectName(_tmpProjectName);
        final int _tmpAspectRatioType;
        _tmpAspectRatioType = _cursor.getInt(_cursorIndexOfAspectRatioType);
        _result.setAspectRatioType(_tmpAspectRatioType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryNextId() {
    // sqlite_sequence keeps the highest key ever used by each AUTOINCREMENT table. For example, if
    // seq is 7 this returns 8. If ProjectTable has never had an insert there is no row, MAX gives
    // NULL, IFNULL turns it into 0, and the result is 1. Deleting rows does not lower seq.
    final String _sql = "SELECT IFNULL(MAX(seq), 0) + 1 FROM sqlite_sequence WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The table name is bound as a string argument, not concatenated into the SQL.
    _statement.bindString(1, "ProjectTable");
    final Cursor _cursor = __db.query(_statement);
    try {
      // The aggregate query returns one row, read from column 0. The value is read outside any
      // transaction, so another insert before the caller's own insert makes it stale.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 1;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
