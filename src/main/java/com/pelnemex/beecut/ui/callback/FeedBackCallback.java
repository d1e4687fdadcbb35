/*
 * Callback for a feedback submission: no network, uploading, submitted successfully, or submission
 * failed.
 */
package com.pelnemex.beecut.ui.callback;

public interface FeedBackCallback {
    /**
     * 无网络
     */
    void noNet();

    /**
     * 正在上传
     */
    void updating();

    /**
     *  提交成功
     */
    void updataSuc();

    /**
     * 提交失败
     */
    void updataFail();
}
