/*
 * Holds one flag, false until setActive is called, that decides whether the empty-draft view
 * appears.
 */
package com.pelnemex.beecut.model;

/**
 * The draft page's state: active is true when there are no drafts, which shows the empty view.
 */
public class FlagModel {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
