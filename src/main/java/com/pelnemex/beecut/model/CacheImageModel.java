/*
 * Holds a picture's RGBA bytes with its width and height. Because it is Serializable, it can be
 * written to a file and read back as one object.
 */
package com.pelnemex.beecut.model;

import java.io.Serializable;

/** A cached picture: its RGBA bytes and size, kept in memory or serialised to the cache dir. */
public class CacheImageModel implements Serializable {
    private byte[] imageData;
    private int bitmapWidth;
    private int bitmapHeight;

    public CacheImageModel(CacheImageModel model) {
        // The array reference is shared, not duplicated, so pixel changes made through either
        // model show in both.
        this.imageData = model.imageData;
        this.bitmapWidth = model.bitmapWidth;
        this.bitmapHeight = model.bitmapHeight;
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
