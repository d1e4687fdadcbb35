/*
 * Describes one media item in a project's track: file and thumbnail paths, file type, sort index,
 * start point on the video track, duration, speed, rotation, colour adjustments and whether those
 * adjustments apply to all items. Its constructors fill different subsets, and fields they skip
 * keep Java defaults until a setter runs.
 */
package com.pelnemex.wxeditsdk.room.bean;

/**
 * info: 媒体对象
 */
public class ResourceProject {
    private long id;
    private int index;//排序
    private String path;
    private String thumPath;
    private int fileType;
    private long duration;//持续时间
    private long videoStartTime;// 视频轨开始时间点
    private long projectId;//项目id
    /**
     * Starts at 0.0f in every constructor except the ten-argument one.
     */
    private float speed;//速度
    /**
     * Stored as an int flag rather than a boolean; only the ten-argument constructor and the
     * setter set it.
     */
    private int adjustApplyAll;//是否应用所有调色配置
    /**
     * Shared by reference: the constructor and setter keep the given object, so later edits to it
     * show up here.
     */
    private MediaFilterConfigModel configModel;
    /**
     * Set only through setOriginDuration; no constructor touches it, nor rotate.
     */
    private long originDuration;
    private int rotate;

    /**
     * The only constructor that sets speed, the adjustment model and the apply-all flag.
     */
    public ResourceProject(int index, String path, String thumPath, int fileType, long duration, long videoStartTime, long projectId, float speed, MediaFilterConfigModel configModel, int adjustApplyAll) {
        this.index = index;
        this.path = path;
        this.fileType = fileType;
        this.thumPath = thumPath;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
        this.projectId = projectId;
        this.speed = speed;
        this.configModel = configModel;
        this.adjustApplyAll = adjustApplyAll;
    }

    public int getAdjustApplyAll() {
        return adjustApplyAll;
    }

    public MediaFilterConfigModel getConfigModel() {
        return configModel;
    }

    public long getDuration() {
        return duration;
    }

    public int getFileType() {
        return fileType;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public long getOriginDuration() {
        return originDuration;
    }

    public String getPath() {
        return path;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getRotate() {
        return rotate;
    }

    public float getSpeed() {
        return speed;
    }

    public String getThumPath() {
        return thumPath;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setAdjustApplyAll(int adjustApplyAll) {
        this.adjustApplyAll = adjustApplyAll;
    }

    public void setConfigModel(MediaFilterConfigModel configModel) {
        this.configModel = configModel;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOriginDuration(long originDuration) {
        this.originDuration = originDuration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * Leaves speed at 0.0f and configModel null, so callers needing either must set them
     * afterwards.
     */
    public ResourceProject(int index, String path, String thumPath, int fileType, long duration, long videoStartTime, long projectId) {
        this.index = index;
        this.path = path;
        this.fileType = fileType;
        this.thumPath = thumPath;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
        this.projectId = projectId;
    }

    /**
     * projectId arrives as an int and is widened to long; duration and videoStartTime stay 0.
     */
    public ResourceProject(int index, String path, String thumPath, int fileType, int projectId) {
        this.index = index;
        this.path = path;
        this.thumPath = thumPath;
        this.fileType = fileType;
        this.projectId = projectId;
    }


    public ResourceProject() {
    }
}
