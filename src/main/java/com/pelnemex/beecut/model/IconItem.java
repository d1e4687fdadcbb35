/*
 * Plain bean for one option-menu button, filled through setters that check nothing. The option
 * code is written through setIndex and read back through getId. Both work on the single index
 * field, so the two names never disagree.
 */
package com.pelnemex.beecut.model;

import android.graphics.drawable.Drawable;

/**
 * One button of the editor's option menu: its label, its icon, the option code it publishes
 * (set with setIndex, read back with getId) and whether it is enabled (ignored).
 */
public class IconItem {
    private String label;
    private Drawable icon;
    private int index;
    private boolean ignored;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The option code given to setIndex.
     */
    public int getId() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }
}
