package com.pelnemex.beecut.model;

import android.graphics.drawable.Drawable;

/**
 * One option of the apply list (layout_edit_apply's items): its icon, its name and whether it is
 * the chosen one.
 */
public class EditApplyItem {
    private Drawable icon;
    private String name;
    private boolean selected;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
