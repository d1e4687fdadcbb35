/*
 * Declares insert and delete for caption_board_table. CaptionBoardDaoImpl runs each one in its own
 * database transaction.
 */
package com.pelnemex.edit.room.dao.caption;

import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;

import java.util.List;

/**
 * 字幕背景边框表 (caption_board_table)
 */
public abstract class CaptionBoardDao {

    /**
     * Returns the row id; an id of 0 inserts a new row.
     */
    public abstract long insert(CaptionBoardModel model);

    public abstract void delete(List<CaptionBoardModel> models);
}
