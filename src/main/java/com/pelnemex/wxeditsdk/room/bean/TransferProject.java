/*
 * Links a project resource to a transition effect, loading that effect's TransferTable from the
 * database by effect id on each getEffectEntry call.
 */
package com.pelnemex.wxeditsdk.room.bean;

import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

public class TransferProject extends BaseEffectProject<TransferTable> {

    public TransferProject() {
    }

    public TransferProject(long projectId, long effectId, long resId) {
        super(projectId, effectId, resId);
    }


    @Override
    public TransferTable getEffectEntry() {
        return ApowerEditDataBase.getInstance().getTransferDao().getById(getEffectId());
    }
}
