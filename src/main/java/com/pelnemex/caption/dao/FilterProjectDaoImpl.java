/*
 * Reads and writes FilterProject rows through a Room database. The constructor builds three
 * adapters against the same database, for insert, delete and update, and the methods reuse them.
 * Each write method wraps its adapter call in a transaction that commits only after a normal
 * return. The three queries share one row mapping. A FilterProject is built from project, effect
 * and resource ids, and its id is then set separately. Lookups by resource or project return
 * lists, and the lookup by id returns one object or null.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.FilterProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of FilterProjectDao, bound to the database given to its constructor.
 */
public class FilterProjectDaoImpl extends FilterProjectDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FilterProject> __insertionAdapterOfFilterProject;

    private final EntityDeletionOrUpdateAdapter<FilterProject> __deletionAdapterOfFilterProject;

    private final EntityDeletionOrUpdateAdapter<FilterProject> __updateAdapterOfFilterProject;

    public FilterProjectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Upsert of one link row. nullif stores an id of 0 as NULL, and OR REPLACE replaces a row
        // that clashes on a key or unique constraint instead of failing.
        this.__insertionAdapterOfFilterProject = new EntityInsertionAdapter<FilterProject>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FilterProject`(`id`,`project_id`,`effect_id`,`resource_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterProject value) {
                // Values come from the getters, in the same order as the column list; the id goes
                // through nullif in the SQL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getEffectId());
                stmt.bindLong(4, value.getResourceId());
            }
        };
        // Matches rows only on the object's id.
        this.__deletionAdapterOfFilterProject = new EntityDeletionOrUpdateAdapter<FilterProject>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FilterProject` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterProject value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The SET clause rewrites id itself. Because parameters 1 and 5 both come from getId, the
        // key stays the same and only the other three columns change. OR REPLACE means a clash
        // with another row on a unique column removes that other row instead of failing.
        this.__updateAdapterOfFilterProject = new EntityDeletionOrUpdateAdapter<FilterProject>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `FilterProject` SET `id` = ?,`project_id` = ?,`effect_id` = ?,`resource_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterProject value) {
                // Parameter 5 feeds the WHERE clause, so an object whose id is not in the table
                // updates nothing.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProjectId());
                stmt.bindLong(3, value.getEffectId());
                stmt.bindLong(4, value.getResourceId());
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public long insert(FilterProject filterProject) {
        // Returns the row id reported by insertAndReturnId.
        __db.beginTransaction();
        try {
            // endTransaction runs in finally whether or not the insert throws;
            // setTransactionSuccessful only follows a normal return.
            long _result = __insertionAdapterOfFilterProject.insertAndReturnId(filterProject);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<FilterProject> filterProjects) {
        // All deletes share one transaction, so a failure part way through rolls back the deletes
        // already done in this call.
        __db.beginTransaction();
        try {
            __deletionAdapterOfFilterProject.handleMultiple(filterProjects);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(FilterProject itemProject) {
        // handle returns the number of rows changed. For example, it is 1 when a row with that id
        // exists and 0 when none does, so callers can tell whether the row was there.
        __db.beginTransaction();
        try {
            int _total = 0;
            _total += __updateAdapterOfFilterProject.handle(itemProject);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<FilterProject> getByResourceId(long resourceId) {
        // Selects every link row for one resource id. No match gives an empty list, not null.
        final String _sql = "SELECT * FROM FilterProject WHERE resource_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, resourceId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
            final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
            final List<FilterProject> _result = new ArrayList<FilterProject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FilterProject _item;
                // The constructor takes project, effect and resource ids but no id, so the id is
                // read separately and applied with setId after construction.
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpEffectId;
                _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
                final long _tmpResourceId;
                _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
                _item = new FilterProject(_tmpProjectId, _tmpEffectId, _tmpResourceId);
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

    @Override
    public List<FilterProject> getByProjectId(long projectId) {
        // Same mapping as getByResourceId; only the filtering column differs.
        final String _sql = "SELECT * FROM FilterProject WHERE project_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
            final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
            final List<FilterProject> _result = new ArrayList<FilterProject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FilterProject _item;
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpEffectId;
                _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
                final long _tmpResourceId;
                _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
                _item = new FilterProject(_tmpProjectId, _tmpEffectId, _tmpResourceId);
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

    @Override
    public FilterProject getById(long id) {
        // Looks up a single row by id and returns null when no row matches.
        final String _sql = "SELECT * FROM FilterProject WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfEffectId = _cursor.getColumnIndexOrThrow("effect_id");
            final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_id");
            final FilterProject _result;
            // Only the first row of the cursor is read; any further rows are left unread.
            if (_cursor.moveToFirst()) {
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpEffectId;
                _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
                final long _tmpResourceId;
                _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
                _result = new FilterProject(_tmpProjectId, _tmpEffectId, _tmpResourceId);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, on every exit path.
            _cursor.close();
            _statement.release();
        }
    }
}
