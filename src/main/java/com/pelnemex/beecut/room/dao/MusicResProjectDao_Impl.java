/*
 * Implements MusicResProjectDao over a RoomDatabase. The constructor builds two adapters once: one
 * binds all thirteen columns into an INSERT OR REPLACE, the other binds only the id into a DELETE.
 * Each write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. Each read acquires a RoomSQLiteQuery, binds any argument, finds each column's cursor
 * position by name and copies rows into new MusicResProject objects through their setters. The
 * cursor is closed and the query released in a finally block in every case.
 */
package com.pelnemex.beecut.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.beecut.room.bean.MusicResProject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class MusicResProjectDao_Impl extends MusicResProjectDao {
  // Shared by every method; all queries and transactions run on this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by save and saveAll.
  private final EntityInsertionAdapter __insertionAdapterOfMusicResProject;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMusicResProject;

  public MusicResProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions must match the column list in createQuery: 1 to 13 run from id,
    // music_index and file_path on to project_id.
    this.__insertionAdapterOfMusicResProject = new EntityInsertionAdapter<MusicResProject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite pick a new rowid. For
        // example, a fresh clip with id 0 gets the next id, while a clip with id 7 replaces row 7
        // under OR REPLACE.
        return "INSERT OR REPLACE INTO `MusicResProject`(`id`,`music_index`,`file_path`,`duration`,`video_start_time`,`music_start_time`,`music_end_time`,`fade_in`,`fade_out`,`music_volume`,`music_name`,`music_singer`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicResProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // A null string needs bindNull, so each String column is checked first. Primitive columns
        // are always bound as longs.
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getVideoStartTime());
        stmt.bindLong(6, value.getMusicStartTime());
        stmt.bindLong(7, value.getMusicEndTime());
        final int _tmp;
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
        _tmp = value.isFadeIn() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFadeOut() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getMusicVolume());
        if (value.getMusicName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMusicName());
        }
        if (value.getMusicSinger() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMusicSinger());
        }
        stmt.bindLong(13, value.getProjectId());
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object play no part, and an
    // object whose id matches no row deletes nothing.
    this.__deletionAdapterOfMusicResProject = new EntityDeletionOrUpdateAdapter<MusicResProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MusicResProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicResProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long save(MusicResProject resourceProject) {
    // The transaction brackets the insert. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replaced row, which is how a caller learns the id
      // chosen for a new clip.
      long _result = __insertionAdapterOfMusicResProject.insertAndReturnId(resourceProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<MusicResProject> resourceProjects) {
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so an exception part way through also undoes the
      // rows already written in this call.
      __insertionAdapterOfMusicResProject.insert(resourceProjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(MusicResProject resourceProject) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicResProject.handle(resourceProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll(List<MusicResProject> resourceProjects) {
    __db.beginTransaction();
    try {
      // Deletes each listed object by its id within one transaction. As with saveAll, a failure
      // rolls back every delete made in the call.
      __deletionAdapterOfMusicResProject.handleMultiple(resourceProjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicResProject> getMusicResProjects() {
    final String _sql = "SELECT * FROM MusicResProject";
    // acquire takes the SQL and its argument count, here zero. The statement is handed back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, for instance after a column is renamed in the entity.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("music_index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfMusicStartTime = _cursor.getColumnIndexOrThrow("music_start_time");
      final int _cursorIndexOfMusicEndTime = _cursor.getColumnIndexOrThrow("music_end_time");
      final int _cursorIndexOfFadeIn = _cursor.getColumnIndexOrThrow("fade_in");
      final int _cursorIndexOfFadeOut = _cursor.getColumnIndexOrThrow("fade_out");
      final int _cursorIndexOfMusicVolume = _cursor.getColumnIndexOrThrow("music_volume");
      final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
      final int _cursorIndexOfMusicSinger = _cursor.getColumnIndexOrThrow("music_singer");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      // Sized to the cursor's row count. An empty table gives an empty list, never null.
      final List<MusicResProject> _result = new ArrayList<MusicResProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicResProject _item;
        // Each row builds a fresh object and fills all thirteen fields, including id, so the
        // object can later be passed to save to replace its row or to remove to delete it.
        _item = new MusicResProject();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        _item.setVideoStartTime(_tmpVideoStartTime);
        final long _tmpMusicStartTime;
        _tmpMusicStartTime = _cursor.getLong(_cursorIndexOfMusicStartTime);
        _item.setMusicStartTime(_tmpMusicStartTime);
        final long _tmpMusicEndTime;
        _tmpMusicEndTime = _cursor.getLong(_cursorIndexOfMusicEndTime);
        _item.setMusicEndTime(_tmpMusicEndTime);
        final boolean _tmpFadeIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFadeIn);
        _tmpFadeIn = _tmp != 0;
        _item.setFadeIn(_tmpFadeIn);
        final boolean _tmpFadeOut;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFadeOut);
        _tmpFadeOut = _tmp_1 != 0;
        _item.setFadeOut(_tmpFadeOut);
        final int _tmpMusicVolume;
        _tmpMusicVolume = _cursor.getInt(_cursorIndexOfMusicVolume);
        _item.setMusicVolume(_tmpMusicVolume);
        final String _tmpMusicName;
        _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        _item.setMusicName(_tmpMusicName);
        final String _tmpMusicSinger;
        _tmpMusicSinger = _cursor.getString(_cursorIndexOfMusicSinger);
        _item.setMusicSinger(_tmpMusicSinger);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MusicResProject getMusicResProjectById(int id) {
    final String _sql = "SELECT * FROM MusicResProject WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long to placeholder 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("music_index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfMusicStartTime = _cursor.getColumnIndexOrThrow("music_start_time");
      final int _cursorIndexOfMusicEndTime = _cursor.getColumnIndexOrThrow("music_end_time");
      final int _cursorIndexOfFadeIn = _cursor.getColumnIndexOrThrow("fade_in");
      final int _cursorIndexOfFadeOut = _cursor.getColumnIndexOrThrow("fade_out");
      final int _cursorIndexOfMusicVolume = _cursor.getColumnIndexOrThrow("music_volume");
      final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
      final int _cursorIndexOfMusicSinger = _cursor.getColumnIndexOrThrow("music_singer");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final MusicResProject _result;
      // At most one row can match because id is the primary key. When none matches, the method
      // returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new MusicResProject();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        _result.setVideoStartTime(_tmpVideoStartTime);
        final long _tmpMusicStartTime;
        _tmpMusicStartTime = _cursor.getLong(_cursorIndexOfMusicStartTime);
        _result.setMusicStartTime(_tmpMusicStartTime);
        final long _tmpMusicEndTime;
        _tmpMusicEndTime = _cursor.getLong(_cursorIndexOfMusicEndTime);
        _result.setMusicEndTime(_tmpMusicEndTime);
        final boolean _tmpFadeIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFadeIn);
        _tmpFadeIn = _tmp != 0;
        _result.setFadeIn(_tmpFadeIn);
        final boolean _tmpFadeOut;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFadeOut);
        _tmpFadeOut = _tmp_1 != 0;
        _result.setFadeOut(_tmpFadeOut);
        final int _tmpMusicVolume;
        _tmpMusicVolume = _cursor.getInt(_cursorIndexOfMusicVolume);
        _result.setMusicVolume(_tmpMusicVolume);
        final String _tmpMusicName;
        _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        _result.setMusicName(_tmpMusicName);
        final String _tmpMusicSinger;
        _tmpMusicSinger = _cursor.getString(_cursorIndexOfMusicSinger);
        _result.setMusicSinger(_tmpMusicSinger);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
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
  public List<MusicResProject> getMusicResProjectsByProjectId(long projectId) {
    // project_id narrows the rows and ORDER BY sorts them by music_index. Rows with equal
    // music_index come back in an order SQLite does not fix.
    final String _sql = "SELECT * FROM MusicResProject WHERE project_id = ? ORDER BY `music_index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long project id is bound to placeholder 1.
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("music_index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfMusicStartTime = _cursor.getColumnIndexOrThrow("music_start_time");
      final int _cursorIndexOfMusicEndTime = _cursor.getColumnIndexOrThrow("music_end_time");
      final int _cursorIndexOfFadeIn = _cursor.getColumnIndexOrThrow("fade_in");
      final int _cursorIndexOfFadeOut = _cursor.getColumnIndexOrThrow("fade_out");
      final int _cursorIndexOfMusicVolume = _cursor.getColumnIndexOrThrow("music_volume");
      final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
      final int _cursorIndexOfMusicSinger = _cursor.getColumnIndexOrThrow("music_singer");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<MusicResProject> _result = new ArrayList<MusicResProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicResProject _item;
        _item = new MusicResProject();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpVideoStartTime;
        _tmpVideoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
        _item.setVideoStartTime(_tmpVideoStartTime);
        final long _tmpMusicStartTime;
        _tmpMusicStartTime = _cursor.getLong(_cursorIndexOfMusicStartTime);
        _item.setMusicStartTime(_tmpMusicStartTime);
        final long _tmpMusicEndTime;
        _tmpMusicEndTime = _cursor.getLong(_cursorIndexOfMusicEndTime);
        _item.setMusicEndTime(_tmpMusicEndTime);
        final boolean _tmpFadeIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFadeIn);
        _tmpFadeIn = _tmp != 0;
        _item.setFadeIn(_tmpFadeIn);
        final boolean _tmpFadeOut;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFadeOut);
        _tmpFadeOut = _tmp_1 != 0;
        _item.setFadeOut(_tmpFadeOut);
        final int _tmpMusicVolume;
        _tmpMusicVolume = _cursor.getInt(_cursorIndexOfMusicVolume);
        _item.setMusicVolume(_tmpMusicVolume);
        final String _tmpMusicName;
        _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
        _item.setMusicName(_tmpMusicName);
        final String _tmpMusicSinger;
        _tmpMusicSinger = _cursor.getString(_cursorIndexOfMusicSinger);
        _item.setMusicSinger(_tmpMusicSinger);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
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
    // Takes MAX over the whole table, not per project. The aggregate always yields exactly one
    // row, so moveToFirst succeeds even on an empty table, where MAX gives NULL.
    final String _sql = "SELECT MAX(project_id) FROM MusicResProject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor that has no rows.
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
    // Reads the highest id currently present; deleting the rows with the top ids lowers the
    // result.
    final String _sql = "SELECT MAX(id) FROM MusicResProject";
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
