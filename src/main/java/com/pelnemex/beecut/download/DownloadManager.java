/*
 * Holds a context, a listener and an item list, and runs a DownloadTask on the shared
 * TaskExecutor. Every task it starts receives the same CancelSign, so one flag governs them all.
 */
package com.pelnemex.beecut.download;

import android.content.Context;

import com.pelnemex.util.task.CancelSign;
import com.pelnemex.util.thread.TaskExecutor;

import java.util.List;

public class DownloadManager {
    private Context context;
    private List<DownloadItem> items;
    private CancelSign cancelFlag = new CancelSign(false);
    private DownloadListener listener;
    private DownloadTask task;

    public DownloadManager(Context context, DownloadListener listener, List<DownloadItem> items) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Does nothing when the constructor's list is null or empty, even if mLists has items;
     * otherwise the task downloads mLists.
     */
    public void startDownload(List<DownloadItem> mLists) {
        if (this.items != null && this.items.size() != 0) {
            this.task = new DownloadTask(this.context, mLists, 0, true, this.cancelFlag, this.listener);
            this.submit(this.task);
        }

    }

    private void submit(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

}
