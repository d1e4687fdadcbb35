/*
 * Carries a media item's title, cover address, duration and file path as plain fields, each with a
 * getter and a setter, and validates none of them. The strings start null and the duration starts
 * at zero; its unit is not fixed here.
 */
package com.pelnemex.beecut.model.timeline;

public class MediaInfo {
    private String title; // 标题
    private String coverUrl; // 封面
    private int duration; // 持续时间
    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String url) {
        this.coverUrl = url;
    }

    public void setDuration(int dura) {
        this.duration = dura;
    }
}
