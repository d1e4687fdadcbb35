/*
 * Gives the Room runtime an eleven-table SQLite schema at version 8, plus DAOs that are built on
 * first use and bound to this database. createOpenHelper wraps a delegate in a RoomOpenHelper and
 * passes it to the configured factory. The resulting helper calls back into the delegate to create
 * the tables and store the identity hash in a new file, to drop and re-create or to validate them
 * on upgrade, and on open to enable foreign keys, start invalidation tracking and run user
 * callbacks. The DAOs receive this database object, so they share its open helper and transactions
 * with clearAllTables. clearAllTables empties the tables in one transaction, child tables first,
 * then checkpoints the log and vacuums the file.
 */
package com.pelnemex.wxeditsdk.room.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelnemex.caption.dao.CaptionProjectDao;
import com.pelnemex.caption.dao.CaptionProjectDaoImpl;
import com.pelnemex.caption.dao.FilterProjectDao;
import com.pelnemex.caption.dao.FilterProjectDaoImpl;
import com.pelnemex.caption.dao.FilterTableDao;
import com.pelnemex.caption.dao.FilterTableDao2;
import com.pelnemex.caption.dao.MediaFilterConfigDao;
import com.pelnemex.caption.dao.MediaFilterConfigDaoImpl;
import com.pelnemex.caption.dao.MusicResProjectDao;
import com.pelnemex.caption.dao.MusicResProjectDaoImpl;
import com.pelnemex.caption.dao.ProjectTableDao;
import com.pelnemex.caption.dao.ProjectTableDaoImpl;
import com.pelnemex.caption.dao.ResourceProjectDao;
import com.pelnemex.caption.dao.ResourceProjectDaoImpl;
import com.pelnemex.caption.dao.TransferProjectDao;
import com.pelnemex.caption.dao.TransferProjectDaoImpl;
import com.pelnemex.caption.dao.TransferTableDao;
import com.pelnemex.caption.dao.TransferTableDaoImpl;
import com.pelnemex.edit.room.dao.caption.CaptionAnimationDao;
import com.pelnemex.edit.room.dao.caption.CaptionAnimationDaoImpl;
import com.pelnemex.edit.room.dao.caption.CaptionBoardDao;
import com.pelnemex.edit.room.dao.caption.CaptionBoardDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the eleven DAOs of this database and supplies the create, drop, open and validation steps
 * for its eleven tables. Each DAO is created on first request and then reused; each getter and its
 * field are named after the DAO they hold.
 */
public class ApowerEditDataBase_Impl extends ApowerEditDataBase {
    /**
     * All eleven DAO fields are volatile because each getter reads its field without holding the
     * lock. A thread that sees a non-null value through that volatile read also sees everything
     * the DAO's constructor wrote, which the double-checked creation in the getters relies on.
     */
    private volatile FilterProjectDao filterProjectDao;

    private volatile ProjectTableDao projectDao;

    private volatile TransferTableDao transferDao;

    /**
     * Typed as the FilterTableDao interface, but getFilterDao fills it with a FilterTableDao2.
     * That is the one getter whose implementation class name does not end in Impl.
     */
    private volatile FilterTableDao filterDao;

    private volatile MusicResProjectDao musicDao;

    private volatile ResourceProjectDao resourceDao;

    private volatile CaptionBoardDao captionBoardDao;

    /**
     * Declared as MediaFilterConfigDao while its getter is named getMaterialFilterDao. Both names
     * refer to this one field and instance.
     */
    private volatile MediaFilterConfigDao materialFilterDao;

    private volatile CaptionProjectDao captionDao;

    private volatile TransferProjectDao transferProjectDao;

    private volatile CaptionAnimationDao captionAnimationDao;

    /**
     * Double-checked lazy creation. The unlocked read returns an existing DAO at once. Only when
     * the field is null does the thread lock on this database and check again. Two threads that
     * race on the first call therefore both receive the same TransferProjectDaoImpl.
     */
    @Override
    public TransferProjectDao getTransferProjectDao() {
        if (transferProjectDao != null) {
            return transferProjectDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock because another thread may have assigned the field
                // between the unlocked read above and this thread acquiring the monitor.
                if(transferProjectDao == null) {
                    // The DAO is handed this database, so its queries run through the open helper
                    // and transactions managed by this object.
                    transferProjectDao = new TransferProjectDaoImpl(this);
                }
                // Returned inside the synchronized block, so the value is the one this thread
                // either found or wrote while holding the lock.
                return transferProjectDao;
            }
        }
    }

    /**
     * The monitor is this database object, shared by all eleven getters. Threads can contend only
     * while some field is still null; once a field is set, its getter returns without locking.
     */
    @Override
    public CaptionProjectDao getCaptionDao() {
        if (captionDao != null) {
            return captionDao;
        } else {
            synchronized(this) {
                if(captionDao == null) {
                    // Built at most once per database instance: the field is private and is
                    // assigned only here, under the lock, after a null check.
                    captionDao = new CaptionProjectDaoImpl(this);
                }
                return captionDao;
            }
        }
    }

    /**
     * Creates a MediaFilterConfigDaoImpl on the first call. The getter name and the DAO type
     * differ, so search by type as well as by name when tracing its callers.
     */
    @Override
    public MediaFilterConfigDao getMaterialFilterDao() {
        if (materialFilterDao != null) {
            return materialFilterDao;
        } else {
            synchronized(this) {
                if(materialFilterDao == null) {
                    materialFilterDao = new MediaFilterConfigDaoImpl(this);
                }
                return materialFilterDao;
            }
        }
    }

    /**
     * The first call from any thread creates the ProjectTableDaoImpl. Every later call returns
     * that same object from the unlocked read.
     */
    @Override
    public ProjectTableDao getProjectDao() {
        if (projectDao != null) {
            return projectDao;
        } else {
            synchronized(this) {
                if(projectDao == null) {
                    projectDao = new ProjectTableDaoImpl(this);
                }
                return projectDao;
            }
        }
    }

    /**
     * Same lazy pattern. A caller that arrives while another thread holds the lock waits, then
     * finds the field set and returns it without building a second TransferTableDaoImpl.
     */
    @Override
    public TransferTableDao getTransferDao() {
        if (transferDao != null) {
            return transferDao;
        } else {
            synchronized(this) {
                if(transferDao == null) {
                    transferDao = new TransferTableDaoImpl(this);
                }
                return transferDao;
            }
        }
    }

    /**
     * Returns the shared CaptionAnimationDaoImpl, building it under the database lock only if no
     * thread has built it yet.
     */
    @Override
    public CaptionAnimationDao getCaptionAnimationDao() {
        if (captionAnimationDao != null) {
            return captionAnimationDao;
        } else {
            synchronized(this) {
                if(captionAnimationDao == null) {
                    captionAnimationDao = new CaptionAnimationDaoImpl(this);
                }
                return captionAnimationDao;
            }
        }
    }

    /**
     * Returns the shared CaptionBoardDaoImpl. Like the other getters it never replaces an instance
     * once created, so callers may keep the reference.
     */
    @Override
    public CaptionBoardDao getCaptionBoardDao() {
        if (captionBoardDao != null) {
            return captionBoardDao;
        } else {
            synchronized(this) {
                if(captionBoardDao == null) {
                    captionBoardDao = new CaptionBoardDaoImpl(this);
                }
                return captionBoardDao;
            }
        }
    }

    /**
     * Lazily creates the FilterProjectDaoImpl. Its field is declared first among the fields, but
     * field order has no effect on when a DAO is built.
     */
    @Override
    public FilterProjectDao getFilterProjectDao() {
        if (filterProjectDao != null) {
            return filterProjectDao;
        } else {
            synchronized(this) {
                if(filterProjectDao == null) {
                    filterProjectDao = new FilterProjectDaoImpl(this);
                }
                return filterProjectDao;
            }
        }
    }

    /**
     * Returns the ResourceProjectDaoImpl held in resourceDao, created under the lock on the first
     * call.
     */
    @Override
    public ResourceProjectDao getResourceDao() {
        if (resourceDao != null) {
            return resourceDao;
        } else {
            synchronized(this) {
                if(resourceDao == null) {
                    resourceDao = new ResourceProjectDaoImpl(this);
                }
                return resourceDao;
            }
        }
    }

    /**
     * Returns the MusicResProjectDaoImpl held in musicDao, created under the lock on the first
     * call.
     */
    @Override
    public MusicResProjectDao getMusicDao() {
        if (musicDao != null) {
            return musicDao;
        } else {
            synchronized(this) {
                if(musicDao == null) {
                    musicDao = new MusicResProjectDaoImpl(this);
                }
                return musicDao;
            }
        }
    }

    /**
     * The instance built here is a FilterTableDao2. Switching to another implementation only means
     * changing the constructor call, since the field and return type are the FilterTableDao
     * interface.
     */
    @Override
    public FilterTableDao getFilterDao() {
        if (filterDao != null) {
            return filterDao;
        } else {
            synchronized(this) {
                if(filterDao == null) {
                    filterDao = new FilterTableDao2(this);
                }
                return filterDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the table names in createAllTables exactly, because the tracker
        // watches writes by table name. room_master_table is not listed, so writes to it are not
        // reported to observers.
        return new InvalidationTracker(this, "ProjectTable","FilterTable","FilterProject","ResourceProject","caption_table","MusicResProject","TransferProject","TransferTable","caption_animation_table","caption_board_table","material_filter_config_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(8) fixes the schema version at 8. The framework helper compares this with the
        // version stored in the file to decide whether to create, upgrade or simply open. The two
        // strings after the delegate are the identity hash and a second hash that RoomOpenHelper
        // also accepts when checking the stored value.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column's type and NOT NULL marker here must agree with its TableInfo entry
                // in validateMigration. For example, ProjectTable's seven columns pair one to one
                // with the seven put calls that start that method, and only id carries primary-key
                // position 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_name` TEXT, `create_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `thum_path` TEXT, `aspect_rotio_type` INTEGER NOT NULL)");
                // Each table with an id column also gets a unique index named index_<table>_id.
                // validateMigration expects both that name and the unique flag, so renaming one
                // here without also changing it there makes the check throw.
                _db.execSQL("CREATE UNIQUE INDEX `index_ProjectTable_id` ON `ProjectTable` (`id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` TEXT, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX `index_FilterTable_id` ON `FilterTable` (`id`)");
                // FilterProject references ResourceProject, which is created further down. SQLite
                // accepts a reference to a table that does not exist yet, because foreign keys are
                // resolved when rows change, not when the table is created.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `FilterTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE UNIQUE INDEX `index_FilterProject_id` ON `FilterProject` (`id`)");
                // Each of FilterProject's three foreign-key columns gets its own non-unique index.
                // With the id index that makes four, the same four that validation expects.
                _db.execSQL("CREATE  INDEX `index_FilterProject_project_id` ON `FilterProject` (`project_id`)");
                _db.execSQL("CREATE  INDEX `index_FilterProject_effect_id` ON `FilterProject` (`effect_id`)");
                _db.execSQL("CREATE  INDEX `index_FilterProject_resource_id` ON `FilterProject` (`resource_id`)");
                // The `index` column is backquoted like every identifier here, which also lets
                // this SQL keyword serve as a column name. The six trailing adjustment columns are
                // nullable REAL, unlike the same-named NOT NULL columns of
                // material_filter_config_table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `file_path` TEXT, `thum_path` TEXT, `file_type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `video_rotate` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `origin_duration` INTEGER NOT NULL, `material_speed` REAL NOT NULL, `adjust_apply_all` INTEGER NOT NULL, `filter_config_id` INTEGER, `brightness` REAL, `contrast` REAL, `saturation` REAL, `sharpen` REAL, `white_balance` REAL, `exposure` REAL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE UNIQUE INDEX `index_ResourceProject_id` ON `ResourceProject` (`id`)");
                _db.execSQL("CREATE  INDEX `index_ResourceProject_project_id` ON `ResourceProject` (`project_id`)");
                // caption_table has 21 columns. Its last seven are nullable and share names with
                // columns of caption_board_table and caption_animation_table, where those names
                // are NOT NULL. The two sets are declared and validated separately.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `caption_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `font_style` TEXT, `text_color` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `scale` REAL NOT NULL, `rotate` REAL NOT NULL, `text` TEXT, `width` REAL NOT NULL, `height` REAL NOT NULL, `center_point` TEXT, `random_uuid` TEXT, `text_alignment` INTEGER NOT NULL, `caption_board_id` INTEGER, `color` INTEGER, `board_width` REAL, `caption_animation_id` INTEGER, `animation_type` INTEGER, `animation_in_duration` REAL, `animation_out_duration` REAL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE UNIQUE INDEX `index_caption_table_id` ON `caption_table` (`id`)");
                _db.execSQL("CREATE  INDEX `index_caption_table_project_id` ON `caption_table` (`project_id`)");
                // MusicResProject points at ProjectTable through project_id with NO ACTION on
                // update and delete, the same link that ResourceProject and caption_table use.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicResProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_index` INTEGER NOT NULL, `file_path` TEXT, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `music_start_time` INTEGER NOT NULL, `music_end_time` INTEGER NOT NULL, `fade_in` INTEGER NOT NULL, `fade_out` INTEGER NOT NULL, `music_volume` INTEGER NOT NULL, `music_name` TEXT, `music_singer` TEXT, `project_id` INTEGER NOT NULL, `origin_duration` INTEGER NOT NULL, `music_speed` REAL NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE UNIQUE INDEX `index_MusicResProject_id` ON `MusicResProject` (`id`)");
                _db.execSQL("CREATE  INDEX `index_MusicResProject_project_id` ON `MusicResProject` (`project_id`)");
                // TransferProject has the same shape as FilterProject, except that its effect_id
                // references TransferTable instead of FilterTable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `TransferTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE UNIQUE INDEX `index_TransferProject_id` ON `TransferProject` (`id`)");
                _db.execSQL("CREATE  INDEX `index_TransferProject_project_id` ON `TransferProject` (`project_id`)");
                _db.execSQL("CREATE  INDEX `index_TransferProject_effect_id` ON `TransferProject` (`effect_id`)");
                _db.execSQL("CREATE  INDEX `index_TransferProject_resource_id` ON `TransferProject` (`resource_id`)");
                // TransferTable repeats FilterTable's nine columns exactly, so the two have
                // matching column sets in validateMigration as well.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` TEXT, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX `index_TransferTable_id` ON `TransferTable` (`id`)");
                // The last three tables use a named key column instead of id and get no extra
                // index, so their validation expects empty index sets.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `caption_animation_table` (`caption_animation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_type` INTEGER NOT NULL, `animation_in_duration` REAL NOT NULL, `animation_out_duration` REAL NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `caption_board_table` (`caption_board_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER NOT NULL, `board_width` REAL NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `material_filter_config_table` (`filter_config_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brightness` REAL NOT NULL, `contrast` REAL NOT NULL, `saturation` REAL NOT NULL, `sharpen` REAL NOT NULL, `white_balance` REAL NOT NULL, `exposure` REAL NOT NULL)");
                // room_master_table holds one row, id 42, carrying the identity hash. On open the
                // helper reads that row and throws if it matches neither hash passed to its
                // constructor.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE lets a repeated create overwrite the existing row 42 instead of
                // failing on its primary key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c6dee4f9e57177530be691dddffab2bc\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the eleven data tables; each table's indices go with it, and
                // room_master_table is left in place. On an upgrade with no matching migration,
                // when destructive fallback is allowed, the helper runs this and then
                // createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `ProjectTable`");
                _db.execSQL("DROP TABLE IF EXISTS `FilterTable`");
                _db.execSQL("DROP TABLE IF EXISTS `FilterProject`");
                _db.execSQL("DROP TABLE IF EXISTS `ResourceProject`");
                _db.execSQL("DROP TABLE IF EXISTS `caption_table`");
                _db.execSQL("DROP TABLE IF EXISTS `MusicResProject`");
                _db.execSQL("DROP TABLE IF EXISTS `TransferProject`");
                _db.execSQL("DROP TABLE IF EXISTS `TransferTable`");
                _db.execSQL("DROP TABLE IF EXISTS `caption_animation_table`");
                _db.execSQL("DROP TABLE IF EXISTS `caption_board_table`");
                _db.execSQL("DROP TABLE IF EXISTS `material_filter_config_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null when no callback was registered, hence the guard. The
                // helper calls this after createAllTables, so callbacks already see the empty
                // tables and can insert initial rows.
                if (ApowerEditDataBase_Impl.this.mCallbacks != null) {
                    // The size is read once, and callbacks run by index in the order they appear
                    // in the list.
                    for (int _i = 0, _size = ApowerEditDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) ApowerEditDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned first so that the tracker setup and the callbacks below
                // both work through this connection.
                ApowerEditDataBase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign-key enforcement off on each new connection, so it is
                // switched on here at every open. Without it, the REFERENCES clauses in
                // createAllTables would not be enforced.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares invalidation tracking on this connection before any user callback runs,
                // so writes made by those callbacks are already tracked.
                ApowerEditDataBase_Impl.this.internalInitInvalidationTracker(_db);
                // User onOpen callbacks run last, after foreign keys and tracking are in place.
                if (ApowerEditDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ApowerEditDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) ApowerEditDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Checks each table found on disk against the expected columns, foreign keys and indices.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each table is checked the same way. The code builds the expected TableInfo from
                // column, foreign-key and index sets, reads the actual one, and throws at the
                // first mismatch, leaving later tables unchecked. Each Column takes a name, type,
                // not-null flag and primary-key position. The capacity 7 only sizes the map for
                // seven columns; it is not a limit.
                final HashMap<String, TableInfo.Column> _columnsProjectTable = new HashMap<String, TableInfo.Column>(7);
                // Column("id", "INTEGER", true, 1) means not null and first primary-key column,
                // matching `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in the CREATE
                // statement.
                _columnsProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                // Flag false because project_name is declared TEXT without NOT NULL. Adding NOT
                // NULL to the CREATE statement alone would make this table fail the check.
                _columnsProjectTable.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0));
                _columnsProjectTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsProjectTable.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0));
                _columnsProjectTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsProjectTable.put("thum_path", new TableInfo.Column("thum_path", "TEXT", false, 0));
                _columnsProjectTable.put("aspect_rotio_type", new TableInfo.Column("aspect_rotio_type", "INTEGER", true, 0));
                // ProjectTable declares no foreign keys, so an empty set is expected. A key found
                // on disk would make equals return false.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjectTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProjectTable = new HashSet<TableInfo.Index>(1);
                _indicesProjectTable.add(new TableInfo.Index("index_ProjectTable_id", true, Arrays.asList("id")));
                final TableInfo _infoProjectTable = new TableInfo("ProjectTable", _columnsProjectTable, _foreignKeysProjectTable, _indicesProjectTable);
                final TableInfo _existingProjectTable = TableInfo.read(_db, "ProjectTable");
                if (! _infoProjectTable.equals(_existingProjectTable)) {
                    // The message includes both descriptions, so a failed migration shows which
                    // column, key or index differs.
                    throw new IllegalStateException("Migration didn't properly handle ProjectTable(com.pelnemex.wxeditsdk.room.bean.ProjectTable).\n"
                            + " Expected:\n" + _infoProjectTable + "\n"
                            + " Found:\n" + _existingProjectTable);
                }
                // FilterTable: nine columns, no foreign keys and one unique index on id, matching
                // its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsFilterTable = new HashMap<String, TableInfo.Column>(9);
                _columnsFilterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFilterTable.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0));
                _columnsFilterTable.put("effect_enum", new TableInfo.Column("effect_enum", "TEXT", false, 0));
                _columnsFilterTable.put("effect_name", new TableInfo.Column("effect_name", "TEXT", false, 0));
                _columnsFilterTable.put("effect_name_res_id", new TableInfo.Column("effect_name_res_id", "INTEGER", true, 0));
                _columnsFilterTable.put("down_url", new TableInfo.Column("down_url", "TEXT", false, 0));
                _columnsFilterTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsFilterTable.put("download_time", new TableInfo.Column("download_time", "INTEGER", true, 0));
                _columnsFilterTable.put("back_column", new TableInfo.Column("back_column", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilterTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFilterTable = new HashSet<TableInfo.Index>(1);
                _indicesFilterTable.add(new TableInfo.Index("index_FilterTable_id", true, Arrays.asList("id")));
                final TableInfo _infoFilterTable = new TableInfo("FilterTable", _columnsFilterTable, _foreignKeysFilterTable, _indicesFilterTable);
                final TableInfo _existingFilterTable = TableInfo.read(_db, "FilterTable");
                if (! _infoFilterTable.equals(_existingFilterTable)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterTable(com.pelnemex.wxeditsdk.room.bean.FilterTable).\n"
                            + " Expected:\n" + _infoFilterTable + "\n"
                            + " Found:\n" + _existingFilterTable);
                }
                // FilterProject has four columns, all INTEGER and not null, with id at primary-key
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsFilterProject = new HashMap<String, TableInfo.Column>(4);
                _columnsFilterProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFilterProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
                _columnsFilterProject.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 0));
                _columnsFilterProject.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilterProject = new HashSet<TableInfo.ForeignKey>(3);
                // Arguments are the referenced table, the on-delete and on-update actions, the
                // local columns and the referenced columns. "NO ACTION" matches the clauses in the
                // CREATE statement.
                _foreignKeysFilterProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysFilterProject.add(new TableInfo.ForeignKey("FilterTable", "NO ACTION", "NO ACTION", Arrays.asList("effect_id"), Arrays.asList("id")));
                _foreignKeysFilterProject.add(new TableInfo.ForeignKey("ResourceProject", "NO ACTION", "NO ACTION", Arrays.asList("resource_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFilterProject = new HashSet<TableInfo.Index>(4);
                _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_id", true, Arrays.asList("id")));
                // false marks a non-unique index, matching the plain CREATE INDEX used for each
                // foreign-key column.
                _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_project_id", false, Arrays.asList("project_id")));
                _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_effect_id", false, Arrays.asList("effect_id")));
                _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_resource_id", false, Arrays.asList("resource_id")));
                final TableInfo _infoFilterProject = new TableInfo("FilterProject", _columnsFilterProject, _foreignKeysFilterProject, _indicesFilterProject);
                final TableInfo _existingFilterProject = TableInfo.read(_db, "FilterProject");
                if (! _infoFilterProject.equals(_existingFilterProject)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterProject(com.pelnemex.wxeditsdk.room.bean.FilterProject).\n"
                            + " Expected:\n" + _infoFilterProject + "\n"
                            + " Found:\n" + _existingFilterProject);
                }
                // ResourceProject is the widest table checked here after caption_table, with 19
                // columns: 12 not null and 7 nullable.
                final HashMap<String, TableInfo.Column> _columnsResourceProject = new HashMap<String, TableInfo.Column>(19);
                _columnsResourceProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                // The map key is the plain word index, without the backquotes of the CREATE
                // statement, because SQLite reports column names unquoted.
                _columnsResourceProject.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
                _columnsResourceProject.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsResourceProject.put("thum_path", new TableInfo.Column("thum_path", "TEXT", false, 0));
                _columnsResourceProject.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0));
                _columnsResourceProject.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsResourceProject.put("video_start_time", new TableInfo.Column("video_start_time", "INTEGER", true, 0));
                _columnsResourceProject.put("video_rotate", new TableInfo.Column("video_rotate", "INTEGER", true, 0));
                _columnsResourceProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
                _columnsResourceProject.put("origin_duration", new TableInfo.Column("origin_duration", "INTEGER", true, 0));
                _columnsResourceProject.put("material_speed", new TableInfo.Column("material_speed", "REAL", true, 0));
                _columnsResourceProject.put("adjust_apply_all", new TableInfo.Column("adjust_apply_all", "INTEGER", true, 0));
                // filter_config_id and the six REAL columns after it are nullable here, while the
                // same names are not null in material_filter_config_table, checked near the end of
                // this method.
                _columnsResourceProject.put("filter_config_id", new TableInfo.Column("filter_config_id", "INTEGER", false, 0));
                _columnsResourceProject.put("brightness", new TableInfo.Column("brightness", "REAL", false, 0));
                _columnsResourceProject.put("contrast", new TableInfo.Column("contrast", "REAL", false, 0));
                _columnsResourceProject.put("saturation", new TableInfo.Column("saturation", "REAL", false, 0));
                _columnsResourceProject.put("sharpen", new TableInfo.Column("sharpen", "REAL", false, 0));
                _columnsResourceProject.put("white_balance", new TableInfo.Column("white_balance", "REAL", false, 0));
                _columnsResourceProject.put("exposure", new TableInfo.Column("exposure", "REAL", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResourceProject = new HashSet<TableInfo.ForeignKey>(1);
                // ResourceProject's only foreign key is project_id to ProjectTable, and it has one
                // matching non-unique index.
                _foreignKeysResourceProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesResourceProject = new HashSet<TableInfo.Index>(2);
                _indicesResourceProject.add(new TableInfo.Index("index_ResourceProject_id", true, Arrays.asList("id")));
                _indicesResourceProject.add(new TableInfo.Index("index_ResourceProject_project_id", false, Arrays.asList("project_id")));
                final TableInfo _infoResourceProject = new TableInfo("ResourceProject", _columnsResourceProject, _foreignKeysResourceProject, _indicesResourceProject);
                final TableInfo _existingResourceProject = TableInfo.read(_db, "ResourceProject");
                if (! _infoResourceProject.equals(_existingResourceProject)) {
                    throw new IllegalStateException("Migration didn't properly handle ResourceProject(com.pelnemex.wxeditsdk.room.bean.ResourceProject).\n"
                            + " Expected:\n" + _infoResourceProject + "\n"
                            + " Found:\n" + _existingResourceProject);
                }
                // caption_table: 21 columns, one foreign key to ProjectTable, and two indices.
                final HashMap<String, TableInfo.Column> _columnsCaptionTable = new HashMap<String, TableInfo.Column>(21);
                _columnsCaptionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCaptionTable.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
                _columnsCaptionTable.put("font_style", new TableInfo.Column("font_style", "TEXT", false, 0));
                _columnsCaptionTable.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0));
                _columnsCaptionTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsCaptionTable.put("video_start_time", new TableInfo.Column("video_start_time", "INTEGER", true, 0));
                _columnsCaptionTable.put("scale", new TableInfo.Column("scale", "REAL", true, 0));
                _columnsCaptionTable.put("rotate", new TableInfo.Column("rotate", "REAL", true, 0));
                _columnsCaptionTable.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsCaptionTable.put("width", new TableInfo.Column("width", "REAL", true, 0));
                _columnsCaptionTable.put("height", new TableInfo.Column("height", "REAL", true, 0));
                _columnsCaptionTable.put("center_point", new TableInfo.Column("center_point", "TEXT", false, 0));
                _columnsCaptionTable.put("random_uuid", new TableInfo.Column("random_uuid", "TEXT", false, 0));
                _columnsCaptionTable.put("text_alignment", new TableInfo.Column("text_alignment", "INTEGER", true, 0));
                // From caption_board_id to the end, every caption_table column is nullable, so
                // each of these entries passes false as the not-null flag.
                _columnsCaptionTable.put("caption_board_id", new TableInfo.Column("caption_board_id", "INTEGER", false, 0));
                _columnsCaptionTable.put("color", new TableInfo.Column("color", "INTEGER", false, 0));
                _columnsCaptionTable.put("board_width", new TableInfo.Column("board_width", "REAL", false, 0));
                _columnsCaptionTable.put("caption_animation_id", new TableInfo.Column("caption_animation_id", "INTEGER", false, 0));
                _columnsCaptionTable.put("animation_type", new TableInfo.Column("animation_type", "INTEGER", false, 0));
                _columnsCaptionTable.put("animation_in_duration", new TableInfo.Column("animation_in_duration", "REAL", false, 0));
                _columnsCaptionTable.put("animation_out_duration", new TableInfo.Column("animation_out_duration", "REAL", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaptionTable = new HashSet<TableInfo.ForeignKey>(1);
                // The same single reference to ProjectTable as ResourceProject and
                // MusicResProject, with NO ACTION for both delete and update.
                _foreignKeysCaptionTable.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCaptionTable = new HashSet<TableInfo.Index>(2);
                _indicesCaptionTable.add(new TableInfo.Index("index_caption_table_id", true, Arrays.asList("id")));
                _indicesCaptionTable.add(new TableInfo.Index("index_caption_table_project_id", false, Arrays.asList("project_id")));
                final TableInfo _infoCaptionTable = new TableInfo("caption_table", _columnsCaptionTable, _foreignKeysCaptionTable, _indicesCaptionTable);
                final TableInfo _existingCaptionTable = TableInfo.read(_db, "caption_table");
                if (! _infoCaptionTable.equals(_existingCaptionTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_table(com.pelnemex.wxeditsdk.room.bean.CaptionProject).\n"
                            + " Expected:\n" + _infoCaptionTable + "\n"
                            + " Found:\n" + _existingCaptionTable);
                }
                // MusicResProject: 15 columns, of which music_name, music_singer and file_path are
                // the only nullable ones.
                final HashMap<String, TableInfo.Column> _columnsMusicResProject = new HashMap<String, TableInfo.Column>(15);
                _columnsMusicResProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMusicResProject.put("music_index", new TableInfo.Column("music_index", "INTEGER", true, 0));
                _columnsMusicResProject.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsMusicResProject.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsMusicResProject.put("video_start_time", new TableInfo.Column("video_start_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_start_time", new TableInfo.Column("music_start_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_end_time", new TableInfo.Column("music_end_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("fade_in", new TableInfo.Column("fade_in", "INTEGER", true, 0));
                _columnsMusicResProject.put("fade_out", new TableInfo.Column("fade_out", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_volume", new TableInfo.Column("music_volume", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0));
                _columnsMusicResProject.put("music_singer", new TableInfo.Column("music_singer", "TEXT", false, 0));
                _columnsMusicResProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
                _columnsMusicResProject.put("origin_duration", new TableInfo.Column("origin_duration", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_speed", new TableInfo.Column("music_speed", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMusicResProject = new HashSet<TableInfo.ForeignKey>(1);
                // One foreign key, from project_id to ProjectTable, plus a non-unique index on
                // project_id alongside the unique id index.
                _foreignKeysMusicResProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMusicResProject = new HashSet<TableInfo.Index>(2);
                _indicesMusicResProject.add(new TableInfo.Index("index_MusicResProject_id", true, Arrays.asList("id")));
                _indicesMusicResProject.add(new TableInfo.Index("index_MusicResProject_project_id", false, Arrays.asList("project_id")));
                final TableInfo _infoMusicResProject = new TableInfo("MusicResProject", _columnsMusicResProject, _foreignKeysMusicResProject, _indicesMusicResProject);
                final TableInfo _existingMusicResProject = TableInfo.read(_db, "MusicResProject");
                if (! _infoMusicResProject.equals(_existingMusicResProject)) {
                    throw new IllegalStateException("Migration didn't properly handle MusicResProject(com.pelnemex.wxeditsdk.room.bean.MusicResProject).\n"
                            + " Expected:\n" + _infoMusicResProject + "\n"
                            + " Found:\n" + _existingMusicResProject);
                }
                // TransferProject is checked the same way as FilterProject: four not-null INTEGER
                // columns, three foreign keys and four indices.
                final HashMap<String, TableInfo.Column> _columnsTransferProject = new HashMap<String, TableInfo.Column>(4);
                _columnsTransferProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTransferProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
                _columnsTransferProject.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 0));
                _columnsTransferProject.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransferProject = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysTransferProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                // effect_id must reference TransferTable here. Pointing it at FilterTable on disk
                // would fail this comparison even though the column looks the same.
                _foreignKeysTransferProject.add(new TableInfo.ForeignKey("TransferTable", "NO ACTION", "NO ACTION", Arrays.asList("effect_id"), Arrays.asList("id")));
                _foreignKeysTransferProject.add(new TableInfo.ForeignKey("ResourceProject", "NO ACTION", "NO ACTION", Arrays.asList("resource_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTransferProject = new HashSet<TableInfo.Index>(4);
                _indicesTransferProject.add(new TableInfo.Index("index_TransferProject_id", true, Arrays.asList("id")));
                _indicesTransferProject.add(new TableInfo.Index("index_TransferProject_project_id", false, Arrays.asList("project_id")));
                _indicesTransferProject.add(new TableInfo.Index("index_TransferProject_effect_id", false, Arrays.asList("effect_id")));
                _indicesTransferProject.add(new TableInfo.Index("index_TransferProject_resource_id", false, Arrays.asList("resource_id")));
                final TableInfo _infoTransferProject = new TableInfo("TransferProject", _columnsTransferProject, _foreignKeysTransferProject, _indicesTransferProject);
                final TableInfo _existingTransferProject = TableInfo.read(_db, "TransferProject");
                if (! _infoTransferProject.equals(_existingTransferProject)) {
                    throw new IllegalStateException("Migration didn't properly handle TransferProject(com.pelnemex.wxeditsdk.room.bean.TransferProject).\n"
                            + " Expected:\n" + _infoTransferProject + "\n"
                            + " Found:\n" + _existingTransferProject);
                }
                // TransferTable is checked with the same nine columns and single unique id index
                // as FilterTable.
                final HashMap<String, TableInfo.Column> _columnsTransferTable = new HashMap<String, TableInfo.Column>(9);
                _columnsTransferTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTransferTable.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0));
                _columnsTransferTable.put("effect_enum", new TableInfo.Column("effect_enum", "TEXT", false, 0));
                _columnsTransferTable.put("effect_name", new TableInfo.Column("effect_name", "TEXT", false, 0));
                _columnsTransferTable.put("effect_name_res_id", new TableInfo.Column("effect_name_res_id", "INTEGER", true, 0));
                _columnsTransferTable.put("down_url", new TableInfo.Column("down_url", "TEXT", false, 0));
                _columnsTransferTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsTransferTable.put("download_time", new TableInfo.Column("download_time", "INTEGER", true, 0));
                _columnsTransferTable.put("back_column", new TableInfo.Column("back_column", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransferTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransferTable = new HashSet<TableInfo.Index>(1);
                _indicesTransferTable.add(new TableInfo.Index("index_TransferTable_id", true, Arrays.asList("id")));
                final TableInfo _infoTransferTable = new TableInfo("TransferTable", _columnsTransferTable, _foreignKeysTransferTable, _indicesTransferTable);
                final TableInfo _existingTransferTable = TableInfo.read(_db, "TransferTable");
                if (! _infoTransferTable.equals(_existingTransferTable)) {
                    throw new IllegalStateException("Migration didn't properly handle TransferTable(com.pelnemex.wxeditsdk.room.bean.TransferTable).\n"
                            + " Expected:\n" + _infoTransferTable + "\n"
                            + " Found:\n" + _existingTransferTable);
                }
                // caption_animation_table's key column is caption_animation_id, at primary-key
                // position 1. Its other three columns are not null.
                final HashMap<String, TableInfo.Column> _columnsCaptionAnimationTable = new HashMap<String, TableInfo.Column>(4);
                _columnsCaptionAnimationTable.put("caption_animation_id", new TableInfo.Column("caption_animation_id", "INTEGER", true, 1));
                _columnsCaptionAnimationTable.put("animation_type", new TableInfo.Column("animation_type", "INTEGER", true, 0));
                _columnsCaptionAnimationTable.put("animation_in_duration", new TableInfo.Column("animation_in_duration", "REAL", true, 0));
                _columnsCaptionAnimationTable.put("animation_out_duration", new TableInfo.Column("animation_out_duration", "REAL", true, 0));
                // Both sets are empty with capacity 0 because this table declares no foreign keys
                // and no extra index.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaptionAnimationTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCaptionAnimationTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCaptionAnimationTable = new TableInfo("caption_animation_table", _columnsCaptionAnimationTable, _foreignKeysCaptionAnimationTable, _indicesCaptionAnimationTable);
                final TableInfo _existingCaptionAnimationTable = TableInfo.read(_db, "caption_animation_table");
                if (! _infoCaptionAnimationTable.equals(_existingCaptionAnimationTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_animation_table(com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel).\n"
                            + " Expected:\n" + _infoCaptionAnimationTable + "\n"
                            + " Found:\n" + _existingCaptionAnimationTable);
                }
                // caption_board_table: three not-null columns and no keys or indices beyond the
                // primary key.
                final HashMap<String, TableInfo.Column> _columnsCaptionBoardTable = new HashMap<String, TableInfo.Column>(3);
                _columnsCaptionBoardTable.put("caption_board_id", new TableInfo.Column("caption_board_id", "INTEGER", true, 1));
                _columnsCaptionBoardTable.put("color", new TableInfo.Column("color", "INTEGER", true, 0));
                _columnsCaptionBoardTable.put("board_width", new TableInfo.Column("board_width", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCaptionBoardTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCaptionBoardTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCaptionBoardTable = new TableInfo("caption_board_table", _columnsCaptionBoardTable, _foreignKeysCaptionBoardTable, _indicesCaptionBoardTable);
                final TableInfo _existingCaptionBoardTable = TableInfo.read(_db, "caption_board_table");
                if (! _infoCaptionBoardTable.equals(_existingCaptionBoardTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_board_table(com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel).\n"
                            + " Expected:\n" + _infoCaptionBoardTable + "\n"
                            + " Found:\n" + _existingCaptionBoardTable);
                }
                // material_filter_config_table: filter_config_id as the key and six not-null REAL
                // columns.
                final HashMap<String, TableInfo.Column> _columnsMaterialFilterConfigTable = new HashMap<String, TableInfo.Column>(7);
                _columnsMaterialFilterConfigTable.put("filter_config_id", new TableInfo.Column("filter_config_id", "INTEGER", true, 1));
                _columnsMaterialFilterConfigTable.put("brightness", new TableInfo.Column("brightness", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("contrast", new TableInfo.Column("contrast", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("saturation", new TableInfo.Column("saturation", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("sharpen", new TableInfo.Column("sharpen", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("white_balance", new TableInfo.Column("white_balance", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("exposure", new TableInfo.Column("exposure", "REAL", true, 0));
                // No foreign keys and no extra indices, so this table's shape check rests on its
                // seven columns alone.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialFilterConfigTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMaterialFilterConfigTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMaterialFilterConfigTable = new TableInfo("material_filter_config_table", _columnsMaterialFilterConfigTable, _foreignKeysMaterialFilterConfigTable, _indicesMaterialFilterConfigTable);
                final TableInfo _existingMaterialFilterConfigTable = TableInfo.read(_db, "material_filter_config_table");
                if (! _infoMaterialFilterConfigTable.equals(_existingMaterialFilterConfigTable)) {
                    throw new IllegalStateException("Migration didn't properly handle material_filter_config_table(com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel).\n"
                            + " Expected:\n" + _infoMaterialFilterConfigTable + "\n"
                            + " Found:\n" + _existingMaterialFilterConfigTable);
                }
            }
        }, "c6dee4f9e57177530be691dddffab2bc", "cdd9768c81eacafe0dfe6ca1cfd87ca3");
        // The config is built from the context, the name and the callback above. The factory then
        // produces the helper from it, and that helper is what the database opens through.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // A null name, as used for an in-memory database, makes the framework helper open a
        // database that has no backing file.
        _sqliteConfigBuilder.name(configuration.name);
        // The RoomOpenHelper built above receives the framework's create, upgrade and open events
        // and forwards them to the delegate methods.
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory comes from the configuration, so a different SQLite implementation can be
        // plugged in without changing this method.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking disk work, so this throws on the main thread unless the
        // database was set up to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Chooses between two ways of keeping foreign-key checks from failing partway through:
        // deferring the checks to commit from Lollipop onward, or turning enforcement off on
        // earlier versions.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                // Must run before beginTransaction, because SQLite ignores changes to foreign_keys
                // while a transaction is open.
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Set after beginTransaction because SQLite resets defer_foreign_keys at each
                // commit or rollback. With it on, violations are checked only at commit, when the
                // rows on both sides are already gone.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deletes children before parents. FilterProject and TransferProject reference
            // ResourceProject, ProjectTable and the two effect tables; ResourceProject,
            // caption_table and MusicResProject reference ProjectTable. ProjectTable, FilterTable
            // and TransferTable are therefore emptied only after every table that points at them.
            _db.execSQL("DELETE FROM `FilterProject`");
            _db.execSQL("DELETE FROM `TransferProject`");
            _db.execSQL("DELETE FROM `ResourceProject`");
            _db.execSQL("DELETE FROM `caption_table`");
            _db.execSQL("DELETE FROM `MusicResProject`");
            _db.execSQL("DELETE FROM `ProjectTable`");
            _db.execSQL("DELETE FROM `FilterTable`");
            _db.execSQL("DELETE FROM `TransferTable`");
            // The last three tables declare no foreign keys, so their position in the order does
            // not matter.
            _db.execSQL("DELETE FROM `caption_animation_table`");
            _db.execSQL("DELETE FROM `caption_board_table`");
            _db.execSQL("DELETE FROM `material_filter_config_table`");
            // Marks the clear as committed. If any DELETE threw, this is skipped and
            // endTransaction rolls all the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not a DELETE threw, so the transaction opened above is always
            // closed.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                // Restored only after the transaction has ended, since a change made inside it
                // would be ignored.
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes logged changes back into the main file. The cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller's own
            // transaction is still open around this call. Otherwise it rebuilds the file and
            // releases the freed pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
