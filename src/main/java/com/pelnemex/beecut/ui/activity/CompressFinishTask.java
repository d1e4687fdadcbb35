/*
 * Last step of a compression run, posted to the activity's main-looper handler by CompressTask: it
 * reports the edit-page exposure, opens the editor with the task's ratio, then clears the
 * compressing flag.
 */
package com.pelnemex.beecut.ui.activity;

import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.logging.BehaviorLogger;

class CompressFinishTask implements Runnable {

    final CompressTask compressTask;

    CompressFinishTask(CompressTask compressTask1) {
        compressTask = compressTask1;
    }

    @Override
    public void run() {
        BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.exposeEditPage);
        compressTask.callback.activity.openEditor(compressTask.aspectRatio);
        compressTask.callback.activity.compressing = false;
    }
}
