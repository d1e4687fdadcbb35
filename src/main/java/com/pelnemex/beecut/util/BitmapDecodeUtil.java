/*
 * Produces Bitmaps from media files: video frames through MediaMetadataRetriever or WXMedia, and
 * scaled or centre-cropped images through BitmapUtil. Type 0, matching
 * Constant.FileType.VIDEO_TYPE, selects the video route. WXMedia is driven as Open, seek,
 * getDataSacle, Close, with the value from Open passed to each later call. Its frames land in a
 * width×height×4 byte array, four bytes per ARGB_8888 pixel, before being copied into a new
 * Bitmap.
 */
package com.pelnemex.beecut.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.pelnemex.WXMedia;
import com.pelnemex.common.bitmap.BitmapUtil;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitmapDecodeUtil {
    private static final String TAG = "BitmapDecodeUtil";
    static long lastTime;

    //根据时间获取视频缩略图
    public static Bitmap getVideoPhoto(String path, long timeUs) {
        final MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime(timeUs);
    }

    public static Bitmap getVideoPhoto(String path) {
        final MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * 获取缩放后bmp
     */
    public static Bitmap getMaterialBitmap(long timeUs, int type, String path, int w, int h) {
        // A null, empty or nonexistent path yields null before any decoder is opened.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = null;
        if (type == 0) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);
            try {
                // OPTION_CLOSEST may return a non-sync frame nearest timeUs; release sits in
                // finally so the retriever is freed even if decoding throws.
                bitmap = media.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            } finally {
                try {
                    media.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            bitmap = BitmapUtil.getThumbnail(path, w, h).copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * 裁切
     *
     * @param bitmapWidth  生成后的
     * @param bitmapHeight 生成后的
     */


    public static Bitmap getMaterialBitmapByFFmpeg(long timeUs, int type, String path, int bitmapWidth, int bitmapHeight) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = null;
        if (type == 0) {
            int openState = WXMedia.Open(path);
            ByteBuffer buffer = ByteBuffer.allocate(bitmapHeight * bitmapWidth * 4);
            // Milliseconds are passed, hence timeUs / 1000.
            WXMedia.seek(openState,(int) (timeUs / 1000));
            WXMedia.getDataSacle(openState,(int) (timeUs / 1000), buffer.array(), bitmapWidth, bitmapHeight);
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            WXMedia.Close(openState);

        } else {
            Bitmap bitmapRaw = BitmapUtil.getThumbnail(path, bitmapWidth, bitmapHeight);
            int bitmapCurrentWidth = bitmapRaw.getWidth();
            int bitmapCurrentHeight = bitmapRaw.getHeight();
            // Crops only when both sides exceed the target, keeping the centre: 1280×720 into
            // 640×360 gives x=320, y=180. Otherwise the thumbnail keeps its own size.
            if (bitmapCurrentWidth > bitmapWidth && bitmapCurrentHeight > bitmapHeight) {
                int x = (bitmapCurrentWidth - bitmapWidth) / 2;
                int y = (bitmapCurrentHeight - bitmapHeight) / 2;
                bitmap = Bitmap.createBitmap(bitmapRaw, x, y, bitmapWidth, bitmapHeight);
            } else {
                bitmap = bitmapRaw;
            }
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * 批量获取素材缩略图
     */
    public static Bitmap[] getMaterialThums(String path, int num, long start, long duration, int width, int height) {
        Bitmap[] bitmaps = new Bitmap[num];

        int openState = WXMedia.Open(path);
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        // A num of 0 throws ArithmeticException here. Example: start 0, duration 10,000,000 µs and
        // num 5 give frames at 0, 2, 4, 6 and 8 s.
        long thumDuration = duration / num;
        long priorTimeUs = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            long timeUs = start + thumDuration * i;
            // 传入的时间单位为ms
            if (timeUs - priorTimeUs > 1000000) {
                WXMedia.seek(openState,(int) (timeUs / 1000));
            }
            ((Buffer) buffer).clear();
            WXMedia.getDataSacle(openState,(int) (timeUs / 1000), buffer.array(), width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmaps[i] = bitmap;
            priorTimeUs = timeUs;
        }
        WXMedia.Close(openState);


        return bitmaps;
    }

}
