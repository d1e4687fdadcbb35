/*
 * Describes one background music clip on a project's timeline: the file with its name and singer,
 * where it starts on the video track, which span of the music is used, its fades, volume, speed
 * and an original duration. initData fills most fields at once, while id and originDuration are
 * set only through their setters.
 */
package com.pelnemex.wxeditsdk.room.bean;

/**
 * info: 多视频轨背景音乐对象
 */
public class MusicResProject {
    private long id;
    private int index;
    private String path;
    private long duration;
    private long videoStartTime;// 视频轨开始时间点
    /**
     * Together with musicEndTime, the span inside the music file; duration is kept separately and
     * is not derived from them here.
     */
    private long musicStartTime;
    private long musicEndTime;
    private boolean fadeIn;//开头渐入
    private boolean fadeOut;//结尾渐出
    private int musicVolume;
    private String musicName;
    private String musicSinger;
    /**
     * Id of the owning project; the class holds no link to it beyond this number.
     */
    private long projectId;
    /**
     * Starts at 0.0f, not 1, until the initData overload with a speed or setSpeed sets it.
     */
    private float speed;
    private long originDuration;

    /**
     * 初始化音乐
     *
     * @param duration       时长
     * @param videoStartTime 基于视频的音乐启始点
     */
    public void initData(int index, String path, long duration, long videoStartTime, long musicStartTime, long musicEndTime, boolean fadeIn, boolean fadeOut, int musicVolume, String musicName, String musicSinger, long projectId, float speed) {
        // Overwrites every field except id and originDuration, including speed; calling it again
        // replaces the clip's whole setup.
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
        this.speed = speed;
    }

    /**
     * Same as the other initData but leaves speed untouched, so a fresh object keeps speed 0 and a
     * reused one keeps its earlier speed.
     */
    public void initData(int index, String path, long duration, long videoStartTime, long musicStartTime, long musicEndTime, boolean fadeIn, boolean fadeOut, int musicVolume, String musicName, String musicSinger, long projectId) {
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

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public long getMusicEndTime() {
        return musicEndTime;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public long getMusicStartTime() {
        return musicStartTime;
    }

    public int getMusicVolume() {
        return musicVolume;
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

    public float getSpeed() {
        return speed;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMusicEndTime(long musicEndTime) {
        this.musicEndTime = musicEndTime;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public void setMusicStartTime(long musicStartTime) {
        this.musicStartTime = musicStartTime;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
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

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVideoStartTime(long videoStartTime) {
        // Moving a clip on the timeline changes only this start point; duration and the music span
        // stay as they are.
        this.videoStartTime = videoStartTime;
    }
}
