/*
 * Declares the reads and writes for the MusicResProject table: insert-or-replace of one clip or a
 * list, delete by primary key, lookups of all clips, of one by id or of one project's clips sorted
 * by music_index, and the largest project_id and id stored. MusicResProjectDao_Impl supplies the
 * bodies against a RoomDatabase.
 */
package com.pelnemex.beecut.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.pelnemex.beecut.room.bean.MusicResProject;

import java.util.List;

@Dao
public abstract class MusicResProjectDao {

    /**
     * Returns the row id of the stored row. A clip whose id matches an existing row replaces that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long save(MusicResProject resourceProject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveAll(List<MusicResProject> resourceProjects);

    @Delete
    public abstract void remove(MusicResProject resourceProject);

    @Delete
    public abstract void removeAll(List<MusicResProject> resourceProjects);

    @Query("SELECT * FROM MusicResProject")
    public abstract List<MusicResProject> getMusicResProjects();

    @Query("SELECT * FROM MusicResProject WHERE id = :id")
    public abstract MusicResProject getMusicResProjectById(int id);

    /**
     * Sorted ascending by music_index, so clips saved with indexes 2, 0, 1 come back in the order
     * 0, 1, 2.
     */
    @Query("SELECT * FROM MusicResProject WHERE project_id = :projectId ORDER BY `music_index` ASC")
    public abstract List<MusicResProject> getMusicResProjectsByProjectId(long projectId);

    @Query("SELECT MAX(project_id) FROM MusicResProject")
    public abstract int getLastProjectId();

    @Query("SELECT MAX(id) FROM MusicResProject")
    public abstract int getLastResourceId();
}
