/*
 * Stores which home tab is shown as a plain int that starts at STATE_DRAFT; getCount and setCount
 * read and write it under that name.
 */
package com.pelnemex.beecut.model;

/**
 * The home page's state: count is the shown tab, STATE_DRAFT or STATE_ME.
 */
public class CounterModel {
    public static final int STATE_DRAFT = 0;
    public static final int STATE_ME = 1;

    /**
     * Starts in the draft state. setCount does not check the value.
     */
    private int mState = STATE_DRAFT;

    public CounterModel() {

    }

    public void setCount(int state) {
        mState = state;
    }

    public int getCount() {
        return mState;
    }
}
