/*
 * Defines a Room database of seven tables, creates them on a new file, checks their layout after a
 * migration, and hands out one lazily built DAO per table. RoomOpenHelper drives the lifecycle. On
 * a new file it calls createAllTables and then onCreate. On each open it calls onOpen, which
 * stores the connection, turns on foreign key checks and starts the invalidation tracker. After a
 * version change it calls validateMigration. ProjectTable is the parent of the resource, music,
 * filter-link and transfer-link tables, and the two link tables also point at ResourceProject.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.pelnemex.beecut.room.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelnemex.beecut.room.dao.FilterProjectDao;
import com.pelnemex.beecut.room.dao.FilterProjectDao_Impl;
import com.pelnemex.beecut.room.dao.FilterTableDao;
import com.pelnemex.beecut.room.dao.FilterTableDao_Impl;
import com.pelnemex.beecut.room.dao.MusicResProjectDao;
import com.pelnemex.beecut.room.dao.MusicResProjectDao_Impl;
import com.pelnemex.beecut.room.dao.ProjectTableDao;
import com.pelnemex.beecut.room.dao.ProjectTableDao_Impl;
import com.pelnemex.beecut.room.dao.ResourceProjectDao;
import com.pelnemex.beecut.room.dao.ResourceProjectDao_Impl;
import com.pelnemex.beecut.room.dao.TransferProjectDao;
import com.pelnemex.beecut.room.dao.TransferProjectDao_Impl;
import com.pelnemex.beecut.room.dao.TransferTableDao;
import com.pelnemex.beecut.room.dao.TransferTableDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class. The schema callbacks and all seven DAO getters share this instance, and
 * each DAO receives it as its constructor argument.
 */
public class ApowerEditDataBase_Impl extends ApowerEditDataBase {
  /**
   * Cached DAO instances, null until their getter is first called. They are volatile so that the
   * unlocked null check in a getter sees an object fully built by another thread.
   */
  private volatile ProjectTableDao _projectTableDao;

  private volatile FilterProjectDao _filterProjectDao;

  private volatile FilterTableDao _filterTableDao;

  private volatile TransferTableDao _transferTableDao;

  private volatile TransferProjectDao _transferProjectDao;

  private volatile ResourceProjectDao _resourceProjectDao;

  private volatile MusicResProjectDao _musicResProjectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets the schema version to 2. The first hash string passed after the delegate is
    // the same value that createAllTables writes into room_master_table, and RoomOpenHelper
    // compares it with the stored value when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Called by RoomOpenHelper when the file has no schema yet. AUTOINCREMENT makes SQLite
        // never reuse the id of a deleted row, so a stale id kept elsewhere cannot point at a
        // newer row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_name` TEXT, `create_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `thum_path` TEXT, `aspect_rotio_type` INTEGER NOT NULL)");
        // This unique index sits on a column that is already the primary key. validateMigration
        // expects an index with this exact name, so removing it here without removing it there
        // would make every later migration check fail.
        _db.execSQL("CREATE UNIQUE INDEX `index_ProjectTable_id` ON `ProjectTable` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` INTEGER NOT NULL, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_FilterTable_id` ON `FilterTable` (`id`)");
        // Each FilterProject row links one project, one FilterTable effect and one resource. NO
        // ACTION means that, once onOpen has turned foreign keys on, deleting a parent row that
        // still has children fails when the statement ends, or at commit if checks are deferred.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilterProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `FilterTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX `index_FilterProject_id` ON `FilterProject` (`id`)");
        // Non-unique indexes on each foreign key column let lookups by project, effect or
        // resource, and SQLite's parent-side constraint checks, avoid full table scans.
        _db.execSQL("CREATE  INDEX `index_FilterProject_project_id` ON `FilterProject` (`project_id`)");
        _db.execSQL("CREATE  INDEX `index_FilterProject_effect_id` ON `FilterProject` (`effect_id`)");
        _db.execSQL("CREATE  INDEX `index_FilterProject_resource_id` ON `FilterProject` (`resource_id`)");
        // ResourceProject is created after FilterProject even though FilterProject references it.
        // SQLite resolves foreign key targets when rows are written, not when a table is created,
        // so the creation order here does not matter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `file_path` TEXT, `thum_path` TEXT, `file_type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `video_rotate` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX `index_ResourceProject_id` ON `ResourceProject` (`id`)");
        _db.execSQL("CREATE  INDEX `index_ResourceProject_project_id` ON `ResourceProject` (`project_id`)");
        // Music rows carry only a project link. Unlike the filter and transfer links, they do not
        // reference a resource.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicResProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_index` INTEGER NOT NULL, `file_path` TEXT, `duration` INTEGER NOT NULL, `video_start_time` INTEGER NOT NULL, `music_start_time` INTEGER NOT NULL, `music_end_time` INTEGER NOT NULL, `fade_in` INTEGER NOT NULL, `fade_out` INTEGER NOT NULL, `music_volume` INTEGER NOT NULL, `music_name` TEXT, `music_singer` TEXT, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX `index_MusicResProject_id` ON `MusicResProject` (`id`)");
        _db.execSQL("CREATE  INDEX `index_MusicResProject_project_id` ON `MusicResProject` (`project_id`)");
        // Same shape as FilterProject, except that effect_id points at TransferTable instead of
        // FilterTable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `ProjectTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`effect_id`) REFERENCES `TransferTable`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`resource_id`) REFERENCES `ResourceProject`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX `index_TransferProject_id` ON `TransferProject` (`id`)");
        _db.execSQL("CREATE  INDEX `index_TransferProject_project_id` ON `TransferProject` (`project_id`)");
        _db.execSQL("CREATE  INDEX `index_TransferProject_effect_id` ON `TransferProject` (`effect_id`)");
        _db.execSQL("CREATE  INDEX `index_TransferProject_resource_id` ON `TransferProject` (`resource_id`)");
        // TransferTable has exactly the same columns as FilterTable. The two are still kept as
        // separate tables, each with its own ids and link table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransferTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT, `effect_enum` INTEGER NOT NULL, `effect_name` TEXT, `effect_name_res_id` INTEGER NOT NULL, `down_url` TEXT, `create_time` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `back_column` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_TransferTable_id` ON `TransferTable` (`id`)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the hash, so running
        // this again overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6c6f815c37b50ec6c06c743d7e47ece7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data tables are dropped. SQLite removes each table's indexes along with it, and
        // room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `ProjectTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FilterTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FilterProject`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceProject`");
        _db.execSQL("DROP TABLE IF EXISTS `MusicResProject`");
        _db.execSQL("DROP TABLE IF EXISTS `TransferProject`");
        _db.execSQL("DROP TABLE IF EXISTS `TransferTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to callbacks registered when the database was built, in their list order. The
        // null check covers the case where no list exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored on the database object before the callbacks run, so any code
        // they trigger sees the database as open.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker, so that writes to them notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, builds the expected layout and compares it with what TableInfo.read
        // finds in the file. Any difference in columns, types, nullability, primary key position,
        // foreign keys or indexes throws, which stops the open; the exception message shows both
        // layouts. In Column("id", "INTEGER", true, 1), true means NOT NULL and 1 means first
        // primary key column; 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsProjectTable = new HashMap<String, TableInfo.Column>(7);
        _columnsProjectTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProjectTable.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0));
        _columnsProjectTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsProjectTable.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0));
        _columnsProjectTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsProjectTable.put("thum_path", new TableInfo.Column("thum_path", "TEXT", false, 0));
        _columnsProjectTable.put("aspect_rotio_type", new TableInfo.Column("aspect_rotio_type", "INTEGER", true, 0));
        // The set is empty because ProjectTable has no foreign keys, so the table in the file must
        // not have any either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectTable = new HashSet<TableInfo.Index>(1);
        _indicesProjectTable.add(new TableInfo.Index("index_ProjectTable_id", true, Arrays.asList("id")));
        final TableInfo _infoProjectTable = new TableInfo("ProjectTable", _columnsProjectTable, _foreignKeysProjectTable, _indicesProjectTable);
        final TableInfo _existingProjectTable = TableInfo.read(_db, "ProjectTable");
        // For example, if a migration left project_name as NOT NULL, the expected column (notNull
        // false) would not equal the one read from the file, and this branch throws.
        if (! _infoProjectTable.equals(_existingProjectTable)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectTable(com.pelnemex.beecut.room.bean.ProjectTable).\n"
                  + " Expected:\n" + _infoProjectTable + "\n"
                  + " Found:\n" + _existingProjectTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFilterTable = new HashMap<String, TableInfo.Column>(9);
        _columnsFilterTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFilterTable.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0));
        _columnsFilterTable.put("effect_enum", new TableInfo.Column("effect_enum", "INTEGER", true, 0));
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
          throw new IllegalStateException("Migration didn't properly handle FilterTable(com.pelnemex.beecut.room.bean.FilterTable).\n"
                  + " Expected:\n" + _infoFilterTable + "\n"
                  + " Found:\n" + _existingFilterTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFilterProject = new HashMap<String, TableInfo.Column>(4);
        _columnsFilterProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFilterProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
        _columnsFilterProject.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 0));
        _columnsFilterProject.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterProject = new HashSet<TableInfo.ForeignKey>(3);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. These must match the NO ACTION
        // clauses in createAllTables exactly.
        _foreignKeysFilterProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        _foreignKeysFilterProject.add(new TableInfo.ForeignKey("FilterTable", "NO ACTION", "NO ACTION", Arrays.asList("effect_id"), Arrays.asList("id")));
        _foreignKeysFilterProject.add(new TableInfo.ForeignKey("ResourceProject", "NO ACTION", "NO ACTION", Arrays.asList("resource_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterProject = new HashSet<TableInfo.Index>(4);
        _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_id", true, Arrays.asList("id")));
        _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_project_id", false, Arrays.asList("project_id")));
        _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_effect_id", false, Arrays.asList("effect_id")));
        _indicesFilterProject.add(new TableInfo.Index("index_FilterProject_resource_id", false, Arrays.asList("resource_id")));
        final TableInfo _infoFilterProject = new TableInfo("FilterProject", _columnsFilterProject, _foreignKeysFilterProject, _indicesFilterProject);
        final TableInfo _existingFilterProject = TableInfo.read(_db, "FilterProject");
        if (! _infoFilterProject.equals(_existingFilterProject)) {
          throw new IllegalStateException("Migration didn't properly handle FilterProject(com.pelnemex.beecut.room.bean.FilterProject).\n"
                  + " Expected:\n" + _infoFilterProject + "\n"
                  + " Found:\n" + _existingFilterProject);
        }
        final HashMap<String, TableInfo.Column> _columnsResourceProject = new HashMap<String, TableInfo.Column>(9);
        _columnsResourceProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // Here "index" is only a map key. In the CREATE statement the same name is backquoted
        // because it is an SQL keyword.
        _columnsResourceProject.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsResourceProject.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsResourceProject.put("thum_path", new TableInfo.Column("thum_path", "TEXT", false, 0));
        _columnsResourceProject.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0));
        _columnsResourceProject.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsResourceProject.put("video_start_time", new TableInfo.Column("video_start_time", "INTEGER", true, 0));
        _columnsResourceProject.put("video_rotate", new TableInfo.Column("video_rotate", "INTEGER", true, 0));
        _columnsResourceProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceProject = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysResourceProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesResourceProject = new HashSet<TableInfo.Index>(2);
        _indicesResourceProject.add(new TableInfo.Index("index_ResourceProject_id", true, Arrays.asList("id")));
        _indicesResourceProject.add(new TableInfo.Index("index_ResourceProject_project_id", false, Arrays.asList("project_id")));
        final TableInfo _infoResourceProject = new TableInfo("ResourceProject", _columnsResourceProject, _foreignKeysResourceProject, _indicesResourceProject);
        final TableInfo _existingResourceProject = TableInfo.read(_db, "ResourceProject");
        if (! _infoResourceProject.equals(_existingResourceProject)) {
          throw new IllegalStateException("Migration didn't properly handle ResourceProject(com.pelnemex.beecut.room.bean.ResourceProject).\n"
                  + " Expected:\n" + _infoResourceProject + "\n"
                  + " Found:\n" + _existingResourceProject);
        }
        // Initial capacity 13 matches the thirteen columns declared for MusicResProject.
        final HashMap<String, TableInfo.Column> _columnsMusicResProject = new HashMap<String, TableInfo.Column>(13);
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicResProject = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMusicResProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMusicResProject = new HashSet<TableInfo.Index>(2);
        _indicesMusicResProject.add(new TableInfo.Index("index_MusicResProject_id", true, Arrays.asList("id")));
        _indicesMusicResProject.add(new TableInfo.Index("index_MusicResProject_project_id", false, Arrays.asList("project_id")));
        final TableInfo _infoMusicResProject = new TableInfo("MusicResProject", _columnsMusicResProject, _foreignKeysMusicResProject, _indicesMusicResProject);
        final TableInfo _existingMusicResProject = TableInfo.read(_db, "MusicResProject");
        if (! _infoMusicResProject.equals(_existingMusicResProject)) {
          throw new IllegalStateException("Migration didn't properly handle MusicResProject(com.pelnemex.beecut.room.bean.MusicResProject).\n"
                  + " Expected:\n" + _infoMusicResProject + "\n"
                  + " Found:\n" + _existingMusicResProject);
        }
        // The expected layout mirrors FilterProject, but effect_id must reference TransferTable,
        // so a migration that pointed it at FilterTable would fail here.
        final HashMap<String, TableInfo.Column> _columnsTransferProject = new HashMap<String, TableInfo.Column>(4);
        _columnsTransferProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTransferProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0));
        _columnsTransferProject.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 0));
        _columnsTransferProject.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferProject = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysTransferProject.add(new TableInfo.ForeignKey("ProjectTable", "NO ACTION", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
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
          throw new IllegalStateException("Migration didn't properly handle TransferProject(com.pelnemex.beecut.room.bean.TransferProject).\n"
                  + " Expected:\n" + _infoTransferProject + "\n"
                  + " Found:\n" + _existingTransferProject);
        }
        // This is the last of the seven checks. Opening continues only if every table has passed.
        final HashMap<String, TableInfo.Column> _columnsTransferTable = new HashMap<String, TableInfo.Column>(9);
        _columnsTransferTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTransferTable.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0));
        _columnsTransferTable.put("effect_enum", new TableInfo.Column("effect_enum", "INTEGER", true, 0));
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
          throw new IllegalStateException("Migration didn't properly handle TransferTable(com.pelnemex.beecut.room.bean.TransferTable).\n"
                  + " Expected:\n" + _infoTransferTable + "\n"
                  + " Found:\n" + _existingTransferTable);
        }
      }
    }, "6c6f815c37b50ec6c06c743d7e47ece7", "24b92cd9b083e4d8671e4990652b6b4b");
    // The helper configuration takes the file name from the Room configuration and uses the
    // RoomOpenHelper above as its callback. This routes create, upgrade and open events through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen when the database was built produces the actual helper. This class only
    // supplies its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches only the names listed here. A new table must be added both here and in
    // createAllTables, or writes to it will not notify observers.
    return new InvalidationTracker(this, "ProjectTable","FilterTable","FilterProject","ResourceProject","MusicResProject","TransferProject","TransferTable");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API level 21 and up, foreign key checks are deferred until commit. Older versions instead
    // turn enforcement off, which SQLite only honours outside a transaction; that is why it
    // happens before beginTransaction.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys applies only to the current transaction and resets when it ends, so
        // it must be set after beginTransaction.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred or off, parent tables such as ProjectTable and ResourceProject can be
      // emptied before the TransferProject rows that reference them. By commit every table is
      // empty, so no violation remains.
      _db.execSQL("DELETE FROM `FilterProject`");
      _db.execSQL("DELETE FROM `ResourceProject`");
      _db.execSQL("DELETE FROM `MusicResProject`");
      _db.execSQL("DELETE FROM `ProjectTable`");
      _db.execSQL("DELETE FROM `FilterTable`");
      _db.execSQL("DELETE FROM `TransferProject`");
      _db.execSQL("DELETE FROM `TransferTable`");
      // If any DELETE throws before this line, endTransaction rolls back, and none of the tables
      // are cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE fails, so the transaction is always closed and, on older versions,
      // enforcement is turned back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Copies write-ahead log content into the main file so that VACUUM can compact it. The
      // returned cursor is closed immediately because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, for example when clearAllTables is called within
      // an outer one. In that case it is skipped, and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProjectTableDao getProjectDao() {
    // Double-checked lazy initialization. The fast path reads the volatile field without a lock;
    // inside the lock the field is checked again, so two threads racing here create only one
    // ProjectTableDao_Impl.
    if (_projectTableDao != null) {
      return _projectTableDao;
    } else {
      synchronized(this) {
        if(_projectTableDao == null) {
          _projectTableDao = new ProjectTableDao_Impl(this);
        }
        return _projectTableDao;
      }
    }
  }

  /**
   * Same lazy pattern. The lock is this database object, shared by all seven getters, so a thread
   * creating one DAO briefly blocks the first call to any other getter.
   */
  @Override
  public FilterProjectDao getFilterProjectDao() {
    if (_filterProjectDao != null) {
      return _filterProjectDao;
    } else {
      synchronized(this) {
        if(_filterProjectDao == null) {
          _filterProjectDao = new FilterProjectDao_Impl(this);
        }
        return _filterProjectDao;
      }
    }
  }

  @Override
  public FilterTableDao getFilterTableDao() {
    if (_filterTableDao != null) {
      return _filterTableDao;
    } else {
      synchronized(this) {
        if(_filterTableDao == null) {
          _filterTableDao = new FilterTableDao_Impl(this);
        }
        return _filterTableDao;
      }
    }
  }

  /**
   * The TransferTable DAO is cached separately from the FilterTable DAO even though the two tables
   * have identical columns.
   */
  @Override
  public TransferTableDao getTransferTableDao() {
    if (_transferTableDao != null) {
      return _transferTableDao;
    } else {
      synchronized(this) {
        if(_transferTableDao == null) {
          _transferTableDao = new TransferTableDao_Impl(this);
        }
        return _transferTableDao;
      }
    }
  }

  @Override
  public TransferProjectDao getTransferProjectDao() {
    if (_transferProjectDao != null) {
      return _transferProjectDao;
    } else {
      synchronized(this) {
        if(_transferProjectDao == null) {
          _transferProjectDao = new TransferProjectDao_Impl(this);
        }
        return _transferProjectDao;
      }
    }
  }

  @Override
  public ResourceProjectDao getResourceProjectDao() {
    if (_resourceProjectDao != null) {
      return _resourceProjectDao;
    } else {
      synchronized(this) {
        if(_resourceProjectDao == null) {
          _resourceProjectDao = new ResourceProjectDao_Impl(this);
        }
        return _resourceProjectDao;
      }
    }
  }

  /**
   * The music DAO is created at most once per database instance and is returned from then on
   * without taking the lock.
   */
  @Override
  public MusicResProjectDao getMusicResProjectDao() {
    if (_musicResProjectDao != null) {
      return _musicResProjectDao;
    } else {
      synchronized(this) {
        if(_musicResProjectDao == null) {
          _musicResProjectDao = new MusicResProjectDao_Impl(this);
        }
        return _musicResProjectDao;
      }
    }
  }
}
