/*
 * Holds one link between a project, an effect and a resource by their ids, and leaves it to each
 * subclass to turn the stored effect id into its full effect record of type T.
 */
package com.pelnemex.wxeditsdk.room.bean;

/**
 * info: 特效数据库表抽象
 */
public abstract class BaseEffectProject<T extends BaseEffectTable> {
    private long id;
    private long projectId;
    private long effectId;
    private long resourceId;

    public long getEffectId() {
        return effectId;
    }

    public long getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setEffectId(long effectId) {
        this.effectId = effectId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public BaseEffectProject() {
    }

    /**
     * The row id is not set here and stays 0 until setId is called, for example once the record
     * has been stored.
     */
    public BaseEffectProject(long projectId, long effectId, long resourceId) {
        this.projectId = projectId;
        this.effectId = effectId;
        this.resourceId = resourceId;
    }

    /**
     * 获取effectTable
     */
    public abstract T getEffectEntry();


}
