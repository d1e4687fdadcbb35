/*
 * Declares the two operations on caption_animation_table. CaptionAnimationDaoImpl runs each one
 * inside its own database transaction.
 */
package com.pelnemex.edit.room.dao.caption;

import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;

import java.util.List;

/**
 * 字幕动画表 (caption_animation_table)
 */
public abstract class CaptionAnimationDao {

    /**
     * Returns the row id; an id of 0 inserts a new row.
     */
    public abstract long insert(CaptionAnimationModel model);

    public abstract void delete(List<CaptionAnimationModel> models);
}
