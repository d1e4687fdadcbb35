package com.pelnemex.beecut.model;

public class VideoSeniorEditModel {

    /**
     * Codes fall in three groups: 0 to 6, 11 to 13, and 21 to 22. setFunctionType accepts any int
     * without checking.
     */
    public static final int OPT_NORMAL_MODEL = 0;
    public static final int OPT_FILTER_MODEL = 1;
    public static final int OPT_TRANSFER_MODEL = 2;
    public static final int OPT_IMAGE_DURATION_MODEL = 3;
    public static final int OPT_EXPORT_MODEL = 4;
    public static final int OPT_VIDEO_MUSIC_VOLUME_MODEL = 5;
    public static final int OPT_RATIO_MODEL = 6;
    public static final int OPT_ROTATION = 11;
    public static final int OPT_ORDER_MODEL = 12;
    public static final int OPT_SPLIT = 13;
    public static final int OPT_MENU_MUSIC = 21;
    public static final int OPT_MENU_TEXT = 22;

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
     * Defaults to false until setEmpty is called.
     */
    private boolean isEmpty;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getNowSeek() {
        return nowSeek;
    }

    public void setNowSeek(String nowSeek) {
        this.nowSeek = nowSeek;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }
}
