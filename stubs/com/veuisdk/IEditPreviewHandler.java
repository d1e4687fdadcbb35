// Stand-in for com.veuisdk.IEditPreviewHandler of the VEUISDK editing UI (not served by any registry).
package com.veuisdk;

import com.vecore.models.Transition;

import java.util.ArrayList;

/**
 * What an SDK panel asks of the editor that hosts it: the preview player (milliseconds), leaving the panel, and the
 * transition panel's choices.
 */
public interface IEditPreviewHandler {
    int getDuration();

    boolean isPlaying();

    int getCurrentPosition();

    void seekTo(int milliseconds);

    void pause();

    void start();

    /** Back out of the panel. */
    void onBack();

    /** Leave the panel without keeping a change. */
    void cancel();

    /** Keep the panel's choice (the transition panel's confirm). */
    void onSure();

    /** The chosen transition: one for the selected scene, or one per scene when applyAll. */
    void onTransitionChanged(ArrayList<Transition> transitions, boolean applyAll);

    /** Seconds. */
    void onTransitionDurationChanged(float duration, boolean applyAll);
}
