/*
 * Plain bean with no logic: every setter stores its argument unchanged and the matching getter
 * returns it. All checking, formatting and unit handling therefore happens in the callers, and the
 * getters only report what was last stored.
 */
package com.pelnemex.beecut.model;

/**
 * The editor page's state: count is the current edit option (functionType, the OPT_ codes), level
 * the menu mode (menuType), title the playhead time text (nowTime), path the total duration text
 * (durationTime), ignored whether the player is playing.
 */
public class ProjectModel {

    /**
     * Codes fall in three groups: 0 to 6, 11 to 13, and 21 to 22. setCount accepts any int
     * without checking.
     */
    public static final int OPT_NORMAL_MODEL = 0;
    /**
     * Each constant is a value for setCount, which stores it without checking. getCount returns
     * the same int, so callers compare it against these names.
     */
    public static final int OPT_FILTER_MODEL = 1;
    public static final int OPT_TRANSFER_MODEL = 2;
    public static final int OPT_IMAGE_DURATION_MODEL = 3;
    public static final int OPT_EXPORT_MODEL = 4;
    public static final int OPT_VIDEO_MUSIC_VOLUME_MODEL = 5;
    public static final int OPT_RATIO_MODEL = 6;
    /**
     * No constant covers 7 to 10 or 14 to 20; the second group starts at 11 with rotation.
     */
    public static final int OPT_ROTATION = 11;
    public static final int OPT_ORDER_MODEL = 12;
    public static final int OPT_SPLIT = 13;
    public static final int OPT_MENU_MUSIC = 21;
    public static final int OPT_MENU_TEXT = 22;

    /**
     * Starts at OPT_NORMAL_MODEL, 0, the first code of the first group.
     */
    private int functionType = OPT_NORMAL_MODEL;

    /**
     * Starts at 1; this class defines no named menu values.
     */
    private int menuType = 1;

    /**
     * Held as display text with its unit, not as a number. The default is three seconds.
     */
    private String nowSeek = "3.0s";

    private String nowTime;         //当前播放时间

    private String durationTime;    //当前视频总时长

    /**
     * The total duration in microseconds; path holds it as text.
     */
    public long duration;

    /**
     * Whether the player is playing.
     */
    private boolean ignored;

    /**
     * Defaults to false until setEmpty is called.
     */
    private boolean isEmpty;

    public int getCount() {
        return functionType;
    }

    public void setCount(int functionType) {
        this.functionType = functionType;
    }

    public String getTitle() {
        return nowTime;
    }

    public void setTitle(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getPath() {
        return durationTime;
    }

    public void setPath(String durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * Returns the stored text unchanged, "3.0s" until setNowSeek runs, so a caller that needs
     * seconds has to strip the unit and parse it.
     */
    public String getNowSeek() {
        return nowSeek;
    }

    public void setNowSeek(String nowSeek) {
        this.nowSeek = nowSeek;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public int getLevel() {
        return menuType;
    }

    public void setLevel(int menuType) {
        this.menuType = menuType;
    }
}
