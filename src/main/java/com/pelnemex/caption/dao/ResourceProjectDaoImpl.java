/*
 * Persists ResourceProject rows through a RoomDatabase. Inserts and batch deletes run inside
 * explicit transactions, using two reusable statement adapters built once in the constructor.
 * getByProjectId and count run read queries and map the cursor back into values. The insert
 * adapter writes each entity's own fields plus the seven filter settings of its optional
 * MediaFilterConfigModel into flat columns of the same row, and getByProjectId rebuilds that
 * nested model from those columns. Every read closes its cursor and releases its pooled query in a
 * finally block, so an exception while mapping leaks neither.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.ResourceProject;

import java.util.ArrayList;
import java.util.List;

public class ResourceProjectDaoImpl extends ResourceProjectDao {
  /**
   * Database that owns every transaction and query in this class; both adapters are bound to it
   * too.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert call, so its SQL statement is prepared per database
   * rather than per call.
   */
  private final EntityInsertionAdapter<ResourceProject> __insertionAdapterOfResourceProject;

  private final EntityDeletionOrUpdateAdapter<ResourceProject> __deletionAdapterOfResourceProject;

  public ResourceProjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound by position, so the order of the bind calls must follow the column
    // list in createQuery exactly; adding or moving a column means changing both together.
    this.__insertionAdapterOfResourceProject = new EntityInsertionAdapter<ResourceProject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL while any other id is written as given, e.g. 12
        // stays 12; if id is an integer primary key, SQLite picks a fresh key for NULL. OR REPLACE
        // makes a row that clashes on a unique key be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `ResourceProject`(`id`,`index`,`file_path`,`thum_path`,`file_type`,`duration`,`video_start_time`,`video_rotate`,`project_id`,`origin_duration`,`material_speed`,`adjust_apply_all`,`filter_config_id`,`brightness`,`contrast`,`saturation`,`sharpen`,`white_balance`,`exposure`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // Nullable strings go through bindNull, because bindString does not accept a null value.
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
        stmt.bindLong(10, value.getOriginDuration());
        stmt.bindDouble(11, value.getSpeed());
        stmt.bindLong(12, value.getAdjustApplyAll());
        // Read once into a local so the null check and all seven binds see the same model.
        final MediaFilterConfigModel _tmpConfigModel = value.getConfigModel();
        if (_tmpConfigModel != null) {
          stmt.bindLong(13, _tmpConfigModel.filterConfigId);
          stmt.bindDouble(14, _tmpConfigModel.mBrightness);
          stmt.bindDouble(15, _tmpConfigModel.mContrast);
          stmt.bindDouble(16, _tmpConfigModel.mSaturation);
          stmt.bindDouble(17, _tmpConfigModel.mSharpen);
          stmt.bindDouble(18, _tmpConfigModel.mWhite);
          stmt.bindDouble(19, _tmpConfigModel.mExposure);
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfResourceProject = new EntityDeletionOrUpdateAdapter<ResourceProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ResourceProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Returns the row id that the adapter reports for the written row. If the insert throws,
   * endTransaction runs without setTransactionSuccessful and the write is rolled back.
   */
  @Override
  public long insert(final ResourceProject resourceProject) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfResourceProject.insertAndReturnId(resourceProject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every model is stored or, when one insert
   * throws, none are.
   */
  @Override
  public void insertAll(final List<ResourceProject> models) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceProject.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed model by its id inside one transaction. A model whose id matches no row is
   * passed over quietly, because the affected count from handleMultiple is not used.
   */
  @Override
  public void deleteAll(final List<ResourceProject> models) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfResourceProject.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all resources of one project sorted by their index column ascending, as a new list
   * that is empty, not null, when the project has none.
   */
  @Override
  public List<ResourceProject> getByProjectId(final long projectId) {
    final String _sql = "SELECT * FROM ResourceProject WHERE project_id = ? ORDER BY `index` ASC";
    // Takes a pooled query with one argument slot; it has to be released in the finally block so
    // it can go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfThumPath = _cursor.getColumnIndexOrThrow("thum_path");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
      final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("video_rotate");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfOriginDuration = _cursor.getColumnIndexOrThrow("origin_duration");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("material_speed");
      final int _cursorIndexOfAdjustApplyAll = _cursor.getColumnIndexOrThrow("adjust_apply_all");
      final int _cursorIndexOfFilterConfigId = _cursor.getColumnIndexOrThrow("filter_config_id");
      final int _cursorIndexOfMBrightness = _cursor.getColumnIndexOrThrow("brightness");
      final int _cursorIndexOfMContrast = _cursor.getColumnIndexOrThrow("contrast");
      final int _cursorIndexOfMSaturation = _cursor.getColumnIndexOrThrow("saturation");
      final int _cursorIndexOfMSharpen = _cursor.getColumnIndexOrThrow("sharpen");
      final int _cursorIndexOfMWhite = _cursor.getColumnIndexOrThrow("white_balance");
      final int _cursorIndexOfMExposure = _cursor.getColumnIndexOrThrow("exposure");
      // getCount sizes the list up front so it does not grow while rows are added.
      final List<ResourceProject> _result = new ArrayList<ResourceProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceProject _item;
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
        final int _tmpRotate;
        _tmpRotate = _cursor.getInt(_cursorIndexOfRotate);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpOriginDuration;
        _tmpOriginDuration = _cursor.getLong(_cursorIndexOfOriginDuration);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final int _tmpAdjustApplyAll;
        _tmpAdjustApplyAll = _cursor.getInt(_cursorIndexOfAdjustApplyAll);
        final MediaFilterConfigModel _tmpConfigModel;
        // The model is null only when all seven filter columns are NULL, mirroring what the insert
        // adapter writes for a missing model; if any one of them holds a value, a model is built
        // from all seven.
        if (_cursor.isNull(_cursorIndexOfFilterConfigId) && _cursor.isNull(_cursorIndexOfMBrightness) && _cursor.isNull(_cursorIndexOfMContrast) && _cursor.isNull(_cursorIndexOfMSaturation) && _cursor.isNull(_cursorIndexOfMSharpen) && _cursor.isNull(_cursorIndexOfMWhite) && _cursor.isNull(_cursorIndexOfMExposure)) {
          _tmpConfigModel = null;
        } else {
          _tmpConfigModel = new MediaFilterConfigModel();
          _tmpConfigModel.filterConfigId = _cursor.getInt(_cursorIndexOfFilterConfigId);
          _tmpConfigModel.mBrightness = _cursor.getFloat(_cursorIndexOfMBrightness);
          _tmpConfigModel.mContrast = _cursor.getFloat(_cursorIndexOfMContrast);
          _tmpConfigModel.mSaturation = _cursor.getFloat(_cursorIndexOfMSaturation);
          _tmpConfigModel.mSharpen = _cursor.getFloat(_cursorIndexOfMSharpen);
          _tmpConfigModel.mWhite = _cursor.getFloat(_cursorIndexOfMWhite);
          _tmpConfigModel.mExposure = _cursor.getFloat(_cursorIndexOfMExposure);
        }
        // Each row gets its own new object, so callers can change one returned item without
        // affecting the others.
        _item = new ResourceProject();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        _item.setPath(_tmpPath);
        _item.setThumPath(_tmpThumPath);
        _item.setFileType(_tmpFileType);
        _item.setDuration(_tmpDuration);
        _item.setVideoStartTime(_tmpVideoStartTime);
        _item.setRotate(_tmpRotate);
        _item.setProjectId(_tmpProjectId);
        _item.setOriginDuration(_tmpOriginDuration);
        _item.setSpeed(_tmpSpeed);
        _item.setAdjustApplyAll(_tmpAdjustApplyAll);
        _item.setConfigModel(_tmpConfigModel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released here even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row in the table across all projects, not just one project.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM ResourceProject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table; the fallback to 0 only covers a cursor
      // that has no row.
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
