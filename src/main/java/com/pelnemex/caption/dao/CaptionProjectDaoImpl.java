package com.pelnemex.caption.dao;

import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps CaptionProject to caption_table. The board and animation models are flattened into their
 * own columns on write and rebuilt from them on read.
 */
public class CaptionProjectDaoImpl extends CaptionProjectDao {
    private final a.a.b.b.f __db;

    private final a.a.b.b.c_2<CaptionProject> __insertionAdapterOfCaptionProject;

    private final a.a.b.b.b_2<CaptionProject> __deletionAdapterOfCaptionProject;

    public CaptionProjectDaoImpl(a.a.b.b.f __db) {
        this.__db = __db;
        this.__insertionAdapterOfCaptionProject = new a.a.b.b.c_2<CaptionProject>(__db) {
            @Override
            public String c() {
                // nullif(?, 0) sends NULL instead of an id of 0, so captions never saved don't all
                // collide on id 0; a nonzero id makes OR REPLACE overwrite the row with that id.
                // The column order here must match bind indices 1 to 21 below.
                return "INSERT OR REPLACE INTO `caption_table`(`id`,`project_id`,`font_style`,`text_color`,`duration`,`video_start_time`,`scale`,`rotate`,`text`,`width`,`height`,`center_point`,`random_uuid`,`text_alignment`,`caption_board_id`,`color`,`board_width`,`caption_animation_id`,`animation_type`,`animation_in_duration`,`animation_out_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(a.a.b.a.f stmt, CaptionProject value) {
                stmt.a(1, value.id);
                stmt.a(2, value.projectId);
                // Nullable strings go through the index-only overload to store NULL instead of
                // passing a null value.
                if (value.fontStyle == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.fontStyle);
                }
                stmt.a(4, value.textColor);
                stmt.a(5, value.duration);
                stmt.a(6, value.videoStartTime);
                stmt.a(7, value.scale);
                stmt.a(8, value.rotate);
                if (value.text == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.text);
                }
                stmt.a(10, value.width);
                stmt.a(11, value.height);
                if (value.getCenterPoint() == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.getCenterPoint());
                }
                if (value.randomUUID == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.randomUUID);
                }
                stmt.a(14, value.textAlignment);
                // A null board writes NULL into all three board columns; the read side depends on
                // that to give back a null board.
                CaptionBoardModel tmpCaptionBoard = value.captionBoard;
                if (tmpCaptionBoard != null) {
                    stmt.a(15, tmpCaptionBoard.captionBoardId);
                    stmt.a(16, tmpCaptionBoard.color);
                    stmt.a(17, tmpCaptionBoard.boardWidth);
                } else {
                    stmt.a(15);
                    stmt.a(16);
                    stmt.a(17);
                }
                // Same rule for the animation: a null model means NULL in all four animation
                // columns.
                CaptionAnimationModel tmpAnimation = value.animation;
                if (tmpAnimation != null) {
                    stmt.a(18, tmpAnimation.captionAnimationId);
                    stmt.a(19, tmpAnimation.animationType);
                    stmt.a(20, tmpAnimation.inDuration);
                    stmt.a(21, tmpAnimation.outDuration);
                } else {
                    stmt.a(18);
                    stmt.a(19);
                    stmt.a(20);
                    stmt.a(21);
                }
            }
        };
        // Matches rows by id only; the other fields of each passed object are ignored.
        this.__deletionAdapterOfCaptionProject = new a.a.b.b.b_2<CaptionProject>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `caption_table` WHERE `id` = ?";
            }

            @Override
            public void a(a.a.b.a.f stmt, CaptionProject value) {
                stmt.a(1, value.id);
            }
        };
    }

    @Override
    public long insert(CaptionProject captionProject) {
        __db.b();
        try {
            // d() runs in finally even if the adapter throws, and i() is reached only when the
            // write returned normally.
            long _result = __insertionAdapterOfCaptionProject.a(captionProject);
            __db.i();
            return _result;
        } finally {
            __db.d();
        }
    }

    @Override
    public void delete(List<CaptionProject> captionProjectList) {
        __db.b();
        try {
            // Every object in the list goes through the one delete-by-id statement, so unknown ids
            // just match nothing.
            __deletionAdapterOfCaptionProject.a(captionProjectList);
            __db.i();
        } finally {
            __db.d();
        }
    }

    @Override
    public List<CaptionProject> getByProjectId(long projectId) {
        final String _sql = "SELECT * FROM caption_table WHERE project_id = ? ORDER BY 'id' ASC";
        // One bound parameter, filled with projectId below; an unknown project gives an empty
        // list.
        final a.a.b.b.i _statement = a.a.b.b.i.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, projectId);
        final Cursor _cursor = __db.a(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
            // schema without these exact names fails here instead of reading the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfFontStyle = _cursor.getColumnIndexOrThrow("font_style");
            final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("text_color");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfVideoStartTime = _cursor.getColumnIndexOrThrow("video_start_time");
            final int _cursorIndexOfScale = _cursor.getColumnIndexOrThrow("scale");
            final int _cursorIndexOfRotate = _cursor.getColumnIndexOrThrow("rotate");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
            final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
            final int _cursorIndexOfCenterPoint = _cursor.getColumnIndexOrThrow("center_point");
            final int _cursorIndexOfRandomUUID = _cursor.getColumnIndexOrThrow("random_uuid");
            final int _cursorIndexOfTextAlignment = _cursor.getColumnIndexOrThrow("text_alignment");
            final int _cursorIndexOfCaptionBoardId = _cursor.getColumnIndexOrThrow("caption_board_id");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfBoardWidth = _cursor.getColumnIndexOrThrow("board_width");
            final int _cursorIndexOfCaptionAnimationId = _cursor.getColumnIndexOrThrow("caption_animation_id");
            final int _cursorIndexOfAnimationType = _cursor.getColumnIndexOrThrow("animation_type");
            final int _cursorIndexOfAnimationInDuration = _cursor.getColumnIndexOrThrow("animation_in_duration");
            final int _cursorIndexOfAnimationOutDuration = _cursor.getColumnIndexOrThrow("animation_out_duration");
            // getCount() only presizes the list; rows are still added one by one.
            final List<CaptionProject> _result = new ArrayList<CaptionProject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CaptionBoardModel _tmpCaptionBoard;
                // The board is null only when all three columns are NULL. If only some are NULL, a
                // board object is still built from whatever the cursor returns for them.
                if (_cursor.isNull(_cursorIndexOfCaptionBoardId) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfBoardWidth)) {
                    _tmpCaptionBoard = null;
                } else {
                    _tmpCaptionBoard = new CaptionBoardModel();
                    _tmpCaptionBoard.captionBoardId = _cursor.getLong(_cursorIndexOfCaptionBoardId);
                    _tmpCaptionBoard.color = _cursor.getInt(_cursorIndexOfColor);
                    _tmpCaptionBoard.boardWidth = _cursor.getFloat(_cursorIndexOfBoardWidth);
                }
                final CaptionAnimationModel _tmpAnimation;
                // The same all-NULL test decides whether the animation is null.
                if (_cursor.isNull(_cursorIndexOfCaptionAnimationId) && _cursor.isNull(_cursorIndexOfAnimationType) && _cursor.isNull(_cursorIndexOfAnimationInDuration) && _cursor.isNull(_cursorIndexOfAnimationOutDuration)) {
                    _tmpAnimation = null;
                } else {
                    _tmpAnimation = new CaptionAnimationModel();
                    _tmpAnimation.captionAnimationId = _cursor.getLong(_cursorIndexOfCaptionAnimationId);
                    _tmpAnimation.animationType = _cursor.getInt(_cursorIndexOfAnimationType);
                    _tmpAnimation.inDuration = _cursor.getFloat(_cursorIndexOfAnimationInDuration);
                    _tmpAnimation.outDuration = _cursor.getFloat(_cursorIndexOfAnimationOutDuration);
                }
                final CaptionProject _item;
                _item = new CaptionProject();
                // Primitive fields are read without a NULL check, while getString keeps NULL text
                // as null.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.projectId = _cursor.getLong(_cursorIndexOfProjectId);
                _item.fontStyle = _cursor.getString(_cursorIndexOfFontStyle);
                _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.videoStartTime = _cursor.getLong(_cursorIndexOfVideoStartTime);
                _item.scale = _cursor.getFloat(_cursorIndexOfScale);
                _item.rotate = _cursor.getFloat(_cursorIndexOfRotate);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.width = _cursor.getFloat(_cursorIndexOfWidth);
                _item.height = _cursor.getFloat(_cursorIndexOfHeight);
                _item.setCenterPoint(_cursor.getString(_cursorIndexOfCenterPoint));
                _item.randomUUID = _cursor.getString(_cursorIndexOfRandomUUID);
                _item.textAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
                _item.captionBoard = _tmpCaptionBoard;
                _item.animation = _tmpAnimation;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and b() is called on the statement on both normal and
            // exceptional exit.
            _cursor.close();
            _statement.b();
        }
    }
}
