/*
 * Holds one resource file of a project as a row of the ResourceProject table: file and thumbnail
 * paths, type, rotation, duration, start time on the timeline, its order and the owning
 * ProjectTable id. Room builds rows through the first constructor and fills id and rotate through
 * their setters. ResourceProjectDao saves, deletes and queries these rows.
 */
package com.pelnemex.beecut.room.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * As in the music table, project_id must point at an existing ProjectTable id while foreign key
 * checks are on, and its index backs the per-project query.
 */
@Entity(foreignKeys = @ForeignKey(entity = ProjectTable.class,
        parentColumns = "id",
        childColumns = "project_id"), indices = {@Index(value = {"id"}, unique = true), @Index(value = {"project_id"})})
public class ResourceProject {

    //文件id
    @PrimaryKey(autoGenerate = true)
    private long id;

    // The column is named index, which is an SQL keyword, so queries must quote it in backticks,
    // as the DAO's ORDER BY `index` does.
    @ColumnInfo(name = "index")
    //顺序
    private int index;

    //文件路径
    @ColumnInfo(name = "file_path")
    private String path;

    //缩略图路径
    @ColumnInfo(name = "thum_path")
    private String thumPath;

    @ColumnInfo(name = "file_type")
    //文件类型
    private int fileType;

    @ColumnInfo(name = "video_rotate")
    //视频旋转角度
    private int rotate;

    //持续时间
    @ColumnInfo(name = "duration")
    private long duration;

    //视频开始时间
    @ColumnInfo(name = "video_start_time")
    private long videoStartTime;

    @ColumnInfo(name = "project_id")
    private long projectId;

    // Not marked @Ignore, so this is the constructor Room maps rows through. id and rotate are not
    // parameters and get their values through setId and setRotate afterwards.
    public ResourceProject(int index, String path, String thumPath, int fileType, long duration, long videoStartTime, long projectId) {
        this.index = index;
        this.path = path;
        this.fileType = fileType;
        this.thumPath = thumPath;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
        this.projectId = projectId;
    }

    // Excluded from Room's mapping by @Ignore. It leaves duration, videoStartTime and rotate at 0
    // and widens the int projectId to long; id stays 0, so a save creates a new row.
    @Ignore
    public ResourceProject(int index, String path, String thumPath, int fileType, int projectId) {
        this.index = index;
        this.path = path;
        this.thumPath = thumPath;
        this.fileType = fileType;
        this.projectId = projectId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
