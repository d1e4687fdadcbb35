/*
 * Stores TransferProject rows, each linking a project id, an effect id and a resource id, through
 * a RoomDatabase. Insert, delete and update each run in their own transaction, using adapters
 * built once in the constructor and reused on every call. The three lookups bind one long
 * argument, map each row through the three-argument constructor and then set the id. Every lookup
 * closes its cursor and releases its pooled query in finally, whether mapping succeeds or throws.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.TransferProject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class TransferProjectDaoImpl extends TransferProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransferProject> __insertionAdapterOfTransferProject;

  // Deletes match on id alone, so only the id of each passed model matters.
  private final EntityDeletionOrUpdateAdapter<TransferProject> __deletionAdapterOfTransferProject;

  // Update adapter; it binds the entity id twice, once as a column value and once for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<TransferProject> __updateAdapterOfTransferProject;

  public TransferProjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferProject = new EntityInsertionAdapter<TransferProject>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, leaving the key to the database if id is an
        // integer primary key; OR REPLACE replaces a row that clashes on a unique key rather than
        // failing.
        return "INSERT OR REPLACE INTO `TransferProject`(`id`,`project_id`,`effect_id`,`resource_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getEffectId());
        stmt.bindLong(4, value.getResourceId());
      }
    };
    this.__deletionAdapterOfTransferProject = new EntityDeletionOrUpdateAdapter<TransferProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TransferProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTransferProject = new EntityDeletionOrUpdateAdapter<TransferProject>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id with the same value the WHERE clause uses, so the key stays as it
        // is; OR ABORT makes a constraint violation fail only this statement.
        return "UPDATE OR ABORT `TransferProject` SET `id` = ?,`project_id` = ?,`effect_id` = ?,`resource_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getEffectId());
        stmt.bindLong(4, value.getResourceId());
        // Slot 5 feeds the WHERE clause and carries the same id as slot 1, e.g. an entity with id
        // 7 binds 7 to both and updates only row 7.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // Returns the row id reported for the written row; an exception before setTransactionSuccessful
  // rolls the insert back.
  @Override
  public long insert(final TransferProject transferTable) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransferProject.insertAndReturnId(transferTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed model by id in one transaction, so a failure part way leaves every row in
  // place; ids with no matching row are ignored.
  @Override
  public void delete(final List<TransferProject> models) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransferProject.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, 0 when no row carries the entity's id; _total is the count
  // from the single handle call.
  @Override
  public int update(final TransferProject transferProject) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTransferProject.handle(transferProject);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every transfer attached to one resource, in no fixed order since the query has no
  // ORDER BY, and an empty list when there is none.
  @Override
  public List<TransferProject> getByResourceId(final long resourceId) {
    final String _sql = "SELECT * FROM TransferProject WHERE resource_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
      final List<TransferProject> _result = new ArrayList<TransferProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferProject _item;
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpEffectId;
        _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        // The id is not a constructor argument, so it is read separately and set after
        // construction.
        _item = new TransferProject(_tmpProjectId,_tmpEffectId,_tmpResourceId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps rows just like getByResourceId but filters on project id; the order and empty-list rules
  // are the same.
  @Override
  public List<TransferProject> getByProjectId(final long projectId) {
    final String _sql = "SELECT * FROM TransferProject WHERE project_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
      final List<TransferProject> _result = new ArrayList<TransferProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferProject _item;
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpEffectId;
        _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _item = new TransferProject(_tmpProjectId,_tmpEffectId,_tmpResourceId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the transfer with the given id, or null when no row has it.
  @Override
  public TransferProject getById(final long id) {
    final String _sql = "SELECT * FROM TransferProject WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
      final TransferProject _result;
      // Only the first row is mapped; when moveToFirst finds no row the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpEffectId;
        _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _result = new TransferProject(_tmpProjectId,_tmpEffectId,_tmpResourceId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
