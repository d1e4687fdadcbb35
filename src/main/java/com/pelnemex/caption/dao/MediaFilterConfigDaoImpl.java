package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;

/**
 * Writes MediaFilterConfigModel rows into material_filter_config_table. Only insert is exposed.
 */
public class MediaFilterConfigDaoImpl extends MediaFilterConfigDao {
  private final a.a.b.b.f __db;

  private final a.a.b.b.c_2<MediaFilterConfigModel> __insertionAdapterOfMediaFilterConfigModel;

  public MediaFilterConfigDaoImpl(a.a.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFilterConfigModel = new a.a.b.b.c_2<MediaFilterConfigModel>(__db) {
      @Override
      public String c() {
        // A filterConfigId of 0 is stored as NULL by nullif, and other ids are written as given. A
        // row clashing on a unique key is replaced.
        return "INSERT OR REPLACE INTO `material_filter_config_table`(`filter_config_id`,`brightness`,`contrast`,`saturation`,`sharpen`,`white_balance`,`exposure`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void a(a.a.b.a.f stmt, MediaFilterConfigModel value) {
        // Fields are read directly rather than through getters. The seven positions match the
        // column list above, in order.
        stmt.a(1, value.filterConfigId);
        stmt.a(2, value.mBrightness);
        stmt.a(3, value.mContrast);
        stmt.a(4, value.mSaturation);
        stmt.a(5, value.mSharpen);
        stmt.a(6, value.mWhite);
        stmt.a(7, value.mExposure);
      }
    };
    new a.a.b.b.b_2<MediaFilterConfigModel>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `material_filter_config_table` WHERE `filter_config_id` = ?";
      }

      @Override
      public void a(a.a.b.a.f stmt, MediaFilterConfigModel value) {
        stmt.a(1, value.filterConfigId);
      }
    };
    new a.a.b.b.b_2<CaptionAnimationModel>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `caption_animation_table` WHERE `caption_animation_id` = ?";
      }

      @Override
      public void a(a.a.b.a.f stmt, CaptionAnimationModel value) {
        stmt.a(1, value.captionAnimationId);
      }
    };
  }

  /**
   * Same ordering as the other inserts: b(), then the insert, then i() on success, with d() in
   * finally.
   */
  @Override
  public long insert(final MediaFilterConfigModel mediaFilterConfig) {
    __db.b();
    try {
      long _result = __insertionAdapterOfMediaFilterConfigModel.a(mediaFilterConfig);
      __db.i();
      return _result;
    } finally {
      __db.d();
    }
  }
}
