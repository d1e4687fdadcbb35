/*
 * Stores an apply mode and a picture duration, as an int and a float, behind plain getters and
 * setters with no checks.
 */
package com.pelnemex.beecut.model.edit;

public class PicDurationModel {
    private int applyModel;
    private float picDuration;

    public int getApplyModel() {
        return applyModel;
    }

    public void setApplyModel(int applyModel) {
        this.applyModel = applyModel;
    }

    public float getPicDuration() {
        return picDuration;
    }

    public void setPicDuration(float picDuration) {
        this.picDuration = picDuration;
    }
}
