/*
 * Exposes one edit-strip clip through getters only; no field has a setter in this class. Several
 * int and boolean fields hold codes or flags rather than what their names suggest, so read them by
 * the mapping above, not by name.
 */
package com.pelnemex.beecut.model;

/**
 * One clip of the edit strip (item_edit_materials; older name EditMaterialItem): path is the file
 * whose thumbnail is shown, name the duration text, trackIndex the clip's number, visible whether
 * it is selected, lock whether it is the last clip (no transition icon), startTime the transition
 * (0 none), duration 1 for a picture (the duration text is hidden).
 */
public class MediaItemModel {
    private String path;
    private String name;
    private int trackIndex;
    private boolean visible;
    private boolean lock;
    private int startTime;
    private int duration;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLock() {
        return lock;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }
}
