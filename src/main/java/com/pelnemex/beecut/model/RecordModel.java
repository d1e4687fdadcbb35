/*
 * Bean for one draft row. Each setter stores its argument unchanged and each getter returns it,
 * except that ignored has only a setter.
 */
package com.pelnemex.beecut.model;

/**
 * One draft row of the home page, filled from a ProjectTable row with its fields used as slots:
 * size is the project id, name the thumbnail path, ignored the created date, thumbnail the last
 * edit date, path the duration text and count the aspect-ratio type.
 */
public class RecordModel {
    private long size;
    private String name;
    private String ignored;
    private String thumbnail;
    private String path;
    private int count;

    /**
     * The project id sits in a long field named size, so code calling getSize gets that id, not a
     * byte count.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIgnored(String ignored) {
        this.ignored = ignored;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
