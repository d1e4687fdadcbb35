/*
 * Stores a keyframe as a frame position and a scale factor; both start at zero, and the setters
 * accept any value unchecked.
 */
package com.pelnemex.beecut.model.timeline;

public class Keyframe {

    private int frame; // 帧位置
    private float scale; // 缩放比

    public int getFrame() {
        return frame;
    }

    public float getScale() {
        return scale;
    }

    public void setFrame(int mFrame) {
        this.frame = mFrame;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
