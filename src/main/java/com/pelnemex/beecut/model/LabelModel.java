/*
 * Bean for the about page. The row flag is one boolean behind the differently named isEnable and
 * setEnabled, false until set. The label stays null until setLabel runs.
 */
package com.pelnemex.beecut.model;

/**
 * The about page's state: the label text, and whether the content row is shown (the binding reads
 * the flag as isEnable, the view model writes it with setEnabled).
 */
public class LabelModel {
    private String label;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
