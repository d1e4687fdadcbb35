/*
 * Timer task holding one playback run's positions; each tick posts a PlaybackStep to the seek
 * bar's mainHandler, so the view changes on the main thread.
 */
package com.pelnemex.beecut.ui.widget;

import java.util.TimerTask;

class PlaybackTask extends TimerTask {
    final ClipSeekBar seekBar;
    final float startX;
    float currentX;

    final float endX;

    final float step;

    PlaybackTask(ClipSeekBar bar, float startX, float step, float endX) {
        seekBar = bar;
        this.startX = startX;
        this.step = step;
        this.endX = endX;
        currentX = startX;
    }
    @Override
    public void run() {
        seekBar.mainHandler.post(new PlaybackStep(this));
    }
}
