/*
 * Follows the same pattern as the caption animation implementation, for the board table. The
 * constructor builds an upsert adapter and a delete-by-id adapter. insert and delete each run
 * inside a transaction that commits only when the adapter call returns normally.
 */
package com.pelnemex.edit.room.dao.caption;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;

import java.util.List;

public class CaptionBoardDaoImpl extends CaptionBoardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CaptionBoardModel> __insertionAdapterOfCaptionBoardModel;

  private final EntityDeletionOrUpdateAdapter<CaptionBoardModel> __deletionAdapterOfCaptionBoardModel;

  public CaptionBoardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaptionBoardModel = new EntityInsertionAdapter<CaptionBoardModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif and gets a fresh id. A nonzero id already in the
        // table has its row replaced by OR REPLACE and keeps that id.
        return "INSERT OR REPLACE INTO `caption_board_table`(`caption_board_id`,`color`,`board_width`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaptionBoardModel value) {
        stmt.bindLong(1, value.captionBoardId);
        stmt.bindLong(2, value.color);
        // boardWidth is stored with bindDouble as a REAL, and color is stored with bindLong as an
        // integer.
        stmt.bindDouble(3, value.boardWidth);
      }
    };
    this.__deletionAdapterOfCaptionBoardModel = new EntityDeletionOrUpdateAdapter<CaptionBoardModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `caption_board_table` WHERE `caption_board_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaptionBoardModel value) {
        stmt.bindLong(1, value.captionBoardId);
      }
    };
  }

  @Override
  public long insert(final CaptionBoardModel model) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCaptionBoardModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CaptionBoardModel> models) {
    __db.beginTransaction();
    try {
      // All models in the list are deleted in this one transaction, so a failure part way through
      // leaves none of them deleted.
      __deletionAdapterOfCaptionBoardModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
