/*
 * Small bitmap helpers: treat a null or recycled bitmap as empty, recycle only a live bitmap, save
 * as PNG, and draw any drawable onto a bitmap. isEmpty is the guard the other methods start from,
 * so recycle and saveBitmap do nothing on null or recycled input.
 */
package com.pelnemex.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static void recycle(Bitmap bitmap) {
        if (!isEmpty(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Writes the bitmap as PNG, creating the parent folders.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (isEmpty(bitmap)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, the stream
            // below throws and the method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; the result is compress's own success
            // flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The drawable drawn on a bitmap of its intrinsic size (1x1 when it has none); a bitmap drawable's own bitmap.
     */
    public static Bitmap fromDrawable(Drawable drawable) {
        // Returns the drawable's own bitmap, not a copy, so recycling the result also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a colour, report -1; max(1, …) turns that
        // into 1 so createBitmap gets a valid size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Sets the bounds to the bitmap so the drawable fills it. This also changes the bounds
        // seen by anyone else drawing this drawable.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
