/*
 * Stores and reads FilterTable rows through Room. The constructor builds an insert adapter that
 * binds each FilterTable field to one placeholder of an INSERT OR REPLACE statement. insert runs
 * that adapter inside a transaction and returns the new row id. The three queries copy cursor rows
 * back into FilterTable objects the same way: some columns go through the constructor and the rest
 * through setters. Each query closes its cursor and releases its pooled statement in a finally
 * block.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.FilterTable;

import java.util.ArrayList;
import java.util.List;

public class FilterTableDao2 extends FilterTableDao {
  /**
   * Shared by the insert transaction and every query; all reads and writes go through this one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call, so the SQL is compiled against
   * this database only once per adapter.
   */
  private final EntityInsertionAdapter<FilterTable> __insertionAdapterOfFilterTable;

  public FilterTableDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterTable = new EntityInsertionAdapter<FilterTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new FilterTable with an unset id gets a
        // key chosen by the database. A nonzero id that already exists makes OR REPLACE overwrite
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `FilterTable`(`id`,`save_path`,`effect_enum`,`effect_name`,`effect_name_res_id`,`down_url`,`create_time`,`download_time`,`back_column`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterTable value) {
        // Placeholders are 1-based and follow the column list of the INSERT exactly; adding or
        // reordering a column means changing both the SQL and every bind index here.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are checked one by one because bindString does not take null; a
        // null value is stored as SQL NULL.
        if (value.getSavePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSavePath());
        }
        if (value.getEffectEnum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffectEnum());
        }
        if (value.getEffectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEffectName());
        }
        // The int resource id is widened to long; SQLite stores all integers as 64-bit values.
        stmt.bindLong(5, value.getEffectNameResId());
        if (value.getDownUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownUrl());
        }
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getDownloadTime());
        if (value.getBackColumn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackColumn());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<FilterTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FilterTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * beginTransaction runs first, setTransactionSuccessful only after the insert returns normally,
   * and endTransaction in finally on every exit, including when the insert throws.
   */
  @Override
  public long insert(final FilterTable filterTable) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the inserted or replacing row, which is also the
      // generated id when the bound id was 0.
      long _result = __insertionAdapterOfFilterTable.insertAndReturnId(filterTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FilterTable> getAll() {
    // Sorted by effect_enum as text, so the order is alphabetical, not by any numeric value the
    // enum may have elsewhere.
    final String _sql = "SELECT * FROM FilterTable ORDER BY effect_enum ASC";
    // No arguments are bound, so the pooled statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; a renamed or missing column throws
      // here rather than reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("save_path");
      final int _cursorIndexOfEffectEnum = _cursor.getColumnIndexOrThrow("effect_enum");
      final int _cursorIndexOfEffectName = _cursor.getColumnIndexOrThrow("effect_name");
      final int _cursorIndexOfEffectNameResId = _cursor.getColumnIndexOrThrow("effect_name_res_id");
      final int _cursorIndexOfDownUrl = _cursor.getColumnIndexOrThrow("down_url");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfDownloadTime = _cursor.getColumnIndexOrThrow("download_time");
      final int _cursorIndexOfBackColumn = _cursor.getColumnIndexOrThrow("back_column");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<FilterTable> _result = new ArrayList<FilterTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        final String _tmpDownUrl;
        _tmpDownUrl = _cursor.getString(_cursorIndexOfDownUrl);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final String _tmpBackColumn;
        _tmpBackColumn = _cursor.getString(_cursorIndexOfBackColumn);
        // Only these five columns go through the constructor; id, effect_enum, effect_name and
        // effect_name_res_id are set afterwards with setters, so a new column must be added to one
        // path or the other.
        final FilterTable _item = new FilterTable(_tmpSavePath, _tmpDownUrl, _tmpCreateTime, _tmpDownloadTime, _tmpBackColumn);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEffectEnum;
        _tmpEffectEnum = _cursor.getString(_cursorIndexOfEffectEnum);
        _item.setEffectEnum(_tmpEffectEnum);
        final String _tmpEffectName;
        _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
        _item.setEffectName(_tmpEffectName);
        final int _tmpEffectNameResId;
        _tmpEffectNameResId = _cursor.getInt(_cursorIndexOfEffectNameResId);
        _item.setEffectNameResId(_tmpEffectNameResId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw from a column lookup. The cursor is closed before
      // the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FilterTable getById(final long id) {
    // id is the key used by insert, so at most one row can match.
    final String _sql = "SELECT * FROM FilterTable WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("save_path");
      final int _cursorIndexOfEffectEnum = _cursor.getColumnIndexOrThrow("effect_enum");
      final int _cursorIndexOfEffectName = _cursor.getColumnIndexOrThrow("effect_name");
      final int _cursorIndexOfEffectNameResId = _cursor.getColumnIndexOrThrow("effect_name_res_id");
      final int _cursorIndexOfDownUrl = _cursor.getColumnIndexOrThrow("down_url");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfDownloadTime = _cursor.getColumnIndexOrThrow("download_time");
      final int _cursorIndexOfBackColumn = _cursor.getColumnIndexOrThrow("back_column");
      final FilterTable _result;
      // Reads only the first row. No match leaves _result null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        final String _tmpDownUrl;
        _tmpDownUrl = _cursor.getString(_cursorIndexOfDownUrl);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final String _tmpBackColumn;
        _tmpBackColumn = _cursor.getString(_cursorIndexOfBackColumn);
        _result = new FilterTable(_tmpSavePath, _tmpDownUrl, _tmpCreateTime, _tmpDownloadTime, _tmpBackColumn);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpEffectEnum;
        _tmpEffectEnum = _cursor.getString(_cursorIndexOfEffectEnum);
        _result.setEffectEnum(_tmpEffectEnum);
        final String _tmpEffectName;
        _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
        _result.setEffectName(_tmpEffectName);
        final int _tmpEffectNameResId;
        _tmpEffectNameResId = _cursor.getInt(_cursorIndexOfEffectNameResId);
        _result.setEffectNameResId(_tmpEffectNameResId);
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
  public FilterTable getByEffectEnum(final String effectEnum) {
    // No ORDER BY and no uniqueness on effect_enum shown, so if several rows share a value, which
    // one moveToFirst picks is up to SQLite.
    final String _sql = "SELECT * FROM FilterTable WHERE effect_enum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. The comparison effect_enum = NULL is never true in
    // SQL, so a null effectEnum always returns null, even for rows whose effect_enum is NULL.
    if (effectEnum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effectEnum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSavePath = _cursor.getColumnIndexOrThrow("save_path");
      final int _cursorIndexOfEffectEnum = _cursor.getColumnIndexOrThrow("effect_enum");
      final int _cursorIndexOfEffectName = _cursor.getColumnIndexOrThrow("effect_name");
      final int _cursorIndexOfEffectNameResId = _cursor.getColumnIndexOrThrow("effect_name_res_id");
      final int _cursorIndexOfDownUrl = _cursor.getColumnIndexOrThrow("down_url");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfDownloadTime = _cursor.getColumnIndexOrThrow("download_time");
      final int _cursorIndexOfBackColumn = _cursor.getColumnIndexOrThrow("back_column");
      final FilterTable _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        final String _tmpDownUrl;
        _tmpDownUrl = _cursor.getString(_cursorIndexOfDownUrl);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final String _tmpBackColumn;
        _tmpBackColumn = _cursor.getString(_cursorIndexOfBackColumn);
        _result = new FilterTable(_tmpSavePath, _tmpDownUrl, _tmpCreateTime, _tmpDownloadTime, _tmpBackColumn);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpEffectEnum;
        _tmpEffectEnum = _cursor.getString(_cursorIndexOfEffectEnum);
        _result.setEffectEnum(_tmpEffectEnum);
        final String _tmpEffectName;
        _tmpEffectName = _cursor.getString(_cursorIndexOfEffectName);
        _result.setEffectName(_tmpEffectName);
        final int _tmpEffectNameResId;
        _tmpEffectNameResId = _cursor.getInt(_cursorIndexOfEffectNameResId);
        _result.setEffectNameResId(_tmpEffectNameResId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
