/*
 * Builds H.264 frames from two ABGR images. On each inputData call it renders a blurred background
 * at the encoder size and, when effects are given, also blurs the top image and runs both through
 * GL effects. The result is converted to NV12 and queued into a MediaCodec encoder. Encoded output
 * is collected only after startOutputData, which runs a 5 ms Timer that drains one output buffer
 * per tick and passes its bytes to EncodeDataCallback. mCodecLock serializes input, output and
 * release. The blur handle is created once in the constructor and reused for every frame.
 */
package com.pelnemex.beecut.player;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pelnemex.beecut.mgr.ImageProcessManager;
import com.pelnemex.beecut.model.RGBADataModel;
import com.pelnemex.common.logger.Logger;
import com.wuwang.libyuv.YuvUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import wx.WXOpenglAPI;

/**
 * 描述：将数据进行编码
 */

public class PlayerEncode {


    /**
     * Encoder output size; every frame is composed at this size, whatever the sizes of the input
     * images.
     */
    int mWidth;
    int mHeight;

    /**
     * 编码器
     */
    MediaCodec mEncoder;
    /**
     * Guards mEncoder and is the monitor that inputData waits on while no input buffer is free.
     */
    Object mCodecLock = new Object();

    /**
     * 编码后回调
     */
    EncodeDataCallback mCallback;

    /**
     * Number of frames queued into the encoder, used to compute the presentation time.
     */
    long mInputTimeIndex;

    private final String TAG = "PlayerEncode";

    /**
     * H.264 Advanced Video
     */
    private final String MIME_TYPE = "video/avc";

    /**
     * How many frames between sync frames (when set for VBR mode).
     */
    private int IFRAME_INTERVAL = 1;

    /**
     * Handle from createBlurBackground, reused by every render call; a negative value means
     * creation failed.
     */
    long mBlurPtr;

    private Timer mOutputTimer;

    /**
     * 初始化创建编码器
     *
     * @param width  输出图像宽度
     * @param height 输出图像高度
     */
    public PlayerEncode(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;

        mBlurPtr = ImageProcessManager.getInstance().createBlurBackground(2);
        // Returning here skips creating the encoder, so mEncoder stays null and inputData and
        // outputData return at once.
        if (mBlurPtr < 0) {
            Logger.e(TAG,"create blur openGL error!");
            return;
        }
        try {
            prepareEncoder();
        } catch (Exception e) {
            Logger.e(e,"PlayerEncodeprepareEncoder error:");
        }
    }

    public void setCallback(EncodeDataCallback encodeCallback) {
        this.mCallback = encodeCallback;
    }

    public interface EncodeDataCallback {
        void outputData(byte[] data);
    }

    private void prepareEncoder() throws IOException {
        synchronized (mCodecLock) {
            MediaFormat newFormat = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
            // The encoder accepts flexible YUV 4:2:0; the frames actually queued are NV12 arrays
            // of width * height * 3 / 2 bytes.
            newFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // 5 Mbit/s at 15 frames per second, with a key frame every IFRAME_INTERVAL seconds.
            newFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5000000);
            newFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            newFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

            Logger.d(TAG, "created video format: " + newFormat);
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            // CONFIGURE_FLAG_ENCODE selects encoding, and the null surface means input arrives
            // through byte buffers.
            mEncoder.configure(newFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Logger.d(TAG, "created mEncoder: " + mEncoder);
            mEncoder.start();
        }
    }

    /**
     * 创建一个缓存，去接受外面回调的数据
     *
     * @param bottomData 底部图像数据 背景图片 ABGR
     * @param topData    最上层图像数据 缩放和位移的图 ABGR
     * @param rotation   底部图像的旋转方向
     */
    public void inputData(RGBADataModel bottomData, RGBADataModel topData,
                          WXOpenglAPI.WXGLEffectEntry[] effectEntries,
                          int effectSize, int rotation) {
        synchronized (mCodecLock) {
            if (mEncoder == null) {
                return;
            }

            int inputBufIndex = mEncoder.dequeueInputBuffer(1);
            // Waits, briefly releasing mCodecLock so the output timer can drain, until an input
            // buffer is free; the conversion below runs under the lock.
            while (inputBufIndex < 0) {
                try {
                    mCodecLock.wait(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                if (mEncoder == null) {
                    return;
                }
                inputBufIndex = mEncoder.dequeueInputBuffer(1);
            }

            ByteBuffer inputBuffer = mEncoder.getInputBuffer(inputBufIndex);
            // The whole image conversion runs while holding mCodecLock and an input buffer, so
            // output draining waits until it finishes.
            ByteBuffer nv12Data = convertDataModelToNV12(bottomData, topData, effectEntries, effectSize, rotation);

            // With no bottom image, an empty buffer with size 0 and pts 0 is queued, and the frame
            // index does not advance.
            if (nv12Data == null) {
                inputBuffer.clear();
                mEncoder.queueInputBuffer(inputBufIndex, 0, 0, 0, 0);
            } else {
                inputBuffer.clear();
                inputBuffer.put(nv12Data.array());
                // pts = index * 10,000 microseconds: frame 0 is at 0 and frame 3 at 30,000; the
                // index advances only for real frames.
                mEncoder.queueInputBuffer(inputBufIndex, 0, nv12Data.array().length, mInputTimeIndex * 1000 * 1000 / 100, 0);
                nv12Data.clear();
                mInputTimeIndex++;
            }
        }
    }

    /**
     * The owner must call this to receive encoded data, because inputData does not start the
     * timer; repeated calls do nothing.
     */
    public void startOutputData() {
        if (mOutputTimer == null) {
            mOutputTimer = new Timer();
            mOutputTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    outputData();
                }
            }, 0, 5);
        }
    }

    public void stopOutputData() {
        if (mOutputTimer != null) {
            mOutputTimer.cancel();
            mOutputTimer = null;
        }
    }

    private void outputData() {
        synchronized (mCodecLock) {
            if (mEncoder == null) {
                return;
            }

            MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();
            // Waits at most 5 microseconds for an encoded buffer.
            int outputBufIndex = mEncoder.dequeueOutputBuffer(mInfo, 5);

            if (outputBufIndex >= 0) {

                ByteBuffer outputBuffer = mEncoder.getOutputBuffer(outputBufIndex);
                // Copies the bytes between the buffer's position and its limit.
                int size = outputBuffer.remaining();
                byte[] newData = new byte[size];
                outputBuffer.get(newData);
                if (mCallback != null) {
                    // The callback runs on the timer thread while holding mCodecLock, so a slow
                    // callback delays inputData.
                    mCallback.outputData(newData);
                }
                outputBuffer.clear();
                mEncoder.releaseOutputBuffer(outputBufIndex, false);
            }
        }
    }

    private ByteBuffer convertDataModelToNV12(RGBADataModel bottomData, RGBADataModel topData, WXOpenglAPI.WXGLEffectEntry[] entry, int entrySize, int rotation) {
        // null here leads inputData to queue an empty buffer.
        if (bottomData == null) {
            return null;
        }

        int aWidth = bottomData.getWidth();
        int aHeight = bottomData.getHeight();

        ByteBuffer argbData = bottomData.getByteBuffer();
        if (rotation > 0) {
            // The rotated image goes into a temporary buffer of width * height * 4 bytes and is
            // then copied back into bottomData's own buffer, so the caller's data is changed.
            ByteBuffer rotateBuffer = ByteBuffer.allocate(aWidth * aHeight * 4);
            YuvUtils.ABGRRotate(argbData.array(), aWidth, aHeight, rotateBuffer.array(), rotation);
            argbData.clear();
            argbData.put(rotateBuffer.array());
            argbData.position(0);

            // 旋转90度或270度时宽高互换
            if (rotation == 1 || rotation == 3) {
                // Example: a 1280x720 image rotated with 1 is passed on as 720x1280.
                aWidth = bottomData.getHeight();
                aHeight = bottomData.getWidth();
            }
        }

        // The blurred background is always rendered at the encoder size.
        ByteBuffer blurData = ByteBuffer.allocate(mHeight * mWidth * 4);
        ImageProcessManager.getInstance().renderBlurBackground(mBlurPtr, blurData.array(), mWidth, mHeight, 4, argbData.array(), aWidth, aHeight);
        argbData.clear();

        //设置滤镜效果
        if (entry != null && entrySize > 0) {
            // When topData or its buffer is missing, this buffer is passed to glEffect just as it
            // was allocated.
            ByteBuffer blurTop = ByteBuffer.allocate(mHeight * mWidth * 4);
            if (topData != null && topData.getByteBuffer() != null){
                ByteBuffer argbDataTop = ByteBuffer.wrap(topData.getByteBuffer().array());
                ImageProcessManager.getInstance().renderBlurBackground(mBlurPtr, blurTop.array(), mWidth, mHeight, 4, argbDataTop.array(), topData.getWidth(), topData.getHeight());
                argbDataTop.clear();
            }

            // glEffect writes the combined frame here, reading the blurred background and the
            // blurred top layer.
            ByteBuffer nArgbEffectData = ByteBuffer.allocate(mHeight * mWidth * 4);
            //数据存储在nArgbEffectData
            ImageProcessManager.getInstance().glEffect(entry, entrySize, nArgbEffectData.array(), mWidth, mHeight, blurData.array(), blurTop.array());
            // NV12 holds a full Y plane plus a half-height interleaved UV plane: for 1280x720 that
            // is 1,382,400 bytes.
            ByteBuffer yuvData = ByteBuffer.allocate(mWidth * mHeight * 3 / 2);
            YuvUtils.ArgbToNV12(nArgbEffectData.array(), yuvData.array(), mWidth, mHeight);
            return yuvData;
        } else {
            // Without effects only the blurred background is encoded, and topData is not used.
            ByteBuffer yuvData = ByteBuffer.allocate(mWidth * mHeight * 3 / 2);
            YuvUtils.ArgbToNV12(blurData.array(), yuvData.array(), mWidth, mHeight);
            return yuvData;
        }
    }

    public void release() {
        // The timer is stopped before taking the lock, so no new drain tick is scheduled against a
        // released encoder.
        stopOutputData();

        synchronized (mCodecLock) {
            if (mEncoder == null) {
                return;
            }
            mEncoder.stop();
            mEncoder.release();
            // Cleared so that later inputData and outputData calls return at once.
            mEncoder = null;
        }
    }
}
