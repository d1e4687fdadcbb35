/*
 * Describes a clip for the frame decoder and effect stage. File, type and timing are fixed at
 * construction. Rotation, the following clip's path, type and start, and the effect count are set
 * afterwards. The effect entries are filled directly in the array that getEntries returns.
 */
package com.pelnemex.beecut.model;

import wx.WXOpenglAPI;

/**
 * One clip as the old rendering chain reads it: file, type, duration and start on the timeline
 * (microseconds), trim start of a video, rotation, the next clip (for transitions) and up to five
 * effect entries, of which the first effectCount are in use.
 */
public class DecodeModel {
    /**
     * Fixes the length of the entries array, so at most five slots exist.
     */
    public static final int MAX_EFFECTS = 5;

    private final String filePath;
    private final int fileType;
    private final long duration;
    private final long startTime;
    private final long videoStartTime;
    private int rotate;
    /**
     * Stays null, and the next type and start stay 0, until their setters run.
     */
    private String nextPath;
    private int nextFileType;
    private long nextFileStartTime;
    /**
     * Starts at 0, so no effect slot is read until it is raised.
     */
    private int effectCount;
    /**
     * Slots start as null. Since getEntries returns this very array, writes through it change the
     * model itself.
     */
    private final WXOpenglAPI.WXGLEffectEntry[] entries = new WXOpenglAPI.WXGLEffectEntry[MAX_EFFECTS];

    public DecodeModel(String filePath, int fileType, long duration, long startTime) {
        // Passes 0 as videoStartTime, so the source is read from its beginning.
        this(filePath, fileType, duration, startTime, 0);
    }

    public DecodeModel(String filePath, int fileType, long duration, long startTime, long videoStartTime) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.duration = duration;
        this.startTime = startTime;
        this.videoStartTime = videoStartTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getNextPath() {
        return nextPath;
    }

    public void setNextPath(String nextPath) {
        this.nextPath = nextPath;
    }

    public int getNextFileType() {
        return nextFileType;
    }

    public void setNextFileType(int nextFileType) {
        this.nextFileType = nextFileType;
    }

    public long getNextFileStartTime() {
        return nextFileStartTime;
    }

    public void setNextFileStartTime(long nextFileStartTime) {
        this.nextFileStartTime = nextFileStartTime;
    }

    public int getEffectCount() {
        return effectCount;
    }

    public void setEffectCount(int effectCount) {
        this.effectCount = effectCount;
    }

    /** The fixed array the converter fills in place. */
    public WXOpenglAPI.WXGLEffectEntry[] getEntries() {
        return entries;
    }
}
