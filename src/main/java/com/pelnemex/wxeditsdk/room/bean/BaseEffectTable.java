/*
 * Describes a downloadable effect by its identity (id, enum name, display name or a name resource
 * id) and its download data (save path, URL, creation and download times, and a spare backColumn
 * text). Subclasses supply only getEffectType, which places the effect in a broad category.
 */
package com.pelnemex.wxeditsdk.room.bean;

/**
 * info: 特效抽象
 */
public abstract class BaseEffectTable {
    private long id;
    private String effectEnum;
    private String effectName;
    /**
     * -1 marks that no name resource id was given; only the four-argument constructor or the
     * setter replace it.
     */
    private int effectNameResId = -1;
    private String savePath;
    private String downUrl;
    private long createTime;
    private long downloadTime;
    private String backColumn;

    /**
     * Fills only the download fields; id stays 0, the enum and name stay null and effectNameResId
     * stays -1.
     */
    public BaseEffectTable(String savePath, String downUrl, long createTime, long downloadTime, String backColumn) {
        this.savePath = savePath;
        this.downUrl = downUrl;
        this.createTime = createTime;
        this.downloadTime = downloadTime;
        this.backColumn = backColumn;
    }

    public String getBackColumn() {
        return backColumn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public String getEffectEnum() {
        return effectEnum;
    }

    public String getEffectName() {
        return effectName;
    }

    public int getEffectNameResId() {
        return effectNameResId;
    }

    public long getId() {
        return id;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setBackColumn(String backColumn) {
        this.backColumn = backColumn;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setEffectEnum(String effectEnum) {
        this.effectEnum = effectEnum;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setEffectNameResId(int effectNameResId) {
        this.effectNameResId = effectNameResId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 获取特效大类
     */
    public abstract int getEffectType();

    /**
     * Fills only the identity fields, leaving savePath, downUrl and backColumn null and both times
     * at 0.
     */
    public BaseEffectTable(long id, String effectEnum, String effectName, int effectNameResId) {
        this.id = id;
        this.effectEnum = effectEnum;
        this.effectName = effectName;
        this.effectNameResId = effectNameResId;
    }

    /**
     * Leaves every field at its default, with effectNameResId at -1; callers fill it through the
     * setters.
     */
    public BaseEffectTable() {
    }


}
