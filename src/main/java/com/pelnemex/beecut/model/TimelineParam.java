/*
 * Bean for the export screen in which fields serve more than one getter. getIndex and getStatus
 * both return the status int, and getDraftThumbPath returns the path stored by setTitle. scale is
 * a float, so a fractional percent such as 42.5 is kept.
 */
package com.pelnemex.beecut.model;

/**
 * The export page's state. index is the status: 0 exporting, 1 done, 2 failed. scale is the
 * progress in percent (0 to 100), title the saved file's path once done (its thumbnail is shown),
 * subtitle the failure text.
 */
public class TimelineParam {
    private float scale;
    private int index;
    private String title;
    private String subtitle;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDraftThumbPath() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
