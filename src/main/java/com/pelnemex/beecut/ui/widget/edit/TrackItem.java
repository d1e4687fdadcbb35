package com.pelnemex.beecut.ui.widget.edit;

/**
 * 轨道片段
 */

public interface TrackItem {


    /**
     * 允许的最小时长
     */
    float getMinTime();

    /**
     * Pixels per second of timeline, used to turn drag distances into seconds.
     */
    int getOneSecondPix();

    /**
     * 按当前宽度同步时长
     */
    void syncDurationFromWidth();

    /**
     * 改变起始时间
     * @param sec 秒
     */
    void shiftStartTime(float sec);

    /**
     *向左拖拽最大距离，单位秒
     * @return 如果小于0，没有限制
     */
    float getLeftMoveMaxTime();

    /**
     * 向右拖拽最大距离，单位秒
     * @return 如果小于0，没有限制
     */
    float getRightMoveMaxTime();
}
