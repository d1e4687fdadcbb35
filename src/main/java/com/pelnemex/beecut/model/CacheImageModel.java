package com.pelnemex.beecut.model;

import java.io.Serializable;

/** A cached picture: its RGBA bytes and size, kept in memory or serialised to the cache dir. */
public class CacheImageModel implements Serializable {
    private byte[] imageData;
    private int bitmapWidth;
    private int bitmapHeight;

    public CacheImageModel(byte[] imageData, int bitmapWidth, int bitmapHeight) {
        this.imageData = imageData;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
    }

    public CacheImageModel(CacheImageModel model) {
        this(model.imageData, model.bitmapWidth, model.bitmapHeight);
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }
}
