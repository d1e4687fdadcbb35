package com.pelnemex.beecut.model;

public class HomeActivityModel {
    public static final int STATE_DRAFT = 0;
    public static final int STATE_ME = 1;

    /**
     * Starts in the draft state. setState does not check the value.
     */
    private int mState = STATE_DRAFT;

    public HomeActivityModel() {

    }

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
