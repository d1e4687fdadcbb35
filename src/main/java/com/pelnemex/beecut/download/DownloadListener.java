/*
 * Callbacks that DownloadTask delivers on the main thread for start, result, progress, file count,
 * cancel and completion.
 */
package com.pelnemex.beecut.download;

public interface DownloadListener {
    void onComplete();

    void onFileCompleted(int count);

    void onProgress(long current, long total, long speed);

    void onResult(boolean result);

    void onCancel();

    void onStart();
}
