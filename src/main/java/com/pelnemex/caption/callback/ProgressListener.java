/*
 * Callback for reporting progress: it can be reset, given a float progress value, or moved to a
 * stage chosen by index.
 */
package com.pelnemex.caption.callback;

/**
 * 进度接口
 */
public interface ProgressListener {

    /**
     * 重置进度条
     * */
    void reset();

    /**
     * 设置进度
     */
    void setProgress(float progress);

    void setStage(int index);

}
