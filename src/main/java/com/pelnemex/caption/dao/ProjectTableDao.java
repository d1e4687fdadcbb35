package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.ProjectTable;

import java.util.List;

/**
 * Abstract access to ProjectTable rows: insert, update, delete, list and lookup by id.
 */
public abstract class ProjectTableDao {

    public abstract long insert(ProjectTable projectTable);

    public abstract void update(ProjectTable projectTable);

    public abstract void delete(ProjectTable projectTable);

    public abstract List<ProjectTable> getAll();

    public abstract ProjectTable getById(long id);

    /**
     * The id the next inserted project gets (ids are AUTOINCREMENT, so deleted ids are not reused).
     */
    public abstract long queryNextId();
}
