/*
 * Stores CaptionProject rows in caption_table through a Room database. The constructor builds one
 * insertion adapter and one deletion adapter against the given database, and the methods below
 * reuse them. Each adapter binds object fields to positional parameters in the column order of its
 * SQL. Each write runs inside its own transaction and commits only if it returns normally. The
 * nested board and animation objects are flattened into their own columns on write. They are
 * written as NULLs when absent, and on read they are rebuilt only when at least one of their
 * columns holds a value.
 */
package com.pelnemex.caption.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of CaptionProjectDao, tied to the single RoomDatabase passed to its
 * constructor.
 */
public class CaptionProjectDaoImpl extends CaptionProjectDao {
    /**
     * Database that runs every transaction and query here; both adapters are created against this
     * same instance.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CaptionProject> __insertionAdapterOfCaptionProject;

    private final EntityDeletionOrUpdateAdapter<CaptionProject> __deletionAdapterOfCaptionProject;

    public CaptionProjectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Upsert of one caption. nullif writes an id of 0 as NULL instead of 0. OR REPLACE makes a
        // row that clashes on a key or unique constraint be replaced rather than the insert
        // failing.
        this.__insertionAdapterOfCaptionProject = new EntityInsertionAdapter<CaptionProject>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `caption_table`(`id`,`project_id`,`font_style`,`text_color`,`duration`,`video_start_time`,`scale`,`rotate`,`text`,`width`,`height`,`center_point`,`random_uuid`,`text_alignment`,`caption_board_id`,`color`,`board_width`,`caption_animation_id`,`animation_type`,`animation_in_duration`,`animation_out_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes must match the column list in createQuery one to one, so adding a
            // column means adding a binding at the matching position and shifting every later
            // index.
            @Override
            public void bind(SupportSQLiteStatement stmt, CaptionProject value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.projectId);
                // Nullable strings are checked first and sent through bindNull, because the
                // platform's bindString rejects a null argument; text, randomUUID and centerPoint
                // use the same pattern.
                if (value.fontStyle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.fontStyle);
                }
                stmt.bindLong(4, value.textColor);
                stmt.bindLong(5, value.duration);
                stmt.bindLong(6, value.videoStartTime);
                stmt.bindDouble(7, value.scale);
                stmt.bindDouble(8, value.rotate);
                if (value.text == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.text);
                }
                stmt.bindDouble(10, value.width);
                stmt.bindDouble(11, value.height);
                // centerPoint is read through its getter here and written back through
                // setCenterPoint in getByProjectId, so both directions go through the same
                // accessors.
                if (value.getCenterPoint() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCenterPoint());
                }
                if (value.randomUUID == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.randomUUID);
                }
                stmt.bindLong(14, value.textAlignment);
                // The board fills parameters 15 to 17. When the board is absent, all three are
                // NULL, which getByProjectId turns back into a null board.
                CaptionBoardModel tmpCaptionBoard = value.captionBoard;
                if (tmpCaptionBoard != null) {
                    stmt.bindLong(15, tmpCaptionBoard.captionBoardId);
                    stmt.bindLong(16, tmpCaptionBoard.color);
                    stmt.bindDouble(17, tmpCaptionBoard.boardWidth);
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }
                // The animation fills parameters 18 to 21. A missing animation writes all four as
                // NULL, so the row reads back with a null animation.
                CaptionAnimationModel tmpAnimation = value.animation;
                if (tmpAnimation != null) {
                    stmt.bindLong(18, tmpAnimation.captionAnimationId);
                    stmt.bindLong(19, tmpAnimation.animationType);
                    stmt.bindDouble(20, tmpAnimation.inDuration);
                    stmt.bindDouble(21, tmpAnimation.outDuration);
                } else {
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        // Deletes match on id alone; the other fields of the passed object do not affect which row
        // is removed.
        this.__deletionAdapterOfCaptionProject = new EntityDeletionOrUpdateAdapter<CaptionProject>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `caption_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CaptionProject value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public long insert(CaptionProject captionProject) {
        // Returns the row id that insertAndReturnId reports for the written row.
        __db.beginTransaction();
        try {
            // endTransaction runs in finally even if the adapter throws, and setTransactionSuccessful
            // is reached only when the write returned normally.
            long _result = __insertionAdapterOfCaptionProject.insertAndReturnId(captionProject);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<CaptionProject> captionProjectList) {
        // Every object in the list is deleted inside one transaction. If any delete throws,
        // endTransaction runs without setTransactionSuccessful and the whole batch rolls back
        // instead of being partly applied. An empty list commits nothing.
        __db.beginTransaction();
        try {
            __deletionAdapterOfCaptionProject.handleMultiple(captionProjectList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CaptionProject> getByProjectId(long projectId) {
        // project_id is the only bound argument.
        final String _sql = "SELECT * FROM caption_table WHERE project_id = ? ORDER BY 'id' ASC";
        // The query object is taken from Room's shared pool, sized for one bind argument, and must
        // be handed back with release once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if
            // a column is missing, so a table without any of these columns fails here before any
            // row is read.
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
            // The list is presized from the row count. A project with no captions yields an empty
            // list, never null.
            final List<CaptionProject> _result = new ArrayList<CaptionProject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CaptionBoardModel _tmpCaptionBoard;
                // A board is left null only when all three of its columns are NULL. For example, a
                // caption saved with a null board reads back null, while one saved with board id 3
                // gets a board object with captionBoardId 3.
                if (_cursor.isNull(_cursorIndexOfCaptionBoardId) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfBoardWidth)) {
                    _tmpCaptionBoard = null;
                } else {
                    _tmpCaptionBoard = new CaptionBoardModel();
                    _tmpCaptionBoard.captionBoardId = _cursor.getLong(_cursorIndexOfCaptionBoardId);
                    _tmpCaptionBoard.color = _cursor.getInt(_cursorIndexOfColor);
                    _tmpCaptionBoard.boardWidth = _cursor.getFloat(_cursorIndexOfBoardWidth);
                }
                final CaptionAnimationModel _tmpAnimation;
                // Same rule for the animation: it stays null only if all four animation columns
                // are NULL, which is exactly what the insert writes for a missing animation.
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
                // centerPoint goes through its setter, mirroring the getter used when binding
                // parameter 12.
                _item.setCenterPoint(_cursor.getString(_cursorIndexOfCenterPoint));
                _item.randomUUID = _cursor.getString(_cursorIndexOfRandomUUID);
                _item.textAlignment = _cursor.getInt(_cursorIndexOfTextAlignment);
                // The nested objects built above are attached last, and each is either null or
                // fully read from the current row.
                _item.captionBoard = _tmpCaptionBoard;
                _item.animation = _tmpAnimation;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on both normal and exceptional
            // exit.
            _cursor.close();
            _statement.release();
        }
    }
}
