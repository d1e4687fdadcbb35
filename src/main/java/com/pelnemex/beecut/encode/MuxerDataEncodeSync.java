/*
 * Builds one output media file from a timeline of video clips and still images plus background
 * music, writing a video encoder's output and, when enabled, an audio encoder's output into a
 * shared muxer wrapper. The constructor creates the muxer and encoders and counts tracks on a
 * background thread; startDecode then runs an audio thread that mixes the music into PCM and feeds
 * it in fixed chunks, and a video thread that waits for the count and then walks the items in
 * order. Each clip is read frame by frame, scaled, rotated, composed over a blurred background,
 * given its effects, converted to YUV and encoded; images are queued straight into the encoder.
 * Per-track progress is gathered in one map and reported at most once per second, and stopDecode
 * sets a shared stop flag before tearing everything down.
 */
package com.pelnemex.beecut.encode;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.WXMedia;
import com.pelnemex.beecut.decode.AudioDecode;
import com.pelnemex.beecut.decode.VideoDecode;
import com.pelnemex.beecut.decode.model.VideoDecodeModel;
import com.pelnemex.beecut.mgr.ImageProcessManager;
import com.pelnemex.beecut.mgr.MixMusicManager;
import com.pelnemex.beecut.mgr.VideoDecodeManager;
import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.beecut.model.MusicMaterialModel;
import com.pelnemex.beecut.model.TrackProgressModel;
import com.pelnemex.beecut.util.BitmapDecodeUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.bitmap.BitmapUtil;
import com.pelnemex.common.logger.Logger;
import com.wuwang.libyuv.YuvUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import wx.WXOpenglAPI;

public class MuxerDataEncodeSync implements VideoDecodeManager.ProgressCallback, MediaMuxerWrapper.MediaMuxerCallback,
        AudioDecode.AudioDecoderCallback, VideoDecode.VideoDecoderCallback {
    private final String TAG = "MuxerDataEncodeSync";
    /**
     * Guarded by videoEncodeLock; stopDecode sets it to null under that lock, so every user checks
     * for null while holding the lock.
     */
    VideoEncodeSync videoEncode;
    Object videoEncodeLock = new Object();
    /**
     * Stays null when the constructor gets hasAudio false, which makes the audio thread and the
     * audio callbacks do nothing.
     */
    AudioEncodeSync audioEncode;
    Object audioEncodeLock = new Object();
    /**
     * Timeline items in order: file type 0 is read as a video file through the extractor and the
     * media handle, and type 1 is queued to the encoder as an image.
     */
    List<DecodeModel> dataList;
    List<MusicMaterialModel> mMusicList;

    /**
     * Latest startTime + duration seen so far by the video thread; it is handed to the encoder as
     * the total length when an image is the last item.
     */
    long lastVideoTime = 0;
    /**
     * Totals are fixed by statisticsTrackCount; the decode counters rise as tracks finish, and
     * when a counter reaches its total, the matching encoder is given the overall end time.
     */
    int allVideoTrackCount = 0;
    int allAudioTrackCount = 0;
    int decodeVideoCount = 0;
    int decodeAudioCount = 0;

    VideoDecodeManager.DecodeVideoCallback mDecodeVideoCallback;
    MediaMuxerWrapper mMediaMuxerWrapper;

    /**
     * Read by every decode loop and callback so that a stop request ends work at the next frame or
     * sample rather than at once.
     */
    private AtomicBoolean bStoped = new AtomicBoolean(false);

    /**
     * Output frame size in pixels; every RGBA buffer uses 4 bytes per pixel of this size and every
     * YUV buffer uses 1.5 bytes per pixel.
     */
    int outWidth;
    int outHeight;

    //音视频轨道进度的集合
    Map<String, TrackProgressModel> mTrackProgressModelMap;

    /**
     * Guards the progress map updates and notifyTime, because decoder callbacks and the video
     * thread report progress from different threads.
     */
    Object progressLock = new Object();
    long notifyTime = 0;
    /**
     * Minimum gap in milliseconds between two progress reports.
     */
    final int MIN_BETTOW_TIME = 1000;

    /**
     * Read from the video encoder after it starts: value 1 selects I420 conversion of each frame
     * and any other value selects NV12.
     */
    int supportType;

    /**
     * Sum of the durations of every counted track, so a video file with both a video and an audio
     * track adds its duration twice; it is the divisor for the percentage.
     */
    long allTrackTime = 0;//单位微秒
    /**
     * Next track id to hand out; once counting ends it equals the number of tracks and is passed
     * to finishTrack as the total.
     */
    int trackIndex = 0;
    /**
     * Released once the track count ends, even if it throws; the video thread waits on it so that
     * track ids and allVideoTrackCount are final before encoding starts.
     */
    private final CountDownLatch trackCountLatch = new CountDownLatch(1);

    /**
     * The output path and hasAudio go to the muxer; hasAudio also decides whether an audio encoder
     * exists at all.
     */
    public MuxerDataEncodeSync(List<DecodeModel> dataList, List<MusicMaterialModel> mMusicList,
                               boolean hasAudio, String outPath, int outW, int outH) {
        this.dataList = dataList;
        this.mMusicList = mMusicList;

        mTrackProgressModelMap = new HashMap<>();

        // Created before the encoders because their completion callbacks and startDecode both hand
        // this muxer on.
        mMediaMuxerWrapper = new MediaMuxerWrapper(outPath, hasAudio, this);
        this.outWidth = outW;
        this.outHeight = outH;

        synchronized (videoEncodeLock) {
            // Encoder completion code 1 triggers the muxer's release and wait; any other code is
            // passed unchanged to the caller's callback.
            videoEncode = new VideoEncodeSync(outWidth, outHeight, 3, new VideoEncodeSync.VideoDecodeCallback() {
                @Override
                public void decodeOver(int code) {
                    Log.d(TAG, "video decodeOver code:" + code + "TTTTTTTTTTTTest");
                    if (1 == code) {
                        if (mMediaMuxerWrapper != null) {
                            mMediaMuxerWrapper.encoderReleaseAndWait();
                        }
                    } else {
                        if (mDecodeVideoCallback != null) {
                            mDecodeVideoCallback.decodeOver(code);
                        }
                    }
                }
            });
        }

        // With no audio the audio encoder field stays null, so the audio thread skips both
        // encoding and music mixing.
        if (hasAudio) {
            synchronized (audioEncodeLock) {
                Log.d(TAG, "初始化 音频 编码器");
                audioEncode = new AudioEncodeSync(new AudioEncodeSync.AudioEncodeCallback() {
                    @Override
                    public void decodeOver(int code) {
                        Log.d(TAG, "audio decodeOver code:" + code + "TTTTTTTTTTTTest");
                        if (1 == code) {
                            if (mMediaMuxerWrapper != null) {
                                mMediaMuxerWrapper.encoderReleaseAndWait();
                            }
                        } else {
                            if (mDecodeVideoCallback != null) {
                                mDecodeVideoCallback.decodeOver(code);
                            }
                        }
                    }
                });
            }
        }
        // Counting opens every video file, so it runs on its own pool thread; the finally block
        // makes sure the video thread is never left waiting on the latch.
        ThreadManager.getSinglePool("statisticsTrackCount").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    statisticsTrackCount();
                } finally {
                    trackCountLatch.countDown();
                }
            }
        });
        Log.d(TAG, "MuxerDataEncode init over!");
    }

    /**
     * Gives each track an id in list order, adds its duration to the total, and registers a
     * zero-progress entry for it. Example: a 5 s video file with video and audio tracks followed
     * by a 3 s image gives ids "0" (video), "1" (audio) and "2" (image), two video tracks, one
     * audio track, a 13 s total and trackIndex 3.
     */
    private void statisticsTrackCount() {
        for (DecodeModel model :
                dataList) {
            switch (model.getFileType()) {
                case 0:
                    try {
                        MediaExtractor videoMediaExtractor = new MediaExtractor();
                        videoMediaExtractor.setDataSource(model.getFilePath());
                        int trackCount = videoMediaExtractor.getTrackCount();
                        for (int i = 0; i < trackCount; i++) {
                            MediaFormat format = videoMediaExtractor.getTrackFormat(i);
                            String mime = format.getString(MediaFormat.KEY_MIME);
                            // Only tracks whose MIME starts with video/ or audio/ are counted; any
                            // other track gets no id and no progress entry.
                            if (mime.startsWith("video/")) {
                                allVideoTrackCount++;
                                allTrackTime = allTrackTime + model.getDuration();
                                mTrackProgressModelMap.put(trackIndex + "", new TrackProgressModel(trackIndex + "", model.getStartTime(), model.getDuration()));
                                model.setVideoTrackId(trackIndex);
                                trackIndex++;
                            } else if (mime.startsWith("audio/")) {
                                allAudioTrackCount++;
                                allTrackTime = allTrackTime + model.getDuration();
                                mTrackProgressModelMap.put(trackIndex + "", new TrackProgressModel(trackIndex + "", model.getStartTime(), model.getDuration()));
                                model.setAudioTrackId(trackIndex);
                                trackIndex++;
                            }
                        }
                        videoMediaExtractor.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                // An image always counts as exactly one video track.
                case 1:
                    allVideoTrackCount++;
                    allTrackTime = allTrackTime + model.getDuration();
                    mTrackProgressModelMap.put(trackIndex + "", new TrackProgressModel(trackIndex + "", model.getStartTime(), model.getDuration()));
                    model.setVideoTrackId(trackIndex);
                    trackIndex++;
                    break;
            }
        }
    }

    /**
     * Set this before startDecode so that start failures, progress and completion reach the
     * caller; every use checks it for null.
     */
    public void setDecodeVideoCallback(VideoDecodeManager.DecodeVideoCallback callback) {
        mDecodeVideoCallback = callback;
    }

    /**
     * Only raises the flag; the loops and callbacks notice it on their next check.
     */
    public void beStop() {
        bStoped.set(true);
        Log.d(TAG, "beStop:" + bStoped.get());
    }


    /**
     * Audio and video run on two separate single-thread pools, so they proceed in parallel and
     * only meet again in the muxer.
     */
    public void startDecode() {

        //音频编码
        ThreadManager.getSinglePool("audioEncode").execute(new Runnable() {
            @Override
            public void run() {
                // The audio lock is held through the encoder start and the music setup, so
                // stopDecode cannot null the encoder while this is in progress.
                synchronized (audioEncodeLock) {
                    if (audioEncode != null) {
                        Logger.d(TAG, "音频编码器 开始编码");
                        // A failed start is reported as 4100, after which music mixing is still
                        // started.
                        if (!audioEncode.startDecode(mMediaMuxerWrapper)) {
                            if (mDecodeVideoCallback != null) {
                                mDecodeVideoCallback.decodeOver(4100);
                            }
                        }
                        startEncodeMusic();
                    }
                }
            }
        });
        //视频编码
        ThreadManager.getSinglePool("videoEncode").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt while waiting ends the thread without encoding anything.
                    trackCountLatch.await();
                } catch (InterruptedException e) {
                    return;
                }
                // The video lock is held for the whole item loop; the calls back into
                // videoNotifyAllTime and videoDecodeOneFrame come from this same thread, so Java's
                // reentrant monitor lets them enter.
                synchronized (videoEncodeLock) {
                    if (videoEncode == null) {
                        return;
                    }
                    // 循序渐进的方式，依次编码视频文件
                    Logger.d(TAG, "视频编码器 开始编码");
                    // A failed start is reported as 4099 and no item is processed.
                    if (!videoEncode.startDecode(mMediaMuxerWrapper)) {
                        if (mDecodeVideoCallback != null) {
                            mDecodeVideoCallback.decodeOver(4099);
                        }
                        return;
                    }
                    supportType = videoEncode.getSupportType();
                    int index = 0;
                    for (DecodeModel model :
                            dataList) {
                        if (videoEncode == null) {
                            return;
                        }
                        switch (model.getFileType()) {
                            case 0:
                                // The running maximum of item end times, taken in list order.
                                if (model.getStartTime() + model.getDuration() > lastVideoTime) {
                                    lastVideoTime = model.getStartTime() + model.getDuration();
                                }
                                startExtractor(model);
                                break;

                            case 1:
                                if (model.getStartTime() + model.getDuration() > lastVideoTime) {
                                    lastVideoTime = model.getStartTime() + model.getDuration();
                                }
                                // Only an image in the last position passes the end time here;
                                // video clips report theirs through videoNotifyAllTime.
                                if (index == dataList.size() - 1) {
                                    videoEncode.setAllVideoTime(lastVideoTime);
                                }
                                // The next item's type, path and start time travel with the image
                                // so the encoder can prepare a transition into it; the times are
                                // the image's start and end on the timeline.
                                videoEncode.addImageToList(model.getFilePath(), model.getNextFileType(), model.getNextPath(),
                                        model.getNextFileStartTime(), model.getStartTime(), model.getStartTime() + model.getDuration(),
                                        model.getEntries(), model.getEffectCount(), model.getRotate(), model.getVideoTrackId() + "", MuxerDataEncodeSync.this);
                                // An image counts as finished as soon as it is queued.
                                decodeVideoCount++;
                                if (mDecodeVideoCallback != null) {
                                    mDecodeVideoCallback.finishTrack(decodeVideoCount + decodeAudioCount, trackIndex);
                                }
                                break;

                        }
                        index++;

                    }
                }
            }
        });

    }

    //以Bitmap的形式获取出下一个素材
    private Bitmap getMaterialBitmap(long fileStartTime, int type, String nextPath) {
        // Returns null when the path is empty or the file is missing, so the caller must handle a
        // null result.
        if (TextUtils.isEmpty(nextPath) || !new File(nextPath).exists()) {
            return null;
        }
        Bitmap bitmap;
        if (type == 0) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(nextPath);
            // getFrameAtTime takes microseconds and, with OPTION_CLOSEST, returns the frame
            // nearest that time rather than the nearest sync frame.
            bitmap = mediaMetadataRetriever.getFrameAtTime(fileStartTime, MediaMetadataRetriever.OPTION_CLOSEST);
        } else {
            // The thumbnail is copied into a mutable ARGB_8888 bitmap, giving 4 bytes per pixel.
            bitmap = BitmapUtil.getThumbnail(nextPath, outWidth, outHeight).copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * Stores the track's current time and, at most once per second, reports the sum of all tracks'
     * times, each capped at its duration, as a percentage of allTrackTime. Example: tracks of
     * 5,000,000 and 3,000,000 us at 6,000,000 (capped to 5,000,000) and 1,500,000 give 6,500,000 *
     * 100 / 8,000,000 = 81.25.
     */
    private void convertProgress(String trackId, long nowTimeUs) {
        synchronized (progressLock) {
            // trackId must be an id registered by statisticsTrackCount; any other id returns null
            // here and the next line throws.
            TrackProgressModel model = mTrackProgressModelMap.get(trackId);
            model.setNowTimeUs(nowTimeUs);

            // notifyTime starts at 0, so the first update always produces a report.
            if (System.currentTimeMillis() - notifyTime > MIN_BETTOW_TIME) {
                notifyTime = System.currentTimeMillis();
                long newAllTime = 0;

                for (TrackProgressModel item :
                        mTrackProgressModelMap.values()) {
                    if (item.getNowTimeUs() > item.getDurationUs()) {
                        newAllTime = newAllTime + item.getDurationUs();
                    } else {
                        newAllTime = newAllTime + item.getNowTimeUs();
                    }
                }

                if (mDecodeVideoCallback != null) {
                    // With allTrackTime 0 this is a float division by zero, giving NaN or infinity
                    // rather than an exception.
                    mDecodeVideoCallback.notifyProgress((float) (newAllTime * 100) / allTrackTime);
                }
            }
        }
    }


    /**
     * The stop flag is set first so the loops exit; the encoders are then stopped under their
     * locks, which waits for the threads that hold them, and the muxer is released last.
     */
    public void stopDecode() {
        Logger.d(TAG, "stopDecode!");
        beStop();
        ThreadManager.getSinglePool("audioEncode").stop();
        ThreadManager.getSinglePool("videoEncode").stop();
        ThreadManager.getSinglePool("startAudioExtractor").stop();
        ThreadManager.getSinglePool("mixAudioManager").stop();

        if (mMixMusicManager != null) {
            mMixMusicManager.stopEncode();
            mMixMusicManager = null;
        }
        try {
            // The video thread holds this lock for its whole loop, so this blocks until that loop
            // has run through its remaining items, which exit quickly once the flag is set.
            synchronized (videoEncodeLock) {
                if (videoEncode != null) {
                    videoEncode.stop();
                    videoEncode = null;
                }
            }
            synchronized (audioEncodeLock) {
                Log.d(TAG, "stopDecode stop!");
                if (audioEncode != null) {
                    audioEncode.stop();
                    audioEncode = null;
                }
            }
            if (mMediaMuxerWrapper != null) {
                mMediaMuxerWrapper.release();
                mMediaMuxerWrapper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对视频素材进行编码
     *
     * @param model 需要编码的数据源
     */
    private void startExtractor(DecodeModel model) {
        Logger.d(TAG, "startVideoExtractor");
        // Video items are decoded through the media-handle path in encodeVideoData2, using the
        // item's trim window, its place on the timeline, and the next item for transitions.
        encodeVideoData2(model.getVideoTrackId() + "", model.getFilePath(), model.getNextFileType(), model.getNextPath(), model.getNextFileStartTime(),
                model.getVideoStartTime(), model.getVideoEndTime(), model.getStartTime(), model.getEntries(), model.getEffectCount(), model.getRotate());

    }

    /**
     * Created by startEncodeMusic on the audio thread; stopDecode stops it and clears it.
     */
    MixMusicManager mMixMusicManager;

    /**
     * Once the mixer hands back a PCM file and its byte rate in bytes per second, the file is fed
     * to the audio encoder in chunks of byteRate / 20 bytes (50 ms), and the timestamp advances
     * 50,000 us per chunk. Example: a byteRate of 176,400 gives 8,820-byte chunks, and a
     * 441,000-byte file gives 50 chunks and allTime 2,500,000 us.
     */
    private void startEncodeMusic() {
        mMixMusicManager = new MixMusicManager(mMusicList, dataList);
        mMixMusicManager.setMixMusicCallback(new MixMusicManager.MixMusicCallback() {
            @Override
            public void decodeOver(String savePath, long byteRate) {
                synchronized (audioEncodeLock) {
                    File file = new File(savePath);
                    Log.d(TAG, "decodeOver pcmPath:" + savePath);
                    long len = file.length();
                    long nowPresentationTImeUs = 0;
                    // Total PCM duration in microseconds, computed as a long; a byteRate of 0
                    // throws ArithmeticException here, and that exception is not caught below.
                    long allTime = len * 1000 * 1000 / byteRate;
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        int size = (int) (byteRate / 20);
                        byte[] buf = new byte[size];
                        int readLen = 0;
                        // Returning here still runs the finally block, which closes the stream.
                        if (audioEncode == null) {
                            return;
                        }
                        while ((readLen = fis.read(buf)) != -1) {
                            if (audioEncode != null) {
                                audioEncode.encodeDataInput(buf, nowPresentationTImeUs);
                            }
                            len = len - readLen;
                            // When fewer bytes remain than one chunk, the buffer shrinks to
                            // exactly the remainder. Example: 3,000 bytes left with 8,820-byte
                            // chunks makes the last read 3,000 bytes.
                            if (len < size) {
                                buf = new byte[(int) len];
                            }
                            nowPresentationTImeUs = nowPresentationTImeUs + (1000 * 1000 / 20);
                            // Ends the loop once the whole file has been fed, so no zero-length
                            // buffer is ever read.
                            if (len <= 0) {
                                break;
                            }
                        }
                        Log.d(TAG, "test tttttt nowPresentationTImeUs:" + nowPresentationTImeUs);
                        // Hands the encoder the full PCM duration after the last chunk.
                        audioEncode.setAllVideoTime(allTime);
                        Log.d(TAG, "test tttttt setAllVideoTime:" + allTime);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        mMixMusicManager.startDecode();
    }

    /**
     * 编码视频数据，逐帧取出视频画面后进行处理，再送入编码器
     *
     * @param trackId           当前视频轨道的id
     * @param filePath          视频文件的离线地址
     * @param nextFileType      下一个地址的类型
     * @param nextFilePath      下一个的地址
     * @param nextFileStartTime 下一个的开始时间
     * @param videoStartTime    视频文件中截取的开始时间
     * @param videoEndTime      视频文件中截取的结束时间
     * @param startTime         当前素材在整体中的开始时间
     * @param entries           当前视频的效果编码值的集合
     * @param effectCount       效果的数量
     * @param rotate            旋转方向
     */
    private void encodeVideoData2(String trackId, String filePath, int nextFileType, String nextFilePath, long nextFileStartTime,
                                  long videoStartTime, long videoEndTime, long startTime, WXOpenglAPI.WXGLEffectEntry[] entries,
                                  int effectCount, int rotate) {
        // Opens the clip through the native media handle; the source size is needed to scale
        // frames to the output orientation.
        int handle = WXMedia.Open(filePath);
        int width = WXMedia.getWidth(handle);
        int height = WXMedia.getHeight(handle);

        int getW = 0;
        int getH = 0;
        //按输出方向缩放出对应宽高，并保证为偶数
        if (outWidth > outHeight) {
            getH = outHeight;
            getW = width * getH / height;
            if (getW % 2 != 0) {
                getW = getW + 1;
            }
        } else {
            getW = outWidth;
            getH = height * getW / width;
            if (getH % 2 != 0) {
                getH = getH + 1;
            }
        }
        // The media handle seeks and reports times in milliseconds, while the models use
        // microseconds.
        int startTimeMs = (int) (videoStartTime / 1000);
        Log.d(TAG, "encodeVideoData2 getData width:" + getW +
                "/,height:" + getH + "/outW:" + outWidth + "/outH:" + outHeight + "startTimeMs:" + startTimeMs);
        WXMedia.seek(handle, startTimeMs);

        //生成模糊背景图
        long pBlurBackgroundHandle = ImageProcessManager.getInstance().createBlurBackground(2);

        // A timestamp that goes backwards compared with the previous frame also ends the clip.
        int oldNowTimeMs = 0;
        while (!bStoped.get() && !Thread.interrupted()) {
            // RGBA buffer for the scaled frame, allocated anew for each frame.
            final ByteBuffer inputBuffer = ByteBuffer.allocate(getW * getH * 4);
            int ret = WXMedia.getDataSacle(handle, startTimeMs, inputBuffer.array(), getW, getH);

            long startAllTime = System.currentTimeMillis();

            if (ret < 0) {
                //走到这儿说明视频已到末尾
                break;
            }
            int nowTimeMs = WXMedia.getPts(handle);
            Log.d(TAG, "encodeVideoData2 getTime nowTimeMs:" + nowTimeMs + "startTime:" + startTime + "videoStartTime:" + videoStartTime);
            // videoEndTime is in microseconds, so it is divided by 1000 to compare with the
            // millisecond timestamp. Example: an end of 8,000,000 us stops after the frame at 8000
            // ms.
            if (nowTimeMs > videoEndTime / 1000 || oldNowTimeMs > nowTimeMs) {
                //此时说明裁剪的视频已取到末尾
                break;
            }
            int rotateGetW = getW;
            int rotateGetH = getH;
            // The rotated pixels go to a scratch buffer and are copied back; rotate values 1 and 3
            // swap the width and height used from here on.
            if (rotate > 0) {
                final ByteBuffer rotateData = ByteBuffer.allocate(getW * getH * 4);
                YuvUtils.ABGRRotate(inputBuffer.array(), getW, getH, rotateData.array(), rotate);
                // Resets the position so that put overwrites the frame from byte 0.
                inputBuffer.clear();
                inputBuffer.put(rotateData.array());
                if (rotate == 1 || rotate == 3) {
                    rotateGetW = getH;
                    rotateGetH = getW;
                }
            }
            Log.d(TAG, "encodeVideoData2 rotate castTime:" + (System.currentTimeMillis() - startAllTime) + "rotate:" + rotate);
            startAllTime = System.currentTimeMillis();
            // The rotated frame is composed through the blur handle into a buffer of the full
            // output size.
            ByteBuffer backgroudBuffer = ByteBuffer.allocate(outHeight * outWidth * 4);
            ImageProcessManager.getInstance().renderBlurBackground(pBlurBackgroundHandle, backgroudBuffer.array(), outWidth, outHeight, 4,
                    inputBuffer.array(), rotateGetW, rotateGetH);
            Log.d(TAG, "encodeVideoData2 renderBlurBackground castTime:" + (System.currentTimeMillis() - startAllTime));

            startAllTime = System.currentTimeMillis();
            // YUV 4:2:0 needs width * height * 3 / 2 bytes for both I420 and NV12. Example:
            // 1280x720 needs 1,382,400 bytes.
            final ByteBuffer ynvBuffer = ByteBuffer.allocate(outWidth * outHeight * 3 / 2);

            if (effectCount > 0) {
                //转场效果只在片段的最后2秒内进行渐变
                boolean needRenderTransition = false;
                for (int i = 0; i < effectCount; i++) {
                    WXOpenglAPI.WXGLEffectEntry entry = entries[i];
                    // Seconds since the start of the trim window. Example: a timestamp of 3500 ms
                    // with a videoStartTime of 1,000,000 us gives 3.5 - 1.0 = 2.5.
                    entry.cur_time = nowTimeMs * 1.0f / 1000f - (videoStartTime / 1000) * 1.0f / 1000f;
                    if (entry.effect_type == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()) {
                        // The clip length is divided as a long, so it is truncated to whole
                        // seconds. Example: 7,800,000 us gives 7.
                        float dt = (videoEndTime - videoStartTime) / 1000000;
                        // Inside the last 2 seconds, the time becomes a 0 to 2 ramp. Example: with
                        // dt 7 and cur_time 5.5, the result is 2 - 1.5 = 0.5; at 7.5 the result is
                        // 2.5, which is clamped to 2.
                        if (dt - entry.cur_time < 2) {
                            entry.cur_time = 2 - (dt - entry.cur_time);
                            if (entry.cur_time > 2) {
                                entry.cur_time = 2;
                            }
                            needRenderTransition = true;
                        } else {
                            entry.cur_time = 0;
                            // needRenderTransition reflects only the last transition entry in the
                            // list.
                            needRenderTransition = false;
                        }
                        if (entry.duration > 2) {
                            entry.duration = 2;
                        }
                    }
                }
                // fromBgBuffer stays all zeros unless a transition is active and the next item's
                // bitmap loads.
                ByteBuffer glBuffer = ByteBuffer.allocate(outWidth * outHeight * 4);
                ByteBuffer fromBgBuffer = ByteBuffer.allocate(outWidth * outHeight * 4);
                if (needRenderTransition) {
                    //说明需要把下一个素材也要编进去，去做渐变
                    Bitmap bitmap = BitmapDecodeUtil.getMaterialBitmap(nextFileStartTime, nextFileType, nextFilePath, outWidth, outHeight);
                    if (bitmap != null) {
                        // Copying to ARGB_8888 makes the pixel data exactly 4 bytes per pixel,
                        // matching the size of bgData.
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        int bgWidth = bitmap.getWidth();
                        int bgHeight = bitmap.getHeight();
                        ByteBuffer bgData = ByteBuffer.allocate(bgWidth * bgHeight * 4);
                        bitmap.copyPixelsToBuffer(bgData);
                        // The bitmap can be recycled because its pixels are already in bgData.
                        BitmapUtil.recycle(bitmap);
                        //放在最后一个，说明是在这次截取视频的最后几秒才执行渐变效果
                        ImageProcessManager.getInstance().renderBlurBackground(pBlurBackgroundHandle, fromBgBuffer.array(), outWidth, outHeight, 4,
                                bgData.array(), bgWidth, bgHeight);
                    }
                }
                if (effectCount > 0) {
                    Log.d(TAG, "encodeVideoData2 entries:" + entries[0].toString());
                }
                // Renders the effects from the current composed frame and the next item's frame
                // into glBuffer.
                ImageProcessManager.getInstance().glEffect(entries, effectCount, glBuffer.array(), outWidth, outHeight, backgroudBuffer.array(), fromBgBuffer.array());
                backgroudBuffer.clear();
                if (supportType == 1) {
                    YuvUtils.ArgbToI420(glBuffer.array(), ynvBuffer.array(), outWidth, outHeight);
                } else {
                    YuvUtils.ArgbToNV12(glBuffer.array(), ynvBuffer.array(), outWidth, outHeight);
                }
                glBuffer.clear();
            } else {
                if (supportType == 1) {
                    YuvUtils.ArgbToI420(backgroudBuffer.array(), ynvBuffer.array(), outWidth, outHeight);
                } else {
                    YuvUtils.ArgbToNV12(backgroudBuffer.array(), ynvBuffer.array(), outWidth, outHeight);
                }
                backgroudBuffer.clear();
            }
            Log.d(TAG, "encodeVideoData2 WXGLEffectEntry or ChangeNV12 castTime:" + (System.currentTimeMillis() - startAllTime) + "nowTimeMs:" + nowTimeMs);
            startAllTime = System.currentTimeMillis();

            // Places the frame on the timeline: the item's start plus the frame's offset into the
            // trim window. Example: a start of 10,000,000, a videoStartTime of 2,000,000 and a
            // timestamp of 2500 ms give 10,500,000 us; frames before the window give negative
            // values and are dropped.
            long presentationTimeUs = startTime + (nowTimeMs * 1000L - videoStartTime);
            //按素材在整体中的开始时间换算出当前帧的pts
            if (presentationTimeUs >= 0) {
                Log.d(TAG, "encodeVideoData2 getTime videoAllTimeUs:" + presentationTimeUs);
                // A null decoder sends the frame down the same path that decoder callbacks use: to
                // the encoder, and then to progress.
                videoDecodeOneFrame(null, new VideoDecodeModel(ynvBuffer, presentationTimeUs, startTime), trackId);
            }
            oldNowTimeMs = nowTimeMs;
        }
        ImageProcessManager.getInstance().destroyBlurBackground(pBlurBackgroundHandle);

        // Runs even after a stop, so the clip is always counted as finished and reports its end on
        // the timeline.
        videoNotifyAllTime(startTime + (videoEndTime - videoStartTime));
        WXMedia.Close(handle);
    }

    /**
     * 解码音频轨道数据
     */
    private void encodeAudioData(int trackIndex, String trackId, MediaExtractor audioMediaExtractor, MediaFormat audioFormat,
                                 long videoStartTime, long videoEndTime, long startTime) {
        //解码音频
        final ByteBuffer inputBuffer = ByteBuffer.allocate(512 * 1000);
        // The decoder takes this object as its callback, the track id for progress, and the item's
        // timeline start.
        AudioDecode audioDecode = new AudioDecode(this, trackId, startTime);
        audioMediaExtractor.selectTrack(trackIndex);
        audioDecode.prepare(audioFormat);

        // SEEK_TO_CLOSEST_SYNC can land before videoStartTime, which gives the negative timestamps
        // skipped below.
        audioMediaExtractor.seekTo(videoStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        long presentationTimeUs = 0;
        while (!bStoped.get() && !Thread.interrupted()) {
            int sampleSize = -1;
            try {
                //当视频的某一部分存在异常数据时，截取可用的音频轨道部分
                sampleSize = audioMediaExtractor.readSampleData(inputBuffer, 0 /* offset */);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(TAG, "音频轨道中，数据部分异常");
            }
            if (sampleSize < 0) {
                break;
            }

            int sampleTrackIndex = audioMediaExtractor.getSampleTrackIndex();
            long mlong = audioMediaExtractor.getSampleTime();
            Log.d(TAG, "encodeAudioData trackIndex:" + sampleTrackIndex + "endPresentationTimeUs:" + mlong + "sampleSize:" + sampleSize);

            if (mlong > videoEndTime) {
                break;
            }
            // Each sample is copied into its own buffer because inputBuffer is reused for the next
            // read.
            final ByteBuffer audioData = ByteBuffer.allocate(sampleSize);
            byte[] audioByte = new byte[sampleSize];
            inputBuffer.get(audioByte, 0, sampleSize);
            audioData.put(audioByte);
            inputBuffer.clear();
            audioMediaExtractor.advance();
            // Rewinds the copy so the decoder reads it from the start.
            audioData.position(0);

            //pts要拿到解码后的真实时间来计算
            presentationTimeUs = startTime + (mlong - videoStartTime);
            if (presentationTimeUs >= 0) {
                audioDecode.putDataToList(new VideoDecodeModel(audioData, presentationTimeUs, startTime));
            }
        }
        // Passes the last timestamp so the decoder knows where the input ends.
        audioDecode.setDataOver(presentationTimeUs);
        lastAudioTimeUs = presentationTimeUs;
        // Polls every 100 ms until the decoder has released itself, forcing an immediate release
        // once a stop or an interrupt is seen.
        while (!audioDecode.isRelease()) {
            if (bStoped.get() || Thread.interrupted()) {
                audioDecode.rightNowRelease();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        audioMediaExtractor.unselectTrack(trackIndex);
    }

    /**
     * 进行视频轨道的解码
     */
    private void encodeVideoData(int trackIndex, String trackId, MediaExtractor videoMediaExtractor, MediaFormat videoFormat,
                                 long videoStartTime, long videoEndTime, long startTime, WXOpenglAPI.WXGLEffectEntry[] entries,
                                 int effectCount, int rotate, String nextPath, int nextType, long nextStartTime) {
        // The decoder outputs frames at the output size and applies this item's effects, rotation
        // and next-item transition, reporting back through this object.
        videoMediaExtractor.selectTrack(trackIndex);
        VideoDecode videoDecode = new VideoDecode(outWidth, outHeight, startTime, entries, effectCount, rotate, this, trackId, nextPath, nextType, nextStartTime);

        final ByteBuffer inputBuffer = ByteBuffer.allocate(512 * 1000);

        // A track index of -1 skips feeding and releases the decoder at once.
        if (trackIndex != -1) {
            //设置信息
            videoDecode.prepare(videoFormat);
            videoMediaExtractor.seekTo(videoStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long presentationTimeUs = 0;

            while (!bStoped.get() && !Thread.interrupted()) {
                int sampleSize = -1;
                try {
                    sampleSize = videoMediaExtractor.readSampleData(inputBuffer, 0 /* offset */);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(TAG, "视频轨道中，数据部分异常");
                }
                if (sampleSize < 0) {
                    break;
                }
                int sampleTrackIndex = videoMediaExtractor.getSampleTrackIndex();
                long nowtime = videoMediaExtractor.getSampleTime();
                long sampleFlags = videoMediaExtractor.getSampleFlags();
                Log.d(TAG, "trackIndex is " + sampleTrackIndex + ";presentationTimeUs is " + nowtime
                        + ";sampleFlag is " + sampleFlags + ";sampleSize is " + sampleSize + "videoEndTime:" + videoEndTime);

                if (nowtime > videoEndTime) {
                    break;
                }

                final ByteBuffer videoData = ByteBuffer.allocate(sampleSize);
                byte[] videoByte = new byte[sampleSize];
                inputBuffer.get(videoByte, 0, sampleSize);
                videoData.put(videoByte);
                videoMediaExtractor.advance();
                videoData.position(0);

                // Here the raw sample time is added to startTime without subtracting
                // videoStartTime.
                presentationTimeUs = startTime + nowtime;

                videoDecode.putDataToList(new VideoDecodeModel(videoData, presentationTimeUs, startTime));
            }
            videoDecode.setDataOver(presentationTimeUs);
        } else {
            videoDecode.rightNowRelease();
        }

        // Waits in 100 ms steps for the decoder to finish releasing before the track is
        // deselected.
        while (!videoDecode.isRelease()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        inputBuffer.clear();
        videoMediaExtractor.unselectTrack(trackIndex);
    }

    /**
     * Decoder progress goes through the same throttled aggregation as everything else.
     */
    @Override
    public void notifyProgress(String trackId, long time) {
        convertProgress(trackId, time);
    }

    /**
     * Called once per finished video track; when every video track has reported, the encoder gets
     * the end time. Example: for the items [image, video], the image makes the count 1, and the
     * clip's call makes it 2 of 2 and passes the clip's end.
     */
    @Override
    public void videoNotifyAllTime(long allTime) {
        Logger.d(TAG, "VideoDecoderCallback audioNotifyAllTime allTime:" + allTime);
        synchronized (videoEncodeLock) {
            if (videoEncode == null) {
                return;
            }
            decodeVideoCount++;
            if (mDecodeVideoCallback != null) {
                mDecodeVideoCallback.finishTrack(decodeVideoCount + decodeAudioCount, trackIndex);
            }
            Logger.d(TAG, "VideoDecoderCallback audioNotifyAllTime allVideoTrackCount:" + allVideoTrackCount +
                    ",decodeVideoCount:" + decodeVideoCount + ",allTime:" + allTime);

            if (allVideoTrackCount == decodeVideoCount) {
                videoEncode.setAllVideoTime(allTime);
            }
        }
    }

    @Override
    public void videoDecodeOneFrame(VideoDecode videoDecode, VideoDecodeModel model, String trackId) {
        Log.d(TAG, "TTTTTTTTTTTT VideoDecoderCallback videoDecodeOneFrame model path length:" + model.getData().remaining() +
                "time:" + model.getPresentationTimeUs());
        // The stop check applies only to frames from a decoder; frames from encodeVideoData2 have
        // already passed that loop's own check.
        if (bStoped.get() && videoDecode != null) {
            videoDecode.rightNowRelease();
            return;
        }
        synchronized (videoEncodeLock) {
            if (videoEncode != null) {
                videoEncode.encodeDataInput(model.getData().array(), model.getPresentationTimeUs());
            }
        }
        // Progress for a video frame is measured from the item's timeline start.
        convertProgress(trackId, model.getPresentationTimeUs() - model.getStartTimeUs());
    }

    private long lastAudioTimeUs = 0;

    /**
     * Mirrors videoNotifyAllTime for audio tracks, giving the audio encoder the end time when the
     * last audio track reports.
     */
    @Override
    public void audioNotifyAllTime(long allTime) {
        Logger.d(TAG, "AudioDecoderCallback audioNotifyAllTime allTime:" + allTime);
        synchronized (audioEncodeLock) {
            if (audioEncode == null) {
                return;
            }
            Logger.d(TAG, "AudioDecoderCallback audioNotifyAllTime allAudioTrackCount:" + allAudioTrackCount +
                    ",decodeAudioCount:" + decodeAudioCount + ",allTime:" + allTime);
            decodeAudioCount++;
            if (mDecodeVideoCallback != null) {
                mDecodeVideoCallback.finishTrack(decodeVideoCount + decodeAudioCount, trackIndex);
            }
            if (allAudioTrackCount == decodeAudioCount) {
                audioEncode.setAllVideoTime(allTime);
            }
        }
    }

    @Override
    public void audioDecodeOneFrame(AudioDecode audioDecode, VideoDecodeModel model, String trackId) {
        // The audio lock is taken before the progress lock inside convertProgress, so that lock
        // order must be kept.
        synchronized (audioEncodeLock) {
            if (bStoped.get() && audioDecode != null) {
                audioDecode.rightNowRelease();
                return;
            }
            Log.d(TAG, "TTTTTTTTTTTTT AudioDecoderCallback audioDecodeOneFrame model path length:" + model.getData().remaining() + "time:" + model.getPresentationTimeUs());

            // clear resets the position and limit, and the encoder then receives the whole backing
            // array.
            model.getData().clear();
            if (audioEncode != null) {
                audioEncode.encodeDataInput(model.getData().array(), model.getPresentationTimeUs());
            }
            // Unlike the video path, the absolute timestamp is used here, without subtracting the
            // item's start.
            convertProgress(trackId, model.getPresentationTimeUs());
        }
    }

    @Override
    public void onPrepared() {
        Logger.d(TAG, "混合器准备好了, onPrepared");
    }

    @Override
    public void releaseOver() {
        Logger.d(TAG, "releaseOver");
    }

    @Override
    public void overMuxer() {
        Logger.d(TAG, "overMuxer");
        if (mDecodeVideoCallback != null) {
            mDecodeVideoCallback.decodeOver(1);
        }
    }
}
