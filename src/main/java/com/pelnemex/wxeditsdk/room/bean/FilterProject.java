/*
 * Links a project resource to a filter effect and loads that filter's FilterTable from the
 * database by effect id each time getEffectEntry is called.
 */
package com.pelnemex.wxeditsdk.room.bean;

import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;

public class FilterProject extends BaseEffectProject<FilterTable> {

    public FilterProject() {
    }

    public FilterProject(long projectId, long effectId, long resourceId) {
        super(projectId, effectId, resourceId);
    }

    @Override
    public FilterTable getEffectEntry() {
        return ApowerEditDataBase.getInstance().getFilterDao().getById(getEffectId());
    }
}
