/*
 * Persists MediaFilterConfigModel rows with one insert adapter and one delete-by-id adapter, both
 * built in the constructor around the shared database. Each public method wraps its adapter call
 * in begin/setSuccessful/end, so a failure leaves no partial write.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;

import java.util.List;

/**
 * Writes MediaFilterConfigModel rows into material_filter_config_table and deletes them by id.
 */
public class MediaFilterConfigDaoImpl extends MediaFilterConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaFilterConfigModel> __insertionAdapterOfMediaFilterConfigModel;

  private final EntityDeletionOrUpdateAdapter<MediaFilterConfigModel> __deletionAdapterOfMediaFilterConfigModel;

  public MediaFilterConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFilterConfigModel = new EntityInsertionAdapter<MediaFilterConfigModel>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so a model whose filterConfigId is
        // still 0 gets a new key from the database. An existing id replaces that row.
        return "INSERT OR REPLACE INTO `material_filter_config_table`(`filter_config_id`,`brightness`,`contrast`,`saturation`,`sharpen`,`white_balance`,`exposure`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFilterConfigModel value) {
        stmt.bindLong(1, value.filterConfigId);
        // The six filter values are bound with bindDouble in the same order as the column list.
        // Field mWhite feeds the white_balance column.
        stmt.bindDouble(2, value.mBrightness);
        stmt.bindDouble(3, value.mContrast);
        stmt.bindDouble(4, value.mSaturation);
        stmt.bindDouble(5, value.mSharpen);
        stmt.bindDouble(6, value.mWhite);
        stmt.bindDouble(7, value.mExposure);
      }
    };
    this.__deletionAdapterOfMediaFilterConfigModel = new EntityDeletionOrUpdateAdapter<MediaFilterConfigModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `material_filter_config_table` WHERE `filter_config_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFilterConfigModel value) {
        // Only the key is bound, so the other field values in the model do not affect which row is
        // deleted.
        stmt.bindLong(1, value.filterConfigId);
      }
    };
    new EntityDeletionOrUpdateAdapter<CaptionAnimationModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `caption_animation_table` WHERE `caption_animation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaptionAnimationModel value) {
        stmt.bindLong(1, value.captionAnimationId);
      }
    };
  }

  /**
   * Same ordering as the other inserts: beginTransaction, then the insert, then
   * setTransactionSuccessful on success, with endTransaction in finally.
   */
  @Override
  public long insert(final MediaFilterConfigModel mediaFilterConfig) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMediaFilterConfigModel.insertAndReturnId(mediaFilterConfig);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<MediaFilterConfigModel> models) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per model. Because this is inside one transaction, an
      // exception on any item rolls back the deletes already done for earlier items. An empty list
      // deletes nothing.
      __deletionAdapterOfMediaFilterConfigModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
