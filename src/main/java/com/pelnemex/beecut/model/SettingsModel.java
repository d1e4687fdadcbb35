/*
 * Holds the promo mode as one int read under two names, getMode and getType, so both always agree.
 * setMode stores any value unchecked.
 */
package com.pelnemex.beecut.model;

/**
 * The promo page's state. mode: 1 loading, 2 video ready, 3 load failed, 4 playing. The binding
 * reads the mode as type (3 shows the logo row, 4 the video and skip views) and shows the countdown
 * while countVisible is set; nothing sets it, so the countdown stays hidden.
 */
public class SettingsModel {
    private int mode;
    private boolean countVisible;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return mode;
    }

    public boolean isCountVisible() {
        return countVisible;
    }
}
