/*
 * Implements CaptionAnimationDao on a RoomDatabase with two statement adapters built in the
 * constructor: one upserts a model and one deletes by id. Each public method wraps its adapter
 * call in begin, setTransactionSuccessful and endTransaction. If the call throws, the success mark
 * is skipped and the work is rolled back.
 */
package com.pelnemex.edit.room.dao.caption;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;

import java.util.List;

public class CaptionAnimationDaoImpl extends CaptionAnimationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CaptionAnimationModel> __insertionAdapterOfCaptionAnimationModel;

  private final EntityDeletionOrUpdateAdapter<CaptionAnimationModel> __deletionAdapterOfCaptionAnimationModel;

  public CaptionAnimationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaptionAnimationModel = new EntityInsertionAdapter<CaptionAnimationModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which lets SQLite pick a new id. With OR REPLACE, a
        // nonzero id that is already taken has its row replaced instead of failing.
        return "INSERT OR REPLACE INTO `caption_animation_table`(`caption_animation_id`,`animation_type`,`animation_in_duration`,`animation_out_duration`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaptionAnimationModel value) {
        // Indices are 1-based and follow the column list in the query, so adding a column means
        // updating both.
        stmt.bindLong(1, value.captionAnimationId);
        stmt.bindLong(2, value.animationType);
        stmt.bindDouble(3, value.inDuration);
        stmt.bindDouble(4, value.outDuration);
      }
    };
    this.__deletionAdapterOfCaptionAnimationModel = new EntityDeletionOrUpdateAdapter<CaptionAnimationModel>(__db) {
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

  @Override
  public long insert(final CaptionAnimationModel model) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id that SQLite reports, which for an id of 0 is the newly
      // assigned one.
      long _result = __insertionAdapterOfCaptionAnimationModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CaptionAnimationModel> models) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per model. Ids with no row delete nothing, and an
      // empty list does nothing.
      __deletionAdapterOfCaptionAnimationModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
