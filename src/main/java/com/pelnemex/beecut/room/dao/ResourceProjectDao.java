/*
 * Declares the reads and writes for the ResourceProject table, in the same shape as
 * MusicResProjectDao: insert-or-replace of one row or a list, delete by primary key, lookups of
 * all rows, of one by id or of one project's rows, and the largest project_id and id stored.
 */
package com.pelnemex.beecut.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.pelnemex.beecut.room.bean.ResourceProject;

import java.util.List;

@Dao
public abstract class ResourceProjectDao {

    /**
     * Replaces, rather than rejects, a row whose primary key matches, and returns the rowid of the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long save(ResourceProject resourceProject);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveAll(List<ResourceProject> resourceProjects);

    @Delete
    public abstract void remove(ResourceProject resourceProject);

    @Delete
    public abstract void removeAll(List<ResourceProject> resourceProjects);

    @Query("SELECT * FROM ResourceProject")
    public abstract List<ResourceProject> getResourceProjects();

    @Query("SELECT * FROM ResourceProject WHERE id = :id")
    public abstract ResourceProject getResourceProjectById(int id);

    /**
     * index is quoted in backticks because it is an SQL keyword. Rows come back sorted ascending
     * by it, so it sets the order of a project's resources.
     */
    @Query("SELECT * FROM ResourceProject WHERE project_id = :projectId ORDER BY `index` ASC")
    public abstract List<ResourceProject> getResourceProjectsByProjectId(long projectId);

    /**
     * Takes the highest project_id across every stored resource, not a count of projects; a
     * project whose rows have all been deleted no longer counts.
     */
    @Query("SELECT MAX(project_id) FROM ResourceProject")
    public abstract int getLastProjectId();

    @Query("SELECT MAX(id) FROM ResourceProject")
    public abstract int getLastResourceId();
}
