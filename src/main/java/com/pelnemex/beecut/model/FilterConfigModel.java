/*
 * Plain bean for one colour-adjustment button. It holds two icons so the chosen state can swap
 * them, and an intensity used as a changed marker. No setter checks its value, so a type outside
 * 41 to 46, or any other intensity, is stored as given.
 */
package com.pelnemex.beecut.model;

import android.graphics.drawable.Drawable;

/**
 * One colour-adjustment option (type 41 to 46): its name, the icons shown when it is and is not
 * the chosen one, and intensity 1 when its value differs from neutral.
 */
public class FilterConfigModel {
    private int type;
    private String name;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private int intensity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
