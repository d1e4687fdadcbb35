/*
 * Stores the player's selected ratio type as a plain int with a getter and a setter.
 */
package com.pelnemex.beecut.model.edit;

//播放器比例模型
public class MainRatioModel {
    private int selectedRatioType;

    public int getSelectedRatioType() {
        return selectedRatioType;
    }

    public void setSelectedRatioType(int selectedRatioType) {
        this.selectedRatioType = selectedRatioType;
    }
}
