/*
 * Provides the single Room database for the editor's projects and the DAOs through which the rest
 * of the app reads and writes its tables. getInstance returns one shared instance, created lazily
 * by the nested holder class, and Room generates the implementations of the abstract getters. The
 * builder uses destructive fallback, so when a stored file's schema version has no migration path
 * its tables are dropped and recreated and their data is lost.
 */
package com.pelnemex.wxeditsdk.room.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.caption.dao.CaptionProjectDao;
import com.pelnemex.caption.dao.FilterProjectDao;
import com.pelnemex.caption.dao.FilterTableDao;
import com.pelnemex.caption.dao.MediaFilterConfigDao;
import com.pelnemex.caption.dao.MusicResProjectDao;
import com.pelnemex.caption.dao.ProjectTableDao;
import com.pelnemex.caption.dao.ResourceProjectDao;
import com.pelnemex.caption.dao.TransferProjectDao;
import com.pelnemex.caption.dao.TransferTableDao;
import com.pelnemex.edit.room.dao.caption.CaptionAnimationDao;
import com.pelnemex.edit.room.dao.caption.CaptionBoardDao;

/**
 * The project database, version 8 (ApowerEditDataBase_Impl holds the schema). One getter per DAO.
 * Room refuses queries on the main thread, so callers use it from worker threads.
 */
public abstract class ApowerEditDataBase extends RoomDatabase {

    // The file name of the older version 2 of this database, so an old file is replaced (see
    // create()) rather than left beside a new one.
    private static final String DB_NAME = "UserDatabase.db";

    /**
     * Room implements each abstract getter, and every DAO's queries run against this one database
     * file.
     */
    public abstract ProjectTableDao getProjectDao();

    public abstract ResourceProjectDao getResourceDao();

    public abstract FilterProjectDao getFilterProjectDao();

    public abstract TransferProjectDao getTransferProjectDao();

    public abstract FilterTableDao getFilterDao();

    public abstract TransferTableDao getTransferDao();

    public abstract MusicResProjectDao getMusicDao();

    public abstract CaptionProjectDao getCaptionDao();

    public abstract CaptionBoardDao getCaptionBoardDao();

    public abstract CaptionAnimationDao getCaptionAnimationDao();

    public abstract MediaFilterConfigDao getMaterialFilterDao();

    // Holder idiom: built on the first getInstance call, once, even with concurrent callers.
    private static class Instance {
        /**
         * The JVM runs create() only when getInstance first touches Instance, and only once. If
         * create() throws, later calls fail with NoClassDefFoundError.
         */
        public static final ApowerEditDataBase INSTANCE = create();
    }

    public static ApowerEditDataBase getInstance() {
        return Instance.INSTANCE;
    }

    // No migration to version 8 is known, so an older file is dropped and recreated.
    private static ApowerEditDataBase create() {
        // build() does not open the file; Room opens it on the first query.
        return Room.databaseBuilder(GlobalApplication.getAppContext(),
                ApowerEditDataBase.class,
                DB_NAME).fallbackToDestructiveMigration().build();
    }
}
