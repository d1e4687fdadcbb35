/*
 * Holds an element's x and y offsets and its rotation angle as integers, all zero until set; the
 * units are not defined here.
 */
package com.pelnemex.beecut.model.timeline;

public class Transform {
    private int offsetX;
    private int offsetY;
    private int angle;

    public int getAngle() {
        return angle;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }
}
