package com.pelnemex.wxeditsdk.room.database;

import com.pelnemex.caption.dao.CaptionProjectDao;
import com.pelnemex.caption.dao.CaptionProjectDaoImpl;
import com.pelnemex.caption.dao.FilterProjectDao;
import com.pelnemex.caption.dao.FilterProjectDaoImpl;
import com.pelnemex.caption.dao.FilterTableDao;
import com.pelnemex.edit.room.dao.FilterTableDaoImpl;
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
import com.pelnemex.edit.room.dao.caption.CaptionAttributeDao;
import com.pelnemex.edit.room.dao.caption.CaptionAttributeDaoImpl;
import com.pelnemex.edit.room.dao.caption.CaptionDao;
import com.pelnemex.edit.room.dao.caption.CaptionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the eleven DAOs of this database and supplies the create, drop, open and validation steps
 * for its eleven tables. Each DAO is created on first request and then reused. The field names
 * differ from the DAO types they hold, and each getter is tied to one field by the code. Go by the
 * declared types when moving or renaming fields.
 */
public class ApowerEditDataBase_Impl extends ApowerEditDataBase {
    /**
     * Every DAO field is volatile. A thread that sees a field non-null through the unlocked first
     * check then also sees the object its constructor fully built. Without volatile, the
     * double-checked getters below could hand out a partly initialised DAO.
     */
    private volatile ProjectTableDao filterProjectDao;

    private volatile FilterProjectDao projectDao;

    private volatile FilterTableDao transferDao;

    private volatile TransferTableDao filterDao;

    private volatile TransferProjectDao musicDao;

    private volatile ResourceProjectDao resourceDao;

    private volatile MusicResProjectDao captionBoardDao;

    private volatile CaptionProjectDao materialFilterDao;

    private volatile CaptionDao captionDao;

    private volatile CaptionAttributeDao transferProjectDao;

    private volatile MediaFilterConfigDao captionAnimationDao;

    @Override
    public CaptionAttributeDao getTransferProjectDao() {
        if (transferProjectDao != null) {
            return transferProjectDao;
        } else {
            synchronized(this) {
                // Second check under the lock. Without it, a thread that waited here would replace
                // the instance another thread had just stored, and callers would hold two
                // different DAOs.
                if(transferProjectDao == null) {
                    transferProjectDao = new CaptionAttributeDaoImpl(this);
                }
                return transferProjectDao;
            }
        }
    }

    @Override
    public CaptionDao getCaptionDao() {
        if (captionDao != null) {
            return captionDao;
        } else {
            synchronized(this) {
                if(captionDao == null) {
                    captionDao = new CaptionDaoImpl(this);
                }
                return captionDao;
            }
        }
    }

    @Override
    public CaptionProjectDao getMaterialFilterDao() {
        if (materialFilterDao != null) {
            return materialFilterDao;
        } else {
            synchronized(this) {
                if(materialFilterDao == null) {
                    materialFilterDao = new CaptionProjectDaoImpl(this);
                }
                return materialFilterDao;
            }
        }
    }

    @Override
    public FilterProjectDao getProjectDao() {
        if (projectDao != null) {
            return projectDao;
        } else {
            synchronized(this) {
                if(projectDao == null) {
                    projectDao = new FilterProjectDaoImpl(this);
                }
                return projectDao;
            }
        }
    }

    @Override
    public FilterTableDao getTransferDao() {
        if (transferDao != null) {
            return transferDao;
        } else {
            synchronized(this) {
                if(transferDao == null) {
                    transferDao = new FilterTableDaoImpl(this);
                }
                return transferDao;
            }
        }
    }

    @Override
    public MediaFilterConfigDao getCaptionAnimationDao() {
        if (captionAnimationDao != null) {
            return captionAnimationDao;
        } else {
            synchronized(this) {
                if(captionAnimationDao == null) {
                    captionAnimationDao = new MediaFilterConfigDaoImpl(this);
                }
                return captionAnimationDao;
            }
        }
    }

    @Override
    public MusicResProjectDao getCaptionBoardDao() {
        if (captionBoardDao != null) {
            return captionBoardDao;
        } else {
            synchronized(this) {
                if(captionBoardDao == null) {
                    captionBoardDao = new MusicResProjectDaoImpl(this);
                }
                return captionBoardDao;
            }
        }
    }

    @Override
    public ProjectTableDao getFilterProjectDao() {
        if (filterProjectDao != null) {
            return filterProjectDao;
        } else {
            synchronized(this) {
                if(filterProjectDao == null) {
                    filterProjectDao = new ProjectTableDaoImpl(this);
                }
                return filterProjectDao;
            }
        }
    }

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

    @Override
    public TransferProjectDao getMusicDao() {
        if (musicDao != null) {
            return musicDao;
        } else {
            synchronized(this) {
                if(musicDao == null) {
                    musicDao = new TransferProjectDaoImpl(this);
                }
                return musicDao;
            }
        }
    }

    @Override
    public TransferTableDao getFilterDao() {
        if (filterDao != null) {
            return filterDao;
        } else {
            synchronized(this) {
                if(filterDao == null) {
                    filterDao = new TransferTableDaoImpl(this);
                }
                return filterDao;
            }
        }
    }

    @Override
    protected a.a.b.b.d_2 c() {
        return new a.a.b.b.d_2(this, "ProjectTable","FilterTable","FilterProject","ResourceProject","caption_table","MusicResProject","TransferProject","TransferTable","caption_animation_table","caption_board_table","material_filter_config_table");
    }

    @Override
    protected a.a.b.a.c_2 a(a.a.b.b.a_2 configuration) {
        // The callback is constructed with the argument 8 and followed by two string literals. The
        // first literal is the same value the create step writes into room_master_table, so
        // changing one without the other makes them disagree.
        final a.a.b.b.h _openCallback = new a.a.b.b.h(configuration, new a.a.b.b.h.a_2(8) {
            @Override
            public void a(a.a.b.a.b_2 _db) {
                // Each table keeps a separate unique index on id, even though id is already its
                // INTEGER PRIMARY KEY. The validation step expects these index names exactly, so
                // renaming or removing one here alone makes every open fail.
                _db.b("CREATE TABLE IF NOT EXISTS `ProjectTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_name` TEXT, `create_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `thum_path` TEXT, `aspect_rotio_type` INTEGER NOT NULL)");
                _db.b("CREATE UNIQUE INDEX `index_ProjectTable_id` ON `ProjectTable` (`id`)");
                _db.b("CREATE TABLE IF NOT EXISTS `FilterTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` TEXT, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
                _db.b("CREATE UNIQUE INDEX `index_FilterTable_id` ON `FilterTable` (`id`)");
                // FilterProject declares a foreign key to ResourceProject, which is only created a
                // few statements later. SQLite accepts references to tables that do not exist yet
                // and checks them only when rows are written, so this order is allowed.
                _db.b("CREATE TABLE IF NOT EXISTS `FilterProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `FilterTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.b("CREATE UNIQUE INDEX `index_FilterProject_id` ON `FilterProject` (`id`)");
                _db.b("CREATE  INDEX `index_FilterProject_project_id` ON `FilterProject` (`project_id`)");
                _db.b("CREATE  INDEX `index_FilterProject_effect_id` ON `FilterProject` (`effect_id`)");
                _db.b("CREATE  INDEX `index_FilterProject_resource_id` ON `FilterProject` (`resource_id`)");
                // `index` is an SQL keyword and works as a column name only because it is quoted.
                // Any hand-written query against ResourceProject must quote it the same way.
                _db.b("CREATE TABLE IF NOT EXISTS `ResourceProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `file_path` TEXT, `thum_path` TEXT, `file_type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `video_rotate` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `origin_duration` INTEGER NOT NULL, `material_speed` REAL NOT NULL, `adjust_apply_all` INTEGER NOT NULL, `filter_config_id` INTEGER, `brightness` REAL, `contrast` REAL, `saturation` REAL, `sharpen` REAL, `white_balance` REAL, `exposure` REAL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.b("CREATE UNIQUE INDEX `index_ResourceProject_id` ON `ResourceProject` (`id`)");
                _db.b("CREATE  INDEX `index_ResourceProject_project_id` ON `ResourceProject` (`project_id`)");
                // Here caption_board_id, color, board_width, caption_animation_id and the three
                // animation columns are nullable. The same-named columns in caption_board_table
                // and caption_animation_table are NOT NULL. A caption row may therefore leave them
                // empty.
                _db.b("CREATE TABLE IF NOT EXISTS `caption_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `font_style` TEXT, `text_color` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `scale` REAL NOT NULL, `rotate` REAL NOT NULL, `text` TEXT, `width` REAL NOT NULL, `height` REAL NOT NULL, `center_point` TEXT, `random_uuid` TEXT, `text_alignment` INTEGER NOT NULL, `caption_board_id` INTEGER, `color` INTEGER, `board_width` REAL, `caption_animation_id` INTEGER, `animation_type` INTEGER, `animation_in_duration` REAL, `animation_out_duration` REAL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.b("CREATE UNIQUE INDEX `index_caption_table_id` ON `caption_table` (`id`)");
                _db.b("CREATE  INDEX `index_caption_table_project_id` ON `caption_table` (`project_id`)");
                _db.b("CREATE TABLE IF NOT EXISTS `MusicResProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_index` INTEGER NOT NULL, `file_path` TEXT, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `music_start_time` INTEGER NOT NULL, `music_end_time` INTEGER NOT NULL, `fade_in` INTEGER NOT NULL, `fade_out` INTEGER NOT NULL, `music_volume` INTEGER NOT NULL, `music_name` TEXT, `music_singer` TEXT, `project_id` INTEGER NOT NULL, `origin_duration` INTEGER NOT NULL, `music_speed` REAL NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.b("CREATE UNIQUE INDEX `index_MusicResProject_id` ON `MusicResProject` (`id`)");
                _db.b("CREATE  INDEX `index_MusicResProject_project_id` ON `MusicResProject` (`project_id`)");
                _db.b("CREATE TABLE IF NOT EXISTS `TransferProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `TransferTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.b("CREATE UNIQUE INDEX `index_TransferProject_id` ON `TransferProject` (`id`)");
                _db.b("CREATE  INDEX `index_TransferProject_project_id` ON `TransferProject` (`project_id`)");
                _db.b("CREATE  INDEX `index_TransferProject_effect_id` ON `TransferProject` (`effect_id`)");
                _db.b("CREATE  INDEX `index_TransferProject_resource_id` ON `TransferProject` (`resource_id`)");
                _db.b("CREATE TABLE IF NOT EXISTS `TransferTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` TEXT, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
                _db.b("CREATE UNIQUE INDEX `index_TransferTable_id` ON `TransferTable` (`id`)");
                _db.b("CREATE TABLE IF NOT EXISTS `caption_animation_table` (`caption_animation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_type` INTEGER NOT NULL, `animation_in_duration` REAL NOT NULL, `animation_out_duration` REAL NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS `caption_board_table` (`caption_board_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER NOT NULL, `board_width` REAL NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS `material_filter_config_table` (`filter_config_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brightness` REAL NOT NULL, `contrast` REAL NOT NULL, `saturation` REAL NOT NULL, `sharpen` REAL NOT NULL, `white_balance` REAL NOT NULL, `exposure` REAL NOT NULL)");
                // room_master_table is not dropped by the step below, so it survives a drop and
                // recreate. INSERT OR REPLACE on the fixed id 42 keeps it at one row when this
                // runs again.
                _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c6dee4f9e57177530be691dddffab2bc\")");
            }

            @Override
            public void b(a.a.b.a.b_2 _db) {
                _db.b("DROP TABLE IF EXISTS `ProjectTable`");
                _db.b("DROP TABLE IF EXISTS `FilterTable`");
                _db.b("DROP TABLE IF EXISTS `FilterProject`");
                _db.b("DROP TABLE IF EXISTS `ResourceProject`");
                _db.b("DROP TABLE IF EXISTS `caption_table`");
                _db.b("DROP TABLE IF EXISTS `MusicResProject`");
                _db.b("DROP TABLE IF EXISTS `TransferProject`");
                _db.b("DROP TABLE IF EXISTS `TransferTable`");
                _db.b("DROP TABLE IF EXISTS `caption_animation_table`");
                _db.b("DROP TABLE IF EXISTS `caption_board_table`");
                _db.b("DROP TABLE IF EXISTS `material_filter_config_table`");
            }

            @Override
            protected void c(a.a.b.a.b_2 _db) {
                if (ApowerEditDataBase_Impl.this.f_3 != null) {
                    for (int _i = 0, _size = ApowerEditDataBase_Impl.this.f_3.size(); _i < _size; _i++) {
                        ((a.a.b.b.f.b_2) ApowerEditDataBase_Impl.this.f_3.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(a.a.b.a.b_2 _db) {
                ApowerEditDataBase_Impl.this.a_4 = _db;
                // With enforcement on and every action NO ACTION, a ProjectTable row cannot be
                // deleted or re-keyed while FilterProject, ResourceProject, caption_table,
                // MusicResProject or TransferProject rows point at it. The same holds for
                // FilterTable, TransferTable and ResourceProject rows referenced from
                // FilterProject or TransferProject. Delete child rows first.
                _db.b("PRAGMA foreign_keys = ON");
                ApowerEditDataBase_Impl.this.a(_db);
                if (ApowerEditDataBase_Impl.this.f_3 != null) {
                    for (int _i = 0, _size = ApowerEditDataBase_Impl.this.f_3.size(); _i < _size; _i++) {
                        ((a.a.b.b.f.b_2) ApowerEditDataBase_Impl.this.f_3.get(_i)).b(_db);
                    }
                }
            }

            // Checks each table found on disk against the expected columns, foreign keys and indices.
            @Override
            protected void e(a.a.b.a.b_2 _db) {
                // Each expected column is given as name, declared type, a flag and a number. The
                // flag is true exactly for columns declared NOT NULL in the create step;
                // project_name is plain TEXT, so false. The number is 1 only for the primary key
                // column. The map's initial size equals the column count, here 7.
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsProjectTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(7);
                _columnsProjectTable.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsProjectTable.put("project_name", new a.a.b.b.l.a_2.a_3("project_name", "TEXT", false, 0));
                _columnsProjectTable.put("create_time", new a.a.b.b.l.a_2.a_3("create_time", "INTEGER", true, 0));
                _columnsProjectTable.put("last_time", new a.a.b.b.l.a_2.a_3("last_time", "INTEGER", true, 0));
                _columnsProjectTable.put("duration", new a.a.b.b.l.a_2.a_3("duration", "INTEGER", true, 0));
                _columnsProjectTable.put("thum_path", new a.a.b.b.l.a_2.a_3("thum_path", "TEXT", false, 0));
                _columnsProjectTable.put("aspect_rotio_type", new a.a.b.b.l.a_2.a_3("aspect_rotio_type", "INTEGER", true, 0));
                // ProjectTable declares no foreign keys, so its expected set is empty.
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysProjectTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesProjectTable = new HashSet<a.a.b.b.l.a_2.d_2>(1);
                // The second argument is true for the unique id index and false for the plain
                // indices on foreign-key columns. This matches CREATE UNIQUE INDEX versus CREATE
                // INDEX in the create step.
                _indicesProjectTable.add(new a.a.b.b.l.a_2.d_2("index_ProjectTable_id", true, Arrays.asList("id")));
                final a.a.b.b.l.a_2 _infoProjectTable = new a.a.b.b.l.a_2("ProjectTable", _columnsProjectTable, _foreignKeysProjectTable, _indicesProjectTable);
                // Reads the table as it exists in _db and compares it with the expected
                // description. Any difference in columns, foreign keys or indices throws
                // IllegalStateException carrying both. Opening then stops instead of running
                // against a table whose shape differs from these declarations.
                final a.a.b.b.l.a_2 _existingProjectTable = a.a.b.b.l.a_2.a(_db, "ProjectTable");
                if (! _infoProjectTable.equals(_existingProjectTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ProjectTable(com.pelnemex.wxeditsdk.room.bean.ProjectTable).\n"
                            + " Expected:\n" + _infoProjectTable + "\n"
                            + " Found:\n" + _existingProjectTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsFilterTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(9);
                _columnsFilterTable.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsFilterTable.put("save_path", new a.a.b.b.l.a_2.a_3("save_path", "TEXT", false, 0));
                _columnsFilterTable.put("effect_enum", new a.a.b.b.l.a_2.a_3("effect_enum", "TEXT", false, 0));
                _columnsFilterTable.put("effect_name", new a.a.b.b.l.a_2.a_3("effect_name", "TEXT", false, 0));
                _columnsFilterTable.put("effect_name_res_id", new a.a.b.b.l.a_2.a_3("effect_name_res_id", "INTEGER", true, 0));
                _columnsFilterTable.put("down_url", new a.a.b.b.l.a_2.a_3("down_url", "TEXT", false, 0));
                _columnsFilterTable.put("create_time", new a.a.b.b.l.a_2.a_3("create_time", "INTEGER", true, 0));
                _columnsFilterTable.put("download_time", new a.a.b.b.l.a_2.a_3("download_time", "INTEGER", true, 0));
                _columnsFilterTable.put("back_column", new a.a.b.b.l.a_2.a_3("back_column", "TEXT", false, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysFilterTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesFilterTable = new HashSet<a.a.b.b.l.a_2.d_2>(1);
                _indicesFilterTable.add(new a.a.b.b.l.a_2.d_2("index_FilterTable_id", true, Arrays.asList("id")));
                final a.a.b.b.l.a_2 _infoFilterTable = new a.a.b.b.l.a_2("FilterTable", _columnsFilterTable, _foreignKeysFilterTable, _indicesFilterTable);
                final a.a.b.b.l.a_2 _existingFilterTable = a.a.b.b.l.a_2.a(_db, "FilterTable");
                if (! _infoFilterTable.equals(_existingFilterTable)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterTable(com.pelnemex.wxeditsdk.room.bean.FilterTable).\n"
                            + " Expected:\n" + _infoFilterTable + "\n"
                            + " Found:\n" + _existingFilterTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsFilterProject = new HashMap<String, a.a.b.b.l.a_2.a_3>(4);
                _columnsFilterProject.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsFilterProject.put("project_id", new a.a.b.b.l.a_2.a_3("project_id", "INTEGER", true, 0));
                _columnsFilterProject.put("effect_id", new a.a.b.b.l.a_2.a_3("effect_id", "INTEGER", true, 0));
                _columnsFilterProject.put("resource_id", new a.a.b.b.l.a_2.a_3("resource_id", "INTEGER", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysFilterProject = new HashSet<a.a.b.b.l.a_2.b_2>(3);
                // These three foreign keys must match the FilterProject CREATE statement one for
                // one, including both NO ACTION actions. TransferProject below has the same shape,
                // pointing at TransferTable instead of FilterTable.
                _foreignKeysFilterProject.add(new a.a.b.b.l.a_2.b_2("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysFilterProject.add(new a.a.b.b.l.a_2.b_2("FilterTable", "NO ACTION", "NO ACTION", Arrays.asList("effect_id"), Arrays.asList("id")));
                _foreignKeysFilterProject.add(new a.a.b.b.l.a_2.b_2("ResourceProject", "NO ACTION", "NO ACTION", Arrays.asList("resource_id"), Arrays.asList("id")));
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesFilterProject = new HashSet<a.a.b.b.l.a_2.d_2>(4);
                _indicesFilterProject.add(new a.a.b.b.l.a_2.d_2("index_FilterProject_id", true, Arrays.asList("id")));
                _indicesFilterProject.add(new a.a.b.b.l.a_2.d_2("index_FilterProject_project_id", false, Arrays.asList("project_id")));
                _indicesFilterProject.add(new a.a.b.b.l.a_2.d_2("index_FilterProject_effect_id", false, Arrays.asList("effect_id")));
                _indicesFilterProject.add(new a.a.b.b.l.a_2.d_2("index_FilterProject_resource_id", false, Arrays.asList("resource_id")));
                final a.a.b.b.l.a_2 _infoFilterProject = new a.a.b.b.l.a_2("FilterProject", _columnsFilterProject, _foreignKeysFilterProject, _indicesFilterProject);
                final a.a.b.b.l.a_2 _existingFilterProject = a.a.b.b.l.a_2.a(_db, "FilterProject");
                if (! _infoFilterProject.equals(_existingFilterProject)) {
                    throw new IllegalStateException("Migration didn't properly handle FilterProject(com.pelnemex.wxeditsdk.room.bean.FilterProject).\n"
                            + " Expected:\n" + _infoFilterProject + "\n"
                            + " Found:\n" + _existingFilterProject);
                }
                // ResourceProject has 19 columns. The six filter columns at the end are nullable
                // here, while their namesakes in material_filter_config_table are NOT NULL. Adding
                // a column means changing the CREATE statement, these entries and the count
                // together.
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsResourceProject = new HashMap<String, a.a.b.b.l.a_2.a_3>(19);
                _columnsResourceProject.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsResourceProject.put("index", new a.a.b.b.l.a_2.a_3("index", "INTEGER", true, 0));
                _columnsResourceProject.put("file_path", new a.a.b.b.l.a_2.a_3("file_path", "TEXT", false, 0));
                _columnsResourceProject.put("thum_path", new a.a.b.b.l.a_2.a_3("thum_path", "TEXT", false, 0));
                _columnsResourceProject.put("file_type", new a.a.b.b.l.a_2.a_3("file_type", "INTEGER", true, 0));
                _columnsResourceProject.put("duration", new a.a.b.b.l.a_2.a_3("duration", "INTEGER", true, 0));
                _columnsResourceProject.put("video_start_time", new a.a.b.b.l.a_2.a_3("video_start_time", "INTEGER", true, 0));
                _columnsResourceProject.put("video_rotate", new a.a.b.b.l.a_2.a_3("video_rotate", "INTEGER", true, 0));
                _columnsResourceProject.put("project_id", new a.a.b.b.l.a_2.a_3("project_id", "INTEGER", true, 0));
                _columnsResourceProject.put("origin_duration", new a.a.b.b.l.a_2.a_3("origin_duration", "INTEGER", true, 0));
                _columnsResourceProject.put("material_speed", new a.a.b.b.l.a_2.a_3("material_speed", "REAL", true, 0));
                _columnsResourceProject.put("adjust_apply_all", new a.a.b.b.l.a_2.a_3("adjust_apply_all", "INTEGER", true, 0));
                _columnsResourceProject.put("filter_config_id", new a.a.b.b.l.a_2.a_3("filter_config_id", "INTEGER", false, 0));
                _columnsResourceProject.put("brightness", new a.a.b.b.l.a_2.a_3("brightness", "REAL", false, 0));
                _columnsResourceProject.put("contrast", new a.a.b.b.l.a_2.a_3("contrast", "REAL", false, 0));
                _columnsResourceProject.put("saturation", new a.a.b.b.l.a_2.a_3("saturation", "REAL", false, 0));
                _columnsResourceProject.put("sharpen", new a.a.b.b.l.a_2.a_3("sharpen", "REAL", false, 0));
                _columnsResourceProject.put("white_balance", new a.a.b.b.l.a_2.a_3("white_balance", "REAL", false, 0));
                _columnsResourceProject.put("exposure", new a.a.b.b.l.a_2.a_3("exposure", "REAL", false, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysResourceProject = new HashSet<a.a.b.b.l.a_2.b_2>(1);
                _foreignKeysResourceProject.add(new a.a.b.b.l.a_2.b_2("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesResourceProject = new HashSet<a.a.b.b.l.a_2.d_2>(2);
                _indicesResourceProject.add(new a.a.b.b.l.a_2.d_2("index_ResourceProject_id", true, Arrays.asList("id")));
                _indicesResourceProject.add(new a.a.b.b.l.a_2.d_2("index_ResourceProject_project_id", false, Arrays.asList("project_id")));
                final a.a.b.b.l.a_2 _infoResourceProject = new a.a.b.b.l.a_2("ResourceProject", _columnsResourceProject, _foreignKeysResourceProject, _indicesResourceProject);
                final a.a.b.b.l.a_2 _existingResourceProject = a.a.b.b.l.a_2.a(_db, "ResourceProject");
                if (! _infoResourceProject.equals(_existingResourceProject)) {
                    throw new IllegalStateException("Migration didn't properly handle ResourceProject(com.pelnemex.wxeditsdk.room.bean.ResourceProject).\n"
                            + " Expected:\n" + _infoResourceProject + "\n"
                            + " Found:\n" + _existingResourceProject);
                }
                // caption_table has 21 columns. Keep this count, its CREATE statement and the
                // entries below in step when adding or removing one, or every open throws.
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsCaptionTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(21);
                _columnsCaptionTable.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsCaptionTable.put("project_id", new a.a.b.b.l.a_2.a_3("project_id", "INTEGER", true, 0));
                _columnsCaptionTable.put("font_style", new a.a.b.b.l.a_2.a_3("font_style", "TEXT", false, 0));
                _columnsCaptionTable.put("text_color", new a.a.b.b.l.a_2.a_3("text_color", "INTEGER", true, 0));
                _columnsCaptionTable.put("duration", new a.a.b.b.l.a_2.a_3("duration", "INTEGER", true, 0));
                _columnsCaptionTable.put("video_start_time", new a.a.b.b.l.a_2.a_3("video_start_time", "INTEGER", true, 0));
                _columnsCaptionTable.put("scale", new a.a.b.b.l.a_2.a_3("scale", "REAL", true, 0));
                _columnsCaptionTable.put("rotate", new a.a.b.b.l.a_2.a_3("rotate", "REAL", true, 0));
                _columnsCaptionTable.put("text", new a.a.b.b.l.a_2.a_3("text", "TEXT", false, 0));
                _columnsCaptionTable.put("width", new a.a.b.b.l.a_2.a_3("width", "REAL", true, 0));
                _columnsCaptionTable.put("height", new a.a.b.b.l.a_2.a_3("height", "REAL", true, 0));
                _columnsCaptionTable.put("center_point", new a.a.b.b.l.a_2.a_3("center_point", "TEXT", false, 0));
                _columnsCaptionTable.put("random_uuid", new a.a.b.b.l.a_2.a_3("random_uuid", "TEXT", false, 0));
                _columnsCaptionTable.put("text_alignment", new a.a.b.b.l.a_2.a_3("text_alignment", "INTEGER", true, 0));
                _columnsCaptionTable.put("caption_board_id", new a.a.b.b.l.a_2.a_3("caption_board_id", "INTEGER", false, 0));
                _columnsCaptionTable.put("color", new a.a.b.b.l.a_2.a_3("color", "INTEGER", false, 0));
                _columnsCaptionTable.put("board_width", new a.a.b.b.l.a_2.a_3("board_width", "REAL", false, 0));
                _columnsCaptionTable.put("caption_animation_id", new a.a.b.b.l.a_2.a_3("caption_animation_id", "INTEGER", false, 0));
                _columnsCaptionTable.put("animation_type", new a.a.b.b.l.a_2.a_3("animation_type", "INTEGER", false, 0));
                _columnsCaptionTable.put("animation_in_duration", new a.a.b.b.l.a_2.a_3("animation_in_duration", "REAL", false, 0));
                _columnsCaptionTable.put("animation_out_duration", new a.a.b.b.l.a_2.a_3("animation_out_duration", "REAL", false, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysCaptionTable = new HashSet<a.a.b.b.l.a_2.b_2>(1);
                _foreignKeysCaptionTable.add(new a.a.b.b.l.a_2.b_2("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesCaptionTable = new HashSet<a.a.b.b.l.a_2.d_2>(2);
                _indicesCaptionTable.add(new a.a.b.b.l.a_2.d_2("index_caption_table_id", true, Arrays.asList("id")));
                _indicesCaptionTable.add(new a.a.b.b.l.a_2.d_2("index_caption_table_project_id", false, Arrays.asList("project_id")));
                final a.a.b.b.l.a_2 _infoCaptionTable = new a.a.b.b.l.a_2("caption_table", _columnsCaptionTable, _foreignKeysCaptionTable, _indicesCaptionTable);
                final a.a.b.b.l.a_2 _existingCaptionTable = a.a.b.b.l.a_2.a(_db, "caption_table");
                if (! _infoCaptionTable.equals(_existingCaptionTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_table(com.pelnemex.wxeditsdk.room.bean.CaptionProject).\n"
                            + " Expected:\n" + _infoCaptionTable + "\n"
                            + " Found:\n" + _existingCaptionTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsMusicResProject = new HashMap<String, a.a.b.b.l.a_2.a_3>(15);
                _columnsMusicResProject.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsMusicResProject.put("music_index", new a.a.b.b.l.a_2.a_3("music_index", "INTEGER", true, 0));
                _columnsMusicResProject.put("file_path", new a.a.b.b.l.a_2.a_3("file_path", "TEXT", false, 0));
                _columnsMusicResProject.put("duration", new a.a.b.b.l.a_2.a_3("duration", "INTEGER", true, 0));
                _columnsMusicResProject.put("video_start_time", new a.a.b.b.l.a_2.a_3("video_start_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_start_time", new a.a.b.b.l.a_2.a_3("music_start_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_end_time", new a.a.b.b.l.a_2.a_3("music_end_time", "INTEGER", true, 0));
                _columnsMusicResProject.put("fade_in", new a.a.b.b.l.a_2.a_3("fade_in", "INTEGER", true, 0));
                _columnsMusicResProject.put("fade_out", new a.a.b.b.l.a_2.a_3("fade_out", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_volume", new a.a.b.b.l.a_2.a_3("music_volume", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_name", new a.a.b.b.l.a_2.a_3("music_name", "TEXT", false, 0));
                _columnsMusicResProject.put("music_singer", new a.a.b.b.l.a_2.a_3("music_singer", "TEXT", false, 0));
                _columnsMusicResProject.put("project_id", new a.a.b.b.l.a_2.a_3("project_id", "INTEGER", true, 0));
                _columnsMusicResProject.put("origin_duration", new a.a.b.b.l.a_2.a_3("origin_duration", "INTEGER", true, 0));
                _columnsMusicResProject.put("music_speed", new a.a.b.b.l.a_2.a_3("music_speed", "REAL", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysMusicResProject = new HashSet<a.a.b.b.l.a_2.b_2>(1);
                _foreignKeysMusicResProject.add(new a.a.b.b.l.a_2.b_2("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesMusicResProject = new HashSet<a.a.b.b.l.a_2.d_2>(2);
                _indicesMusicResProject.add(new a.a.b.b.l.a_2.d_2("index_MusicResProject_id", true, Arrays.asList("id")));
                _indicesMusicResProject.add(new a.a.b.b.l.a_2.d_2("index_MusicResProject_project_id", false, Arrays.asList("project_id")));
                final a.a.b.b.l.a_2 _infoMusicResProject = new a.a.b.b.l.a_2("MusicResProject", _columnsMusicResProject, _foreignKeysMusicResProject, _indicesMusicResProject);
                final a.a.b.b.l.a_2 _existingMusicResProject = a.a.b.b.l.a_2.a(_db, "MusicResProject");
                if (! _infoMusicResProject.equals(_existingMusicResProject)) {
                    throw new IllegalStateException("Migration didn't properly handle MusicResProject(com.pelnemex.wxeditsdk.room.bean.MusicResProject).\n"
                            + " Expected:\n" + _infoMusicResProject + "\n"
                            + " Found:\n" + _existingMusicResProject);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsTransferProject = new HashMap<String, a.a.b.b.l.a_2.a_3>(4);
                _columnsTransferProject.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsTransferProject.put("project_id", new a.a.b.b.l.a_2.a_3("project_id", "INTEGER", true, 0));
                _columnsTransferProject.put("effect_id", new a.a.b.b.l.a_2.a_3("effect_id", "INTEGER", true, 0));
                _columnsTransferProject.put("resource_id", new a.a.b.b.l.a_2.a_3("resource_id", "INTEGER", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysTransferProject = new HashSet<a.a.b.b.l.a_2.b_2>(3);
                _foreignKeysTransferProject.add(new a.a.b.b.l.a_2.b_2("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysTransferProject.add(new a.a.b.b.l.a_2.b_2("TransferTable", "NO ACTION", "NO ACTION", Arrays.asList("effect_id"), Arrays.asList("id")));
                _foreignKeysTransferProject.add(new a.a.b.b.l.a_2.b_2("ResourceProject", "NO ACTION", "NO ACTION", Arrays.asList("resource_id"), Arrays.asList("id")));
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesTransferProject = new HashSet<a.a.b.b.l.a_2.d_2>(4);
                _indicesTransferProject.add(new a.a.b.b.l.a_2.d_2("index_TransferProject_id", true, Arrays.asList("id")));
                _indicesTransferProject.add(new a.a.b.b.l.a_2.d_2("index_TransferProject_project_id", false, Arrays.asList("project_id")));
                _indicesTransferProject.add(new a.a.b.b.l.a_2.d_2("index_TransferProject_effect_id", false, Arrays.asList("effect_id")));
                _indicesTransferProject.add(new a.a.b.b.l.a_2.d_2("index_TransferProject_resource_id", false, Arrays.asList("resource_id")));
                final a.a.b.b.l.a_2 _infoTransferProject = new a.a.b.b.l.a_2("TransferProject", _columnsTransferProject, _foreignKeysTransferProject, _indicesTransferProject);
                final a.a.b.b.l.a_2 _existingTransferProject = a.a.b.b.l.a_2.a(_db, "TransferProject");
                if (! _infoTransferProject.equals(_existingTransferProject)) {
                    throw new IllegalStateException("Migration didn't properly handle TransferProject(com.pelnemex.wxeditsdk.room.bean.TransferProject).\n"
                            + " Expected:\n" + _infoTransferProject + "\n"
                            + " Found:\n" + _existingTransferProject);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsTransferTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(9);
                _columnsTransferTable.put("id", new a.a.b.b.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsTransferTable.put("save_path", new a.a.b.b.l.a_2.a_3("save_path", "TEXT", false, 0));
                _columnsTransferTable.put("effect_enum", new a.a.b.b.l.a_2.a_3("effect_enum", "TEXT", false, 0));
                _columnsTransferTable.put("effect_name", new a.a.b.b.l.a_2.a_3("effect_name", "TEXT", false, 0));
                _columnsTransferTable.put("effect_name_res_id", new a.a.b.b.l.a_2.a_3("effect_name_res_id", "INTEGER", true, 0));
                _columnsTransferTable.put("down_url", new a.a.b.b.l.a_2.a_3("down_url", "TEXT", false, 0));
                _columnsTransferTable.put("create_time", new a.a.b.b.l.a_2.a_3("create_time", "INTEGER", true, 0));
                _columnsTransferTable.put("download_time", new a.a.b.b.l.a_2.a_3("download_time", "INTEGER", true, 0));
                _columnsTransferTable.put("back_column", new a.a.b.b.l.a_2.a_3("back_column", "TEXT", false, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysTransferTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesTransferTable = new HashSet<a.a.b.b.l.a_2.d_2>(1);
                _indicesTransferTable.add(new a.a.b.b.l.a_2.d_2("index_TransferTable_id", true, Arrays.asList("id")));
                final a.a.b.b.l.a_2 _infoTransferTable = new a.a.b.b.l.a_2("TransferTable", _columnsTransferTable, _foreignKeysTransferTable, _indicesTransferTable);
                final a.a.b.b.l.a_2 _existingTransferTable = a.a.b.b.l.a_2.a(_db, "TransferTable");
                if (! _infoTransferTable.equals(_existingTransferTable)) {
                    throw new IllegalStateException("Migration didn't properly handle TransferTable(com.pelnemex.wxeditsdk.room.bean.TransferTable).\n"
                            + " Expected:\n" + _infoTransferTable + "\n"
                            + " Found:\n" + _existingTransferTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsCaptionAnimationTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(4);
                _columnsCaptionAnimationTable.put("caption_animation_id", new a.a.b.b.l.a_2.a_3("caption_animation_id", "INTEGER", true, 1));
                _columnsCaptionAnimationTable.put("animation_type", new a.a.b.b.l.a_2.a_3("animation_type", "INTEGER", true, 0));
                _columnsCaptionAnimationTable.put("animation_in_duration", new a.a.b.b.l.a_2.a_3("animation_in_duration", "REAL", true, 0));
                _columnsCaptionAnimationTable.put("animation_out_duration", new a.a.b.b.l.a_2.a_3("animation_out_duration", "REAL", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysCaptionAnimationTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                // caption_animation_table, caption_board_table and material_filter_config_table
                // were created with no indices and no foreign keys, so both expected sets stay
                // empty. Their primary keys are caption_animation_id, caption_board_id and
                // filter_config_id rather than id.
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesCaptionAnimationTable = new HashSet<a.a.b.b.l.a_2.d_2>(0);
                final a.a.b.b.l.a_2 _infoCaptionAnimationTable = new a.a.b.b.l.a_2("caption_animation_table", _columnsCaptionAnimationTable, _foreignKeysCaptionAnimationTable, _indicesCaptionAnimationTable);
                final a.a.b.b.l.a_2 _existingCaptionAnimationTable = a.a.b.b.l.a_2.a(_db, "caption_animation_table");
                if (! _infoCaptionAnimationTable.equals(_existingCaptionAnimationTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_animation_table(com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel).\n"
                            + " Expected:\n" + _infoCaptionAnimationTable + "\n"
                            + " Found:\n" + _existingCaptionAnimationTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsCaptionBoardTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(3);
                _columnsCaptionBoardTable.put("caption_board_id", new a.a.b.b.l.a_2.a_3("caption_board_id", "INTEGER", true, 1));
                _columnsCaptionBoardTable.put("color", new a.a.b.b.l.a_2.a_3("color", "INTEGER", true, 0));
                _columnsCaptionBoardTable.put("board_width", new a.a.b.b.l.a_2.a_3("board_width", "REAL", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysCaptionBoardTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesCaptionBoardTable = new HashSet<a.a.b.b.l.a_2.d_2>(0);
                final a.a.b.b.l.a_2 _infoCaptionBoardTable = new a.a.b.b.l.a_2("caption_board_table", _columnsCaptionBoardTable, _foreignKeysCaptionBoardTable, _indicesCaptionBoardTable);
                final a.a.b.b.l.a_2 _existingCaptionBoardTable = a.a.b.b.l.a_2.a(_db, "caption_board_table");
                if (! _infoCaptionBoardTable.equals(_existingCaptionBoardTable)) {
                    throw new IllegalStateException("Migration didn't properly handle caption_board_table(com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel).\n"
                            + " Expected:\n" + _infoCaptionBoardTable + "\n"
                            + " Found:\n" + _existingCaptionBoardTable);
                }
                final HashMap<String, a.a.b.b.l.a_2.a_3> _columnsMaterialFilterConfigTable = new HashMap<String, a.a.b.b.l.a_2.a_3>(7);
                _columnsMaterialFilterConfigTable.put("filter_config_id", new a.a.b.b.l.a_2.a_3("filter_config_id", "INTEGER", true, 1));
                _columnsMaterialFilterConfigTable.put("brightness", new a.a.b.b.l.a_2.a_3("brightness", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("contrast", new a.a.b.b.l.a_2.a_3("contrast", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("saturation", new a.a.b.b.l.a_2.a_3("saturation", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("sharpen", new a.a.b.b.l.a_2.a_3("sharpen", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("white_balance", new a.a.b.b.l.a_2.a_3("white_balance", "REAL", true, 0));
                _columnsMaterialFilterConfigTable.put("exposure", new a.a.b.b.l.a_2.a_3("exposure", "REAL", true, 0));
                final HashSet<a.a.b.b.l.a_2.b_2> _foreignKeysMaterialFilterConfigTable = new HashSet<a.a.b.b.l.a_2.b_2>(0);
                final HashSet<a.a.b.b.l.a_2.d_2> _indicesMaterialFilterConfigTable = new HashSet<a.a.b.b.l.a_2.d_2>(0);
                final a.a.b.b.l.a_2 _infoMaterialFilterConfigTable = new a.a.b.b.l.a_2("material_filter_config_table", _columnsMaterialFilterConfigTable, _foreignKeysMaterialFilterConfigTable, _indicesMaterialFilterConfigTable);
                final a.a.b.b.l.a_2 _existingMaterialFilterConfigTable = a.a.b.b.l.a_2.a(_db, "material_filter_config_table");
                if (! _infoMaterialFilterConfigTable.equals(_existingMaterialFilterConfigTable)) {
                    throw new IllegalStateException("Migration didn't properly handle material_filter_config_table(com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel).\n"
                            + " Expected:\n" + _infoMaterialFilterConfigTable + "\n"
                            + " Found:\n" + _existingMaterialFilterConfigTable);
                }
            }
        }, "c6dee4f9e57177530be691dddffab2bc", "cdd9768c81eacafe0dfe6ca1cfd87ca3");
        // The config is built from configuration.b, configuration.c and the callback above.
        // configuration.a then produces the helper from it, and that helper is what the database
        // opens through.
        final a.a.b.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.a.b.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.a(configuration.c);
        _sqliteConfigBuilder.a(_openCallback);
        final a.a.b.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final a.a.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }
}
