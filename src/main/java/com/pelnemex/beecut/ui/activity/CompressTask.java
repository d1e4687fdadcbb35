/*
 * Worker body for a compression run started from the aspect-ratio dialog: it clears the cancel
 * flag and runs compressAll. If the run was cancelled it clears compressing and stops; otherwise
 * it posts CompressFinishTask to open the editor.
 */
package com.pelnemex.beecut.ui.activity;

class CompressTask implements Runnable {

    final CompressCallback callback;
    final int aspectRatio;

    CompressTask(CompressCallback compressCallback, int ratio) {
        callback = compressCallback;
        aspectRatio = ratio;
    }

    @Override
    public void run() {
        callback.activity.compressCancelled.set(false);
        callback.activity.compressAll();
        if (callback.activity.compressCancelled.get()) {
            callback.activity.compressing = false;
            return;
        }
        callback.activity.uiHandler.post(new CompressFinishTask(this));
    }
}
