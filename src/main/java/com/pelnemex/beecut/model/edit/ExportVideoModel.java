/*
 * Carries two export settings, a ratio type and a phone pixel level, as plain ints behind getters
 * and setters. Nothing is checked, so any value that is set is returned unchanged.
 */
package com.pelnemex.beecut.model.edit;

//导出视频所需要的信息
public class ExportVideoModel {
    /**
     * 比例 --BEECUT_RATIO_TYPE_
     */
    private int ratioType;
    /**
     * 视频质量 --level -1 -2 -3 -4 --1080p 720p 480p 360p
     */
    private int phonePixLevel;

    public int getRatioType() {
        return ratioType;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

    public int getPhonePixLevel() {
        return phonePixLevel;
    }

    public void setPhonePixLevel(int phonePixLevel) {
        this.phonePixLevel = phonePixLevel;
    }
}
