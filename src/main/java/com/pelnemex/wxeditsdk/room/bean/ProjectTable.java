/*
 * Holds the summary of one editing project: its id, creation time, lastTime, total duration,
 * thumbnail path, name and canvas aspect type.
 */
package com.pelnemex.wxeditsdk.room.bean;

public class ProjectTable {
    /**
     * 0 until setId is called; neither constructor sets it.
     */
    private long id;
    private long createTime;
    private long lastTime;
    private long duration;
    private String thumPath;
    private String projectName;
    private int aspectRatioType = 0; //画布大小

    public int getAspectRatioType() {
        return aspectRatioType;
    }

    public void setAspectRatioType(int aspectRatioType) {
        this.aspectRatioType = aspectRatioType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    /**
     * Leaves id at 0, projectName null and aspectRatioType 0; the name and canvas type come from
     * the setters.
     */
    public ProjectTable(long createTime, long lastTime, long duration, String thumPath) {
        this.createTime = createTime;
        this.lastTime = lastTime;
        this.duration = duration;
        this.thumPath = thumPath;
    }

    /**
     * Sets only the two times, so duration stays 0 and thumPath null until they are filled through
     * the setters.
     */
    public ProjectTable(long createTime, long lastTime) {
        this.createTime = createTime;
        this.lastTime = lastTime;
    }
}
