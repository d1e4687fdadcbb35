/*
 * Stores TransferTable rows, each holding an effect enum key, name, name resource id, save path,
 * download url, two times and a back column, through a RoomDatabase. Inserts run in a transaction
 * through one insertion adapter built in the constructor. The two lookups, by id and by effect
 * enum, bind one argument and read only the first matching row. They map it through the
 * five-argument constructor, then use setters for id, effect enum, effect name and name resource
 * id. Each lookup returns null when nothing matches, and it closes its cursor and releases its
 * pooled query in finally.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.TransferTable;

@SuppressWarnings({"unchecked", "deprecation"})
public class TransferTableDaoImpl extends TransferTableDao {
  // Database behind the insert transaction and both lookups.
  private final RoomDatabase __db;

  // Reused for every insert so its statement is prepared once per database.
  private final EntityInsertionAdapter<TransferTable> __insertionAdapterOfTransferTable;

  public TransferTableDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in the column order of createQuery; the update adapter below repeats
    // the same order for its first nine slots.
    this.__insertionAdapterOfTransferTable = new EntityInsertionAdapter<TransferTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, which SQLite fills with a new key if id is an
        // integer primary key; OR REPLACE overwrites a row that clashes on a unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `TransferTable`(`id`,`save_path`,`effect_enum`,`effect_name`,`effect_name_res_id`,`down_url`,`create_time`,`download_time`,`back_column`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferTable value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string column takes bindNull for a null value, since bindString does not
        // accept null.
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
    // The delete and update adapters are built but never kept; this DAO offers neither operation.
    new EntityDeletionOrUpdateAdapter<TransferTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TransferTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<TransferTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TransferTable` SET `id` = ?,`save_path` = ?,`effect_enum` = ?,`effect_name` = ?,`effect_name_res_id` = ?,`down_url` = ?,`create_time` = ?,`download_time` = ?,`back_column` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferTable value) {
        stmt.bindLong(1, value.getId());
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
        // Slot 10 repeats the id for the WHERE clause, so a row is matched on the id the entity
        // already carries.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  // Returns the row id reported for the written row; if the insert throws, the transaction ends
  // without being marked successful and is rolled back.
  @Override
  public long insert(final TransferTable transferTable) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransferTable.insertAndReturnId(transferTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row with the given id, or null when none exists.
  @Override
  public TransferTable getById(final long id) {
    final String _sql = "SELECT * FROM TransferTable WHERE id = ?";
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
      final TransferTable _result;
      if (_cursor.moveToFirst()) {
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
        // The constructor takes save path, download url and both times; id, effect enum, effect
        // name and name resource id are not among its arguments and are set afterwards.
        _result = new TransferTable(_tmpSavePath,_tmpDownUrl,_tmpCreateTime,_tmpDownloadTime,_tmpBackColumn);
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

  // Finds a transfer by its effect enum. If several rows share that value, only the first row the
  // query returns is used, and with no ORDER BY which one that is is not fixed. Returns null when
  // no row matches.
  @Override
  public TransferTable getByEffectEnum(final String effectEnum) {
    final String _sql = "SELECT * FROM TransferTable WHERE effect_enum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL instead of being passed to bindString, which does not
    // accept null.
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
      final TransferTable _result;
      if (_cursor.moveToFirst()) {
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
        _result = new TransferTable(_tmpSavePath,_tmpDownUrl,_tmpCreateTime,_tmpDownloadTime,_tmpBackColumn);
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
      // The cursor is closed and the pooled query released here on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
