/*
 * Holds a layer's index plus its visible and locked flags; a new instance is index 0, not visible
 * and unlocked until set. The setters apply no checks, so any combination of states can be stored.
 */
package com.pelnemex.beecut.model.timeline;

public class LayerState {
    private int index;
    private boolean visible; // 可见性
    private boolean locked; // 锁定

    public int getIndex() {
        return index;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
