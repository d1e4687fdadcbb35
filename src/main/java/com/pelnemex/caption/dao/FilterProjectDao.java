/*
 * Declares access to the table linking filters to projects: insert returning a long, update
 * returning an int, batch delete, and lookups by resource id, by project id, or by row id.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.FilterProject;

import java.util.List;

/**
 * 滤镜与工程的关联表
 */
public abstract class FilterProjectDao {

    public abstract long insert(FilterProject filterProject);

    public abstract int update(FilterProject itemProject);

    public abstract List<FilterProject> getByResourceId(long resourceId);

    public abstract void delete(List<FilterProject> filterProjects);

    public abstract List<FilterProject> getByProjectId(long projectId);

    public abstract FilterProject getById(long id);
}
