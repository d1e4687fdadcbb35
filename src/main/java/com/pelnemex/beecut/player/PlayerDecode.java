/*
 * Feeds compressed frames into a MediaCodec decoder built from a MediaFormat, and hands each
 * decoded frame to a DecodeCallback as a byte array with its timestamp. inputData queues one frame
 * under codecLock and waits until an input buffer is free. The first successful queue starts a
 * Timer that drains at most one output buffer every millisecond. Input, output and release all
 * share codecLock, so they never use the codec at the same time. getSupportType reports a value
 * chosen from the codec's color formats when it was created.
 */
package com.pelnemex.beecut.player;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.pelnemex.util.log.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：图像进行解码
 */

public class PlayerDecode {
    /**
     * 解码器
     */
    MediaCodec mDecoder;
    /**
     * Guards mDecoder and is also the monitor that inputData waits on.
     */
    Object codecLock = new Object();

    /**
     * 解码后回调
     */
    DecodeCallback mCallback;

    /**
     * Number of frames queued into the decoder.
     */
    long mInputTimeIndex;

    private final String TAG = "PlayerDecode";

    /**
     * How many frames between sync frames (when set for VBR mode).
     */
    private int IFRAME_INTERVAL = 1;

    private String mMimeType;
    private MediaFormat mMediaFormat;
    int mVideoWidth;
    int mVideoHeight;

    private Timer mOutputTimer;

    /**
     * Set to 0 or 1 in showSupportedColorFormat; stays 0 if neither checked code appears.
     */
    int supportType = 0;

    /**
     * 初始化创建解码器
     *
     * @param mediaFormat 原数据格式
     */
    public PlayerDecode(MediaFormat mediaFormat) {
        // With a null format no codec is created, mDecoder stays null, and inputData, outputData
        // and release return at once.
        if (mediaFormat == null) {
            return;
        }

        mMimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        Log.d(TAG, "mimeType" + mMimeType);

        this.mMediaFormat = mediaFormat;

        mVideoWidth = this.mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        mVideoHeight = this.mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

        // Errors from creating the codec are logged rather than thrown, so the constructor always
        // returns.
        try {
            prepareDecoder();
        } catch (Exception e) {
            LogUtil.error(e,"PlayerDecodeprepareDecoder error:");
        }
    }

    public void setDecoderCallback(DecodeCallback decodecallback) {
        this.mCallback = decodecallback;
    }

    public interface DecodeCallback {
        /**
         * data is a newly allocated copy of the output buffer, so the receiver may keep it after
         * the codec reuses the buffer; pts is the buffer's presentationTimeUs.
         */
        void decodeOneFrame(byte[] data, long pts);
    }

    public int getSupportType() {
        return supportType;
    }

    private void showSupportedColorFormat(MediaCodecInfo.CodecCapabilities caps) {
        Log.d(TAG, "supported color format: ");
        // Scans in the codec's own order and stops at the first of the two checked codes, so
        // whichever is listed earlier wins.
        for (int c : caps.colorFormats) {
            if (c == 21) {
                Log.d(TAG, "手机硬编码支持格式。使用nv12");
                supportType = 0;
                break;
            } else if (c == 19) {
                Log.d(TAG, "手机硬编码支持格式。使用i420");
                supportType = 1;
                break;
            }
        }
    }

    private void prepareDecoder() throws IOException {
        synchronized (codecLock) {
            LogUtil.d(TAG, "created video format: " + mMediaFormat);
            mDecoder = MediaCodec.createDecoderByType(mMimeType);
            // With no output surface, decoded frames come back in byte buffers, which outputData
            // copies out.
            mDecoder.configure(mMediaFormat, null, null, 0);
            LogUtil.d(TAG, "created mVideoCodec: " + mDecoder);
            mDecoder.start();

            MediaCodecInfo codecInfo = mDecoder.getCodecInfo();
            MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mMimeType);
            showSupportedColorFormat(codecCapabilities);
        }
    }

    /**
     * 创建一个缓存，去接受外面回调的数据
     *
     * @param rgbaBuffer 待解码的数据
     * @param pts        时间戳
     */
    public void inputData(byte[] rgbaBuffer, long pts) {
        synchronized (codecLock) {
            if (mDecoder == null) {
                return;
            }

            try {
                // Timeout of 1 microsecond, so the call barely blocks while the lock is held.
                int inputBufIndex = mDecoder.dequeueInputBuffer(1);
                // Waits on codecLock between 1 µs polls so the output timer can drain the codec
                // until it frees an input buffer.
                while (inputBufIndex < 0) {
                    try {
                        codecLock.wait(1);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and drops this frame.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    // wait releases the lock, so release may have run in the meantime; this check
                    // catches that.
                    if (mDecoder == null) {
                        return;
                    }
                    inputBufIndex = mDecoder.dequeueInputBuffer(1);
                }
                ByteBuffer inputBuffer = mDecoder.getInputBuffer(inputBufIndex);
                inputBuffer.clear();
                inputBuffer.put(rgbaBuffer);
                // The caller's pts is passed through unchanged, and flags 0 marks an ordinary
                // frame.
                mDecoder.queueInputBuffer(inputBufIndex, 0, rgbaBuffer.length, pts, 0);
                mInputTimeIndex++;

                // Only the first call creates the timer; later calls do nothing.
                startOutputData();
            } catch (Exception e) {

            }
        }
    }

    private void startOutputData() {
        if (mOutputTimer == null) {
            mOutputTimer = new Timer();
            // No delay and a 1 ms period; each tick handles at most one output buffer.
            mOutputTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    outputData();
                }
            }, 0,1);
        }
    }

    private void stopOutputData() {
        if (mOutputTimer != null) {
            mOutputTimer.cancel();
            mOutputTimer = null;
        }
    }

    private void outputData() {
        synchronized (codecLock) {
            if (mDecoder == null) {
                return;
            }

            MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
            int outputBufIndex = -1;
            try {
                // An exception here is treated the same as no output being ready.
                outputBufIndex = mDecoder.dequeueOutputBuffer(mInfo, 1);
            } catch (Exception e) {
            }
            if (outputBufIndex >= 0) {

                if (mCallback != null) {
                    ByteBuffer outbuf = mDecoder.getOutputBuffer(outputBufIndex);
                    // Copies limit() bytes into a fresh array before the buffer is handed back.
                    byte[] newData = new byte[outbuf.limit()];
                    outbuf.get(newData);
                    mCallback.decodeOneFrame(newData, mInfo.presentationTimeUs);
                }

                // false returns the buffer to the codec without rendering it anywhere.
                mDecoder.releaseOutputBuffer(outputBufIndex, false);
            }
        }
    }

    public void release() {
        // The timer is stopped before taking the lock; a tick already inside outputData either
        // finishes first or sees mDecoder as null.
        stopOutputData();

        synchronized (codecLock) {
            if (mDecoder == null) {
                return;
            }
            try {
                // Errors from stop are ignored so that release and clearing the field still
                // happen.
                mDecoder.stop();
            } catch (Exception e) {

            }
            mDecoder.release();
            mDecoder = null;
        }
    }
}
