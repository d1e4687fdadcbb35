/*
 * Saves and loads MusicResProject rows, the per-project music entries, through Room. The
 * constructor prepares an INSERT OR REPLACE adapter covering all 15 columns and a delete-by-id
 * adapter. insert and deleteAll run them inside a transaction. getByProjectId reads a project's
 * rows back in music_index order and fills a new MusicResProject through setters, one column per
 * setter. Booleans go into the table as 1 or 0 and come back as any nonzero value meaning true.
 * The cursor is closed and the statement released on every exit.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.MusicResProject;

import java.util.ArrayList;
import java.util.List;

public class MusicResProjectDaoImpl extends MusicResProjectDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert. The order of its binds must match the column list in createQuery.
   */
  private final EntityInsertionAdapter<MusicResProject> __insertionAdapterOfMusicResProject;

  private final EntityDeletionOrUpdateAdapter<MusicResProject> __deletionAdapterOfMusicResProject;

  public MusicResProjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicResProject = new EntityInsertionAdapter<MusicResProject>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0): id 0 is stored as NULL so the database
        // assigns the key, while a nonzero id overwrites the row with that id.
        return "INSERT OR REPLACE INTO `MusicResProject`(`id`,`music_index`,`file_path`,`duration`,`video_start_time`,`music_start_time`,`music_end_time`,`fade_in`,`fade_out`,`music_volume`,`music_name`,`music_singer`,`project_id`,`origin_duration`,`music_speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicResProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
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
        // SQLite has no boolean type, so fade flags are stored as integers: true binds 1, false
        // binds 0. getByProjectId reverses this with != 0.
        _tmp = value.isFadeIn() ? 1 : 0;
        stmt.bindLong(8, (long) _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFadeOut() ? 1 : 0;
        stmt.bindLong(9, (long) _tmp_1);
        // The volume is stored as an integer, and getByProjectId reads it back with getInt.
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
        stmt.bindLong(14, value.getOriginDuration());
        // Speed is bound as a double and read back with getFloat, so it round-trips as a float
        // value.
        stmt.bindDouble(15, value.getSpeed());
      }
    };
    this.__deletionAdapterOfMusicResProject = new EntityDeletionOrUpdateAdapter<MusicResProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MusicResProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicResProject value) {
        // Deletion matches on id alone. A record whose id was never saved, or is still 0, matches
        // no row.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(final MusicResProject musicResProject) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; when a new row's id was 0 this is the key the
      // database chose.
      long _result = __insertionAdapterOfMusicResProject.insertAndReturnId(musicResProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every record in the list by its id. An id with no matching row deletes nothing and
   * raises no error. Same transaction ordering as insert.
   */
  @Override
  public void deleteAll(final List<MusicResProject> recordList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicResProject.handleMultiple(recordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MusicResProject> getByProjectId(final long projectId) {
    // Rows come back sorted by music_index ascending, giving tracks in their stored order within
    // the project. A project with no music yields an empty list.
    final String _sql = "SELECT * FROM MusicResProject WHERE project_id = ? ORDER BY music_index ASC";
    // One argument is bound, the project id, at placeholder 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 15 column positions are resolved before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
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
      final int _cursorIndexOfOriginDuration = _cursor.getColumnIndexOrThrow("origin_duration");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("music_speed");
      final List<MusicResProject> _result = new ArrayList<MusicResProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MusicResProject _item;
        // Built with the no-arg constructor and filled only through setters. Unlike the filter and
        // project DAOs, no field goes through a constructor.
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
        // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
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
        final long _tmpOriginDuration;
        _tmpOriginDuration = _cursor.getLong(_cursorIndexOfOriginDuration);
        _item.setOriginDuration(_tmpOriginDuration);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether the loop finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
