/*
 * Abstract DAO for a project's resource rows: read by project id, insert one or many, delete a
 * list, and count all rows.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.ResourceProject;

import java.util.List;

public abstract class ResourceProjectDao {

    public abstract List<ResourceProject> getByProjectId(long projectId);

    public abstract long insert(ResourceProject resourceProject);

    public abstract void insertAll(List<ResourceProject> infoList);

    public abstract void deleteAll(List<ResourceProject> infoList);

    public abstract int count();
}
