/*
 * Holder for one decoded frame: all four fields are final and set only by the constructor. The
 * ByteBuffer reference itself is kept, so its contents and position stay shared with whoever
 * created it.
 */
package com.pelnemex.beecut.model;

import java.nio.ByteBuffer;

/** An RGBA frame: its pixels, size and rotation (quarter turns as the engine counts them). */
public class RGBADataModel {
    private final ByteBuffer data;
    private final int width;
    private final int height;
    private final int rotate;

    public RGBADataModel(ByteBuffer data, int width, int height, int rotate) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    public ByteBuffer getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }
}
