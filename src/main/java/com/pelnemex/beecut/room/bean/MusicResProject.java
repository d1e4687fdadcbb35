/*
 * Holds one music clip placed in a project as a row of the MusicResProject table: its file, where
 * it starts on the video timeline, the trimmed span of the track, fade flags, volume and song
 * details. Rows start empty and are filled through initData or the setters. MusicResProjectDao
 * stores and reads them back, and projectId ties each one to a ProjectTable row.
 */
package com.pelnemex.beecut.room.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * The foreign key requires project_id to name an existing ProjectTable id whenever foreign key
 * checks are on. The project_id index backs the per-project lookup that sorts clips by
 * music_index.
 */
@Entity(foreignKeys = @ForeignKey(entity = ProjectTable.class,
        parentColumns = "id",
        childColumns = "project_id"), indices = {@Index(value = {"id"}, unique = true), @Index(value = {"project_id"})})
public class MusicResProject {
    //文件id
    @PrimaryKey(autoGenerate = true)
    private long id;

    // Stored as music_index. The DAO returns a project's clips in ascending order of this column,
    // so it sets their playback order.
    @ColumnInfo(name = "music_index")
    //顺序
    private int index;

    //文件路径
    @ColumnInfo(name = "file_path")
    private String path;

    //持续时间
    @ColumnInfo(name = "duration")
    private long duration;

    //当前素材开始时间
    @ColumnInfo(name = "video_start_time")
    private long videoStartTime;

    //音乐开始时间
    @ColumnInfo(name = "music_start_time")
    private long musicStartTime;

    //音乐结束时间
    @ColumnInfo(name = "music_end_time")
    private long musicEndTime;

    //是否启用淡入
    @ColumnInfo(name = "fade_in")
    private boolean fadeIn;

    //是否启用淡出
    @ColumnInfo(name = "fade_out")
    private boolean fadeOut;

    //音量
    @ColumnInfo(name = "music_volume")
    private int musicVolume;

    //音乐名称
    @ColumnInfo(name = "music_name")
    private String musicName;

    //歌手名
    @ColumnInfo(name = "music_singer")
    private String musicSinger;

    // Links the clip to its project; only rows sharing this value come back from the per-project
    // query.
    @ColumnInfo(name = "project_id")
    private long projectId;


    // Sets every stored column except id. On a new object id stays 0, so saving inserts a fresh
    // row with an id chosen by SQLite. On an object read from the table the id is kept, so a later
    // save replaces that row.
    public void initData(int index, String path, long duration, long videoStartTime, long musicStartTime, long musicEndTime,
                         boolean fadeIn, boolean fadeOut, int musicVolume, String musicName, String musicSinger, long projectId) {
        this.index = index;
        this.path = path;
        this.duration = duration;
        this.videoStartTime = videoStartTime;
        this.musicStartTime = musicStartTime;
        this.musicEndTime = musicEndTime;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        this.musicVolume = musicVolume;
        this.musicName = musicName;
        this.musicSinger = musicSinger;
        this.projectId = projectId;
    }

    public long getId() {
        return id;
    }

    // The DAO calls this while reading rows, since the class has only the default constructor.
    // Setting a nonzero id before saving makes the insert replace the row with that id.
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

    public long getMusicStartTime() {
        return musicStartTime;
    }

    public void setMusicStartTime(long musicStartTime) {
        this.musicStartTime = musicStartTime;
    }

    public long getMusicEndTime() {
        return musicEndTime;
    }

    public void setMusicEndTime(long musicEndTime) {
        this.musicEndTime = musicEndTime;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public long getProjectId() { return projectId; }

    public void setProjectId(long projectId) { this.projectId = projectId; }
}
