/*
 * Bridges the aspect-ratio dialog to compression: confirming shows the progress dialog, marks the
 * activity as compressing and hands a CompressTask with the chosen ratio to the compressVideo
 * executor, while cancelling does nothing.
 */
package com.pelnemex.beecut.ui.activity;

import com.pelnemex.beecut.ui.dialog.AspectRatioDialog;
import com.pelnemex.util.thread.TaskExecutor;

class CompressCallback implements AspectRatioDialog.RatioListener {

    final VideoImportActivity activity;

    CompressCallback(VideoImportActivity importActivity) {
        activity = importActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(int ratio) {
        activity.showCompressDialog();
        activity.compressing = true;
        TaskExecutor.named("compressVideo").execute(new CompressTask(this, ratio));
    }
}
