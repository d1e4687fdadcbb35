/*
 * Runs one playback tick on the main thread: seeks to currentX, advances it by step, and pauses
 * once it passes endX.
 */
package com.pelnemex.beecut.ui.widget;

class PlaybackStep implements Runnable {
    final PlaybackTask task;

    PlaybackStep(PlaybackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.seekBar.seekTo(task.currentX, false, true);
        task.currentX += task.step;
        if (task.currentX > task.endX) {
            task.seekBar.pause();
        }
    }
}
