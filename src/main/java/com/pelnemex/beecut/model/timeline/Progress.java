/*
 * Holds one integer progress value, zero until set, with no range enforced.
 */
package com.pelnemex.beecut.model.timeline;

public class Progress {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
