/*
 * Stores and reads ResourceProject rows through Room. The constructor builds two adapters once: an
 * INSERT OR REPLACE statement that binds nine columns, and a DELETE keyed on id. Each write method
 * wraps one adapter call in its own transaction. Each read acquires a pooled RoomSQLiteQuery,
 * finds the column positions once, maps every row onto a ResourceProject, and closes the cursor
 * and releases the statement in finally. Two aggregate queries report the largest project_id and
 * the largest id.
 */
package com.pelnemex.beecut.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.beecut.room.bean.ResourceProject;

import java.util.ArrayList;
import java.util.List;

public class ResourceProjectDao_Impl extends ResourceProjectDao {
  /**
   * Shared by both adapters and every query; the transactions opened on it in the write methods
   * scope the adapter statements.
   */
  private final RoomDatabase __db;

  /**
   * Reused by save and saveAll, so both writes bind through the same bind method below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfResourceProject;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResourceProject;

  public ResourceProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceProject = new EntityInsertionAdapter<ResourceProject>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound through nullif as NULL, so SQLite chooses the key for an integer
        // primary key column. A non-zero id that matches an existing row makes OR REPLACE remove
        // that row and insert this one in its place. Example: saving an object with id 0 into a
        // table whose highest id is 7 normally gives the new row id 8.
        return "INSERT OR REPLACE INTO `ResourceProject`(`id`,`index`,`file_path`,`thum_path`,`file_type`,`duration`,`video_start_time`,`video_rotate`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceProject value) {
        // Parameter positions 1 to 9 follow the column list in createQuery; reordering one side
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // Only the two string columns are given a null path here; they are bound with bindNull
        // instead of bindString.
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getThumPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumPath());
        }
        stmt.bindLong(5, value.getFileType());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getVideoStartTime());
        stmt.bindLong(8, value.getRotate());
        stmt.bindLong(9, value.getProjectId());
      }
    };
    this.__deletionAdapterOfResourceProject = new EntityDeletionOrUpdateAdapter<ResourceProject>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone: the other fields of the passed object play no part, and an id with
        // no matching row deletes nothing.
        return "DELETE FROM `ResourceProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long save(ResourceProject resourceProject) {
    // insertAndReturnId returns the row id SQLite assigned, for example the new key when id was 0.
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
    // finally then commits, or rolls back when an exception is on its way to the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfResourceProject.insertAndReturnId(resourceProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<ResourceProject> resourceProject) {
    // The whole list is written in one transaction, so a failure on any item also rolls back the
    // items written before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceProject.insert(resourceProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(ResourceProject resourceProject) {
    __db.beginTransaction();
    try {
      // handle binds this object's id into the DELETE and runs it.
      __deletionAdapterOfResourceProject.handle(resourceProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll(List<ResourceProject> resourceProject) {
    __db.beginTransaction();
    try {
      // Each element is deleted by id inside the single transaction, so either the whole list is
      // removed or none of it is.
      __deletionAdapterOfResourceProject.handleMultiple(resourceProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResourceProject> getResourceProjects() {
    // There is no ORDER BY, so the list follows whatever order SQLite returns. An empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * FROM ResourceProject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks any of these names.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("video_rotate");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      // getCount sizes the list to the row count up front.
      final List<ResourceProject> _result = new ArrayList<ResourceProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceProject _item;
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpThumPath;
        _tmpThumPath = _cursor.getString(_cursorIndexOfThumPath);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        // The constructor takes seven fields; id and rotation are not among them and are filled in
        // afterwards through setId and setRotate. A new column therefore has to be read here and
        // passed either way.
        _item = new ResourceProject(_tmpIndex,_tmpPath,_tmpThumPath,_tmpFileType,_tmpDuration,_tmpVideoStartTime,_tmpProjectId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRotate;
        _tmpRotate = _cursor.getInt(_cursorIndexOfRotate);
        _item.setRotate(_tmpRotate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement handed back even when mapping throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResourceProject getResourceProjectById(int id) {
    // The int id is bound as a long. moveToFirst reads at most one row, and the method returns
    // null when no row matches.
    final String _sql = "SELECT * FROM ResourceProject WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("video_rotate");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final ResourceProject _result;
      if(_cursor.moveToFirst()) {
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpThumPath;
        _tmpThumPath = _cursor.getString(_cursorIndexOfThumPath);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result = new ResourceProject(_tmpIndex,_tmpPath,_tmpThumPath,_tmpFileType,_tmpDuration,_tmpVideoStartTime,_tmpProjectId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpRotate;
        _tmpRotate = _cursor.getInt(_cursorIndexOfRotate);
        _result.setRotate(_tmpRotate);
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
  public List<ResourceProject> getResourceProjectsByProjectId(long id) {
    // The backquotes around index are needed because INDEX is an SQL keyword. Rows come back
    // sorted by that value: stored indexes 2, 0, 1 return in the order 0, 1, 2.
    final String _sql = "SELECT * FROM ResourceProject WHERE project_id = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("video_rotate");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<ResourceProject> _result = new ArrayList<ResourceProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceProject _item;
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpThumPath;
        _tmpThumPath = _cursor.getString(_cursorIndexOfThumPath);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item = new ResourceProject(_tmpIndex,_tmpPath,_tmpThumPath,_tmpFileType,_tmpDuration,_tmpVideoStartTime,_tmpProjectId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRotate;
        _tmpRotate = _cursor.getInt(_cursorIndexOfRotate);
        _item.setRotate(_tmpRotate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastProjectId() {
    // An aggregate without GROUP BY yields one row even on an empty table, so the else branch only
    // covers a cursor with no rows at all. The maximum sits in column 0 and is read with getInt.
    final String _sql = "SELECT MAX(project_id) FROM ResourceProject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastResourceId() {
    // Same shape as getLastProjectId, applied to id: the first column of the single aggregate row
    // is returned as an int.
    final String _sql = "SELECT MAX(id) FROM ResourceProject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
