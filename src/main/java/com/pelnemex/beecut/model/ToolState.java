/*
 * Bean of the import screen whose seven fields are independent slots: every setter stores its
 * argument and the matching getter returns it, with no link between fields. All flags start false
 * and the title null. A fresh state therefore shows no directory name, no tab chosen, no preview
 * and a closed list.
 */
package com.pelnemex.beecut.model;

/**
 * The import page's state, its fields used as slots: title is the shown directory, locked whether
 * it has videos, enabled whether it has pictures, expanded the video tab chosen, checked the
 * picture tab chosen, visible a material selected (preview shown, next enabled), highlighted the
 * directory list open.
 */
public class ToolState {
    private String title;
    private boolean enabled;
    private boolean locked;
    private boolean expanded;
    private boolean checked;
    private boolean visible;
    private boolean highlighted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
