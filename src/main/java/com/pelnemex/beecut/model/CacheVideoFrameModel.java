/*
 * Holds one video frame's bytes together with its width, height and timestamp in microseconds, and
 * can be serialized with Java serialization. Both constructors copy the source bytes into a new
 * array of the same length, so a new object never shares its buffer with its source. The getter
 * and setter, by contrast, pass the array itself without copying.
 */
package com.pelnemex.beecut.model;

import java.io.Serializable;

public class CacheVideoFrameModel implements Serializable {
    private byte[] mRGBAData;
    private int mFrameWidth;
    private int mFrameHeight;
    private long mFrameTimeUs;

    public CacheVideoFrameModel(byte[] rgbaData, int width, int height, long timeUs) {
        this.mFrameWidth = width;
        this.mFrameHeight = height;
        // The size comes from the source array, so a null rgbaData throws NullPointerException
        // here, before anything is copied.
        mRGBAData = new byte[rgbaData.length];
        this.mFrameTimeUs = timeUs;
        System.arraycopy(rgbaData, 0, mRGBAData, 0, mRGBAData.length);
    }

    public CacheVideoFrameModel(CacheVideoFrameModel model) {
        this.mFrameWidth = model.getFrameWidth();
        this.mFrameHeight = model.getFrameHeight();
        mRGBAData = new byte[model.getRGBAData().length];
        this.mFrameTimeUs = model.mFrameTimeUs;
        System.arraycopy(model.getRGBAData(), 0, mRGBAData, 0, mRGBAData.length);
    }

    public byte[] getRGBAData() {
        return mRGBAData;
    }

    /**
     * Keeps the caller's array by reference, unlike the constructors, so later writes to that
     * array show through getRGBAData.
     */
    public void setRGBAData(byte[] mRGBAData) {
        this.mRGBAData = mRGBAData;
    }

    public int getFrameWidth() {
        return mFrameWidth;
    }

    public void setFrameWidth(int mFrameWidth) {
        this.mFrameWidth = mFrameWidth;
    }

    public int getFrameHeight() {
        return mFrameHeight;
    }

    public void setFrameHeight(int mFrameHeight) {
        this.mFrameHeight = mFrameHeight;
    }

    public long getFrameTimeUs() {
        return mFrameTimeUs;
    }

    public void setFrameTimeUs(long mFrameTimeUs) {
        this.mFrameTimeUs = mFrameTimeUs;
    }
}
