/*
 * Declares the storage operations for TransferProject rows, which TransferProjectDaoImpl carries
 * out against a RoomDatabase.
 */
package com.pelnemex.caption.dao;

import com.pelnemex.wxeditsdk.room.bean.TransferProject;

import java.util.List;

public abstract class TransferProjectDao {

    public abstract long insert(TransferProject transferTable);

    public abstract void delete(List<TransferProject> models);

    /**
     * Returns how many rows were changed, 0 when no row has the given id.
     */
    public abstract int update(TransferProject transferProject);

    public abstract List<TransferProject> getByResourceId(long resourceId);

    public abstract List<TransferProject> getByProjectId(long projectId);

    public abstract TransferProject getById(long id);
}
