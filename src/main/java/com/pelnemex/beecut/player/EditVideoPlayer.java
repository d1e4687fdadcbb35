/*
 * Plays an edit timeline of video and picture segments onto a SurfaceHolder at a nominal 15 frames
 * per second, with audio for video segments. setDataList lays the segments end to end. A 50 ms
 * timer tick then runs under mTimeLock: it finds the segment at mNowPlayingTimeUs, decodes its
 * frame through WXMedia handles or a picture thumbnail, composites it on a blurred background with
 * up to five GL effects, draws it centred and advances the clock. Audio runs on a separate pool
 * thread through MediaExtractor, MediaCodec and AudioTrack under audioCodecLock, steered by
 * nowPath, nowAudioSeek and isPause, which the tick writes.
 */
package com.pelnemex.beecut.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pelnemex.WXMedia;
import com.pelnemex.beecut.mgr.ImageProcessManager;
import com.pelnemex.beecut.model.EffectInfoModel;
import com.pelnemex.beecut.model.MaterialInfoModel;
import com.pelnemex.beecut.model.RGBADataModel;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.bitmap.BitmapUtil;
import com.pelnemex.common.logger.Logger;
import com.wuwang.libyuv.YuvUtils;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import wx.WXOpenglAPI;

public class EditVideoPlayer {
    private final String TAG = "EditVideoPlayer";
    private int mPlayerHeight;
    private int mPlayerWidth;
    private SurfaceHolder mSurfaceHolder;
    // 视频显示每秒15帧
    private final int FRAME_NUM = 15;
    /**
     * Integer division makes one frame 66666 us. moveTimeUs advances the clock by at least this
     * much per drawn frame, so media time moves at roughly 15 frames per second whatever the timer
     * period is.
     */
    private final long ONE_FRAME_TIME_US = (1000 * 1000) / FRAME_NUM; // 66666us
    /**
     * Timeline time, not time inside a source file. The tick, moveTimeUs and seekTo write it while
     * holding mTimeLock.
     */
    private long mNowPlayingTimeUs; // us为单位
    private List<MaterialInfoModel> mDataList;
    /**
     * Decoder handles from WXMedia.Open, keyed by the path actually opened: the thumbnail path
     * when that file exists, otherwise the source path. The current-frame and next-frame decoders
     * share them, and releasePlayer closes them.
     */
    private Map<String, Integer> mVideoFilePtrMap = new HashMap<>();
    private Map<String, CacheVideoFrameQueue> mVideoCacheQueueMap = new HashMap<>();
    Timer mPlayerTimer;
    /**
     * Starts true, so nothing advances until startPlayer. pausePlayer sets it again, and so does
     * moveTimeUs when the clock reaches mPlayerEndTime. The audio loop reads it as well.
     */
    boolean isPause = true;
    CacheVideoFrameQueue mCacheQueue;
    /**
     * Timeline time of the last frame drawn. A tick returns early while this equals the clock, so
     * a paused player stops redrawing; -1 forces the next tick to draw.
     */
    long mLastShowTime = -1;
    /**
     * mPlayerLock guards creating and cancelling the timer. mTimeLock is held for a whole tick and
     * by seekTo and releasePlayer, so a seek or a release waits for the running tick to finish.
     */
    private Object mPlayerLock = new Object();
    private Object mTimeLock = new Object();
    private int mState; // IDLE / PREPARED / PLAYING / PAUSE / STOPPED
    /**
     * First frame of the following segment, keyed by its uuid. getNextRGBAModel decodes it once
     * and returns the same object on later ticks.
     */
    Map<String, RGBADataModel> mCacheNextMap = new HashMap<>();
    /**
     * Playing zone. setDataList resets the end to the full length, and moveTimeUs stops playback
     * there; the start is only stored and returned here.
     */
    private long mPlayerStartTime;
    private long mPlayerEndTime;
    /**
     * Sum of all segment durations, recomputed by setDataList.
     */
    long mAllDuration;
    /**
     * prepared is raised from setDataList with the total length. progress and playOver are raised
     * from moveTimeUs on the timer thread, so listeners run on that thread.
     */
    public interface PlayerCallback {
        void playOver();

        void progress(long nowTimeUs, long allDuration);

        void drawOneFrameOver(long drawTimeUs);

        void materialChanged(int materialIndex);

        void prepared(long allTimeUs);

        void pause();
    }

    /**
     * Values held by mState. The constructor writes -1, which is ERROR, when the surface is
     * missing.
     */
    public class PlayerState{
        public static final int ERROR = -1;
        public static final int IDLE = 0;
        public static final int PREPARED = 1;
        public static final int PLAYING = 2;
        public static final int PAUSE = 3;
        public static final int STOPPED = 4;
    }

    PlayerCallback mCallback;
    // 用于音频分解
    MediaCodec audioCodec = null;
    /**
     * Guards audioCodec, audioExtractor and audioTrack across the audio thread and
     * releaseAudioCodec. Each decode step takes it separately, so a release can land between
     * steps, and those steps re-check for null.
     */
    Object audioCodecLock = new Object();
    MediaExtractor audioExtractor;

    /**
     * Set by releaseAudioCodec to end whileAudioCodecData; cleared again once a new decoder has
     * started.
     */
    boolean isAudioStop = false;
    private AudioTrack audioTrack;
    /**
     * Byte size handed to the AudioTrack, computed in startAudioTrack.
     */
    private int audioInputBufferSize;

    /**
     * Native blur renderer from createBlurBackground; a negative value means creation failed. It
     * is passed to every renderBlurBackground call.
     */
    long mBlurPtr;
    /**
     * Path whose audio is currently streaming. Each tick compares it with the current segment's
     * path to decide between correcting drift and starting a new stream; releaseAudioCodec clears
     * it.
     */
    String nowPath;

    public void setSurfaceHolder(SurfaceHolder holder) {
        this.mSurfaceHolder = holder;
    }

    public void setPlayerRatio(int width, int height) {
        this.mPlayerHeight = height;
        this.mPlayerWidth = width;
        // Resetting mLastShowTime makes the next tick redraw at the new size, even while paused.
        reDrawPlayer();
    }



    /**
     * With no usable surface the player is left in ERROR and no blur renderer is created. A
     * failure to create the blur renderer is only logged, and the holder and size stay set.
     */
    public EditVideoPlayer(SurfaceHolder holder, int width, int height) {
        if (holder == null || holder.getSurface() == null) {
            mState = -1;
            Logger.d(TAG, "DecodePlayer surface error!");
            return;
        }
        this.mSurfaceHolder = holder;
        mPlayerHeight = height;
        mPlayerWidth = width;
        mBlurPtr = ImageProcessManager.getInstance().createBlurBackground(2);
        if (mBlurPtr < 0) {
            Logger.e(TAG, "create blur openGL error!");
            return;
        }
    }

    /**
     * Writes each segment's start time from the running total, which changes the passed models.
     * For example, durations of 3,000,000 and 5,000,000 us give starts 0 and 3,000,000 and a total
     * of 8,000,000. The zone end becomes that total, but the clock is left where it was. A null
     * list throws.
     */
    public void setDataList(List<MaterialInfoModel> dataList) {
        this.mDataList = dataList;
        mAllDuration = 0;
        for(MaterialInfoModel model : mDataList) {
            model.setStartTime(mAllDuration);
            mAllDuration += model.getDuration();
        }

        mPlayerEndTime = mAllDuration;
        mState = PlayerState.PREPARED;
        if(mCallback != null) {
            mCallback.prepared(mAllDuration);
        }
    }

    public void setPlayerPlayingZone(long startUs, long endUs) {
        this.mPlayerStartTime = startUs;
        this.mPlayerEndTime = endUs;
    }

    public long getPlayerStartTime() {
        return mPlayerStartTime;
    }

    public long getPlayerEndTime() {
        return mPlayerEndTime;
    }

    /**
     * The timer is created only on the first call. Later calls just resume: they clear isPause and
     * force a redraw.
     */
    public void startPlayer() {
        synchronized (mPlayerLock) {
            if(mPlayerTimer == null) {
                mPlayerTimer = new Timer();
                // Ticks run one at a time on the timer thread. moveTimeUs can sleep inside a tick,
                // so a slow or sleeping tick delays the next one, and the 50 ms period is not the
                // real frame rate.
                mPlayerTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (mTimeLock) {
                            // Nothing has moved since the last draw, as when paused with no seek,
                            // so decoding is skipped.
                            if(mLastShowTime == mNowPlayingTimeUs) {
                                return;
                            }
                            long beginTime = System.currentTimeMillis();

                            MaterialInfoModel model = findNowTimeModel();
                            // The clock is outside every segment, for example at or past the total
                            // length. The tick returns without advancing the clock.
                            if(model == null) { //未找到
                                return;
                            }
                            // Position inside the source file: the offset into the segment plus
                            // the segment's trim start. For example, clock 4,000,000, segment
                            // start 3,000,000 and trim start 1,000,000 give 2,000,000 us.
                            long materialTime = mNowPlayingTimeUs - model.getStartTime() + model.getVideoStartTime();
                            // fileType 0 is handled as video with audio; any other value is
                            // handled as a still picture.
                            if(model.getFileType() == 0) {
                                String srcPath = model.getPath();
                                String videoSrcPath = model.getThumPath();
                                if (TextUtils.isEmpty(videoSrcPath) || !new File(videoSrcPath).exists()) {
                                    videoSrcPath = srcPath;
                                }
                                String path = videoSrcPath;
                                // Same file as the running audio stream, so only drift is
                                // corrected. audioSeekTime is the last sample time queued to the
                                // decoder. A gap over 1,000,000 us posts nowAudioSeek, which
                                // putBufferToCoder applies after its next queued sample.
                                if(!TextUtils.isEmpty(nowPath) && path.equals(nowPath)) {
                                    // 音频偏离大了,进行seek,每处理一帧后，才seek，避免卡顿
                                    if(Math.abs(materialTime - audioSeekTime) > 1000 * 1000) {
                                        nowAudioSeek = materialTime;
                                    }
                                } else {
                                    // 线程启动音频
                                    releaseAudioCodec();
                                    Logger.d(TAG, "startAudio not same path");
                                    // Set after releaseAudioCodec because that call clears
                                    // nowPath. The new stream compares its path against this value
                                    // when it finishes.
                                    nowPath = path;
                                    ThreadManager.getSinglePool("playAudio").execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger.d(TAG, "playAudio run!");
                                            // Recomputed on the audio thread, so a seek posted in
                                            // the meantime is picked up. path and model are the
                                            // values captured by this tick.
                                            long materialTime = mNowPlayingTimeUs - model.getStartTime() + model.getVideoStartTime();
                                            startAudioTrack(path, materialTime);
                                        }
                                    });
                                }
                            } else { // 图片直接停止音频
                                // Pictures have no audio, so any running stream is stopped.
                                releaseAudioCodec();
                            }

                            RGBADataModel model1 = decodeMaterialData(model);
                            // For a null frame the clock still moves by the elapsed time while
                            // playing, and mLastShowTime keeps its old value, so a later tick
                            // tries again.
                            if(model1 == null) {
                                long end = System.currentTimeMillis() - beginTime;
                                if(!isPause) {
                                    moveTimeUs(end * 1000);
                                }
                                return;
                            }
                            // 滤镜的添加
                            ByteBuffer buffer = convertBufferAddEffect(model1, model);
                            // The filtered buffer is mPlayerWidth*mPlayerHeight*4 bytes, which
                            // matches the bitmap created here.
                            Bitmap bitmap = byteBufferToBitmap(buffer, mPlayerWidth, mPlayerHeight);
                            drawToSurface(bitmap);


                            long end = System.currentTimeMillis() - beginTime;
                            long castMs = end;
                            // Wall time spent on decode, filter and draw, in microseconds as
                            // moveTimeUs expects.
                            long castDecodeTime = castMs * 1000; // us为单位
                            Log.d(TAG, "castDecodeTime:" + castDecodeTime);
                            // Recording the drawn time before advancing lets a paused player skip
                            // later ticks.
                            mLastShowTime = mNowPlayingTimeUs;
                            if (!isPause) {
                                moveTimeUs(castDecodeTime);
                            }
                        }
                    }
                }, 0, 50); // 每50ms执行一次
            }
            isPause = false;
            mState = PlayerState.PLAYING;
            // Forces the next tick to draw even if the clock has not changed since the pause.
            mLastShowTime = -1;
        }
    }

    //当前显示时间偏移
    private void moveTimeUs(long castDecodeTime) {
        // Progress is reported before the step, so listeners get the time of the frame just drawn.
        if(mCallback != null) {
            mCallback.progress(mNowPlayingTimeUs, mAllDuration);
        }
        Log.d(TAG, "mNowPlayingTimeUs:"+ mNowPlayingTimeUs + "/mAllDuration:"+mAllDuration);
        // A slow frame advances the clock by its real cost; a fast one advances a whole frame and
        // sleeps off the rest. For example, 20,000 us of work advances 66,666 us and sleeps 46 ms,
        // while 90,000 us advances 90,000 us with no sleep.
        if (castDecodeTime > ONE_FRAME_TIME_US) { // 超过一帧的时间
            mNowPlayingTimeUs += castDecodeTime;
        } else { // 小于一帧的时间，添加睡眠时间
            mNowPlayingTimeUs += ONE_FRAME_TIME_US;
            long nextUs = ONE_FRAME_TIME_US - castDecodeTime;
            //单位为ms
            try {
                Thread.sleep(nextUs / 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reaching or passing the zone end sets isPause and raises playOver. Later ticks do not
        // call this method again until startPlayer clears isPause.
        if (mNowPlayingTimeUs >= mPlayerEndTime) {
            //完成了
            //停止
            isPause = true;
            Log.d(TAG, "mNowPlayingTimeUs:"+ mNowPlayingTimeUs + "/mPlayerEndTime:"+mPlayerEndTime);
            if(mCallback != null) {
                mCallback.playOver();
            }
        } else {
            Log.d(TAG, "mNowPlayingTimeUs ttttt:"+ mNowPlayingTimeUs + "/mAllDuration:"+mAllDuration);
        }
    }


    /**
     * Makes the next tick draw the current time again.
     */
    public void reDrawPlayer() {
        mLastShowTime = -1;
    }

    public int getState() {
        return mState;
    }

    /**
     * copyPixelsFromBuffer needs width*height*4 bytes from the buffer. A null or short buffer
     * throws, the catch returns null, and drawToSurface ignores null.
     */
    private Bitmap byteBufferToBitmap(ByteBuffer byteBuffer, int width, int height) {
        try {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(byteBuffer);
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the frame at the clock into RGBA, at a size derived from the player's shorter side.
     * Returns null only for a null model.
     */
    private RGBADataModel decodeMaterialData(MaterialInfoModel model) {
        if(model == null) {
            return null;
        }
        int handle;
        int pxW;
        int pxH;
        long materialTime = mNowPlayingTimeUs - model.getStartTime() + model.getVideoStartTime();
        ByteBuffer byteBuffer;
        if(model.getFileType() == 0) {
            String srcPath = model.getPath();
            String videoSrcPath = model.getThumPath();
            if (TextUtils.isEmpty(videoSrcPath) || !new File(videoSrcPath).exists()) {
                videoSrcPath = srcPath;
            }
            // The first use of a file opens a handle and seeks it to the material time in
            // milliseconds. The handle then stays open across ticks and segments.
            if(!mVideoFilePtrMap.containsKey(videoSrcPath)) {
                int openHandle = WXMedia.Open(videoSrcPath);
                mVideoFilePtrMap.put(videoSrcPath, openHandle);
                WXMedia.seek(openHandle, (int) (materialTime/1000));
            }
            handle = mVideoFilePtrMap.get(videoSrcPath);
            Log.d(TAG, "decodeMaterialData pts:" + WXMedia.getPts(handle) + "curTime:" + WXMedia.getCurrTime() + "materialTime：" + materialTime);
            // The decoder's position is compared in milliseconds. If it is more than 1000 ms away,
            // for example after a seek or after entering another segment of the same file, it is
            // sought to the material time.
            if (Math.abs(WXMedia.getPts(handle) - materialTime/1000) > 1000){
                WXMedia.seek(handle, (int) (materialTime/1000));
                Log.d(TAG, "decodeMaterialData pts: after seek" + WXMedia.getPts(handle) + "materialTime：" + materialTime);
            }


            int videoW = WXMedia.getWidth(handle);
            int videoH = WXMedia.getHeight(handle);

            // The player's shorter side becomes the frame's shorter side, and the source aspect is
            // kept. For example, a 1080x1920 player gives 1920x1080 for a 1920x1080 video and
            // 1080x1920 for a 720x1280 video. A zero source dimension throws ArithmeticException.
            int standard = Math.min(mPlayerHeight, mPlayerWidth);
            if(videoW > videoH) {
                pxW = (standard*videoW/videoH);
                pxH = standard;
            } else {
                pxW = standard;
                pxH = (standard*videoH/videoW);
            }

            // Four bytes per pixel. The backing array goes to getDataSacle with the target size
            // and the material time in ms, and is then treated as the frame's pixels.
            byteBuffer = ByteBuffer.allocate(pxW * pxH * 4);
            long currentTime = System.currentTimeMillis();
            WXMedia.getDataSacle(handle, (int) (materialTime/1000), byteBuffer.array(), pxW, pxH);
            Log.d(TAG, "decodeMaterialData pts: after scale" + WXMedia.getPts(handle) + "materialTime：" + materialTime);

            Log.d(TAG, "one frame getData Sacle cast time:"+(System.currentTimeMillis() - currentTime));
        } else {
            // Pictures are requested as a thumbnail at the player size and copied to a mutable
            // ARGB_8888 bitmap, so their pixels can be copied out as RGBA.
            Bitmap pictureBitmap = BitmapUtil.getThumbnail(model.getPath(), mPlayerWidth, mPlayerHeight).copy(Bitmap.Config.ARGB_8888, true);
            pxW = pictureBitmap.getWidth();
            pxH = pictureBitmap.getHeight();
            byteBuffer = ByteBuffer.allocate(pxW * pxH * 4);
            pictureBitmap.copyPixelsToBuffer(byteBuffer);
        }
        // The segment's rotation travels with the pixels; convertDataModelToByteBuffer applies it.
        return new RGBADataModel(byteBuffer, pxW, pxH, model.getRotate());
    }

    /**
     * Builds effect entries from the segment's effect list, sets their timing and renders the
     * frame into a player-sized RGBA buffer. Only the first five effects are used. With no effects
     * the frame is only composited onto its blurred background.
     */
    private ByteBuffer convertBufferAddEffect(RGBADataModel model, MaterialInfoModel materialModel) {
        WXOpenglAPI.WXGLEffectEntry[] entries = new WXOpenglAPI.WXGLEffectEntry[5];
        int size = 0;
        if (materialModel.getEffectModels().size() > 0) {
            for (int i = 0; i < entries.length; i++) {
                if (i < materialModel.getEffectModels().size()) {
                    EffectInfoModel effectModel = (EffectInfoModel) materialModel.getEffectModels().get(i);
                    // The segment duration passed here is in whole seconds, truncated; for
                    // example, 2,500,000 us becomes 2.
                    entries[i] = ImageProcessManager.getInstance().createEffectEntry(effectModel.getEffectType(), effectModel.getEffectEnum(), 0, 0, materialModel.getDuration() / 1000000);
                } else {
                    entries[i] = null;
                }
            }
            // Entry count handed to the GL code; unused slots stay null.
            size = Math.min(materialModel.getEffectModels().size(), entries.length);
        }
        // Material time minus the trim start is the time elapsed inside the segment, which
        // convertWXEntries derives from these two values.
        long materialTime = mNowPlayingTimeUs - materialModel.getStartTime() + materialModel.getVideoStartTime();
        convertWXEntries(entries, size, materialModel.getVideoStartTime(), materialTime, materialModel.getDuration());

        // The next segment's first frame is requested on every tick, but mCacheNextMap means it is
        // decoded only once.
        ByteBuffer result = convertDataModelToByteBuffer(model, getNextRGBAModel(), entries, size, materialModel.getRotate());
        return result;
    }

    /**
     * Returns the first frame of the segment after the current one. Returns null when no segment
     * follows.
     */
    private RGBADataModel getNextRGBAModel() {
        MaterialInfoModel nextModel = findNowTimeNextModel();
        if(nextModel == null) {
            return null;
        }
        if(mCacheNextMap.containsKey(nextModel.getUuid())) {
            return mCacheNextMap.get(nextModel.getUuid());
        }
        int handle;
        int pxW;
        int pxH;
        ByteBuffer byteBuffer;

        RGBADataModel lastModel = null;
        //拿到下一段的第一帧，加入缓存
        long materialTime = nextModel.getVideoStartTime();

        if(nextModel.getFileType() == 0) {
            String srcPath = nextModel.getPath();
            String videoSrcPath = nextModel.getThumPath();
            if (TextUtils.isEmpty(videoSrcPath) || !new File(videoSrcPath).exists()) {
                videoSrcPath = srcPath;
            }
            // Opening a file here does not seek. The following seek moves the shared handle to the
            // next segment's trim start before its frame is read.
            if (!mVideoFilePtrMap.containsKey(videoSrcPath)) {
                int openHandle2 = WXMedia.Open(videoSrcPath);
                mVideoFilePtrMap.put(videoSrcPath, openHandle2);
            }

            handle = mVideoFilePtrMap.get(videoSrcPath);
            WXMedia.seek(handle, (int) (materialTime / 1000));

            int videoW = WXMedia.getWidth(handle);
            int videoH = WXMedia.getHeight(handle);

            // Same sizing rule as decodeMaterialData, so both frames come out at the same scale
            // for sources of the same shape.
            int standard = Math.min(mPlayerHeight, mPlayerWidth);
            if (videoW > videoH) {
                pxW = (standard * videoW / videoH);
                pxH = standard;
            } else {
                pxW = standard;
                pxH = (standard * videoH / videoW);
            }

            byteBuffer = ByteBuffer.allocate(pxW * pxH * 4);
            WXMedia.getDataSacle(handle, (int) (materialTime / 1000), byteBuffer.array(), pxW, pxH);
        } else { //直接缓存
            Bitmap pictureBitmap = BitmapUtil.getThumbnail(nextModel.getPath(), mPlayerWidth, mPlayerHeight).copy(Bitmap.Config.ARGB_8888, true);
            pxW = pictureBitmap.getWidth();
            pxH = pictureBitmap.getHeight();
            byteBuffer = ByteBuffer.allocate(pxW * pxH * 4);
            pictureBitmap.copyPixelsToBuffer(byteBuffer);
        }
        lastModel = new RGBADataModel(byteBuffer, pxW, pxH, nextModel.getRotate());
        // Cached by uuid; later calls for the same segment return this object.
        mCacheNextMap.put(nextModel.getUuid(), lastModel);
        return lastModel;
    }

    /**
     * Rotates the frame if needed and draws it onto a blurred, player-sized background. When
     * effects exist, it prepares the next segment's frame the same way and runs glEffect over
     * both.
     */
    private ByteBuffer convertDataModelToByteBuffer(RGBADataModel model, RGBADataModel nextlastModel, WXOpenglAPI.WXGLEffectEntry[] entries, int size, int rotate) {
        if(model == null) {
            return null;
        }
        int rgba_width = model.getWidth();
        int rgba_height = model.getHeight();
        ByteBuffer buffer = model.getByteBuffer();
        // The rotated pixels are written back into the model's own buffer. Values 1 and 3 swap
        // width and height, as quarter turns do; for example, 1920x1080 with rotate 1 becomes
        // 1080x1920.
        if (rotate > 0) {
            ByteBuffer result = ByteBuffer.allocate(rgba_width * rgba_height * 4);
            YuvUtils.ABGRRotate(buffer.array(), rgba_width, rgba_height, result.array(), rotate);
            ((Buffer) buffer).clear();
            buffer.put(result.array());
            ((Buffer) buffer).position(0);
            if (rotate == 1 || rotate == 3) {
                int tmpSize;
                tmpSize = rgba_width;
                rgba_width = rgba_height;
                rgba_height = tmpSize;
            }
        }
        // The blurred composite is player-sized whatever the source frame size.
        ByteBuffer rgbaBlurBuffer = ByteBuffer.allocate(mPlayerWidth * mPlayerHeight * 4);
        long currentTime = System.currentTimeMillis();
        ImageProcessManager.getInstance().renderBlurBackground(mBlurPtr, rgbaBlurBuffer.array(), mPlayerWidth, mPlayerHeight, 4, buffer.array(), rgba_width, rgba_height);
        ((Buffer) buffer).clear();

        // With no effects the blurred composite is the final frame, and the next segment's frame
        // is not prepared.
        if (entries == null || size == 0) {
            return rgbaBlurBuffer;
        }
        int lastRgba_width;
        int lastRgba_height;
        // Stays all zeros when there is no next frame, so glEffect still receives a full-size
        // second input.
        ByteBuffer rgbaBufferNext = ByteBuffer.allocate(mPlayerWidth * mPlayerHeight * 4);
        if(nextlastModel != null && (nextlastModel.getByteBuffer() != null)) {
            // A copy, so the rotation written back here leaves the cached model in mCacheNextMap
            // unrotated for the next tick.
            ByteBuffer lastBuffer = ByteBuffer.wrap(nextlastModel.getByteBuffer().array().clone());
            lastRgba_width = nextlastModel.getWidth();
            lastRgba_height = nextlastModel.getHeight();

            if (nextlastModel.getRotate() > 0) {
                ByteBuffer result = ByteBuffer.allocate(lastRgba_width * lastRgba_height * 4);
                YuvUtils.ABGRRotate(lastBuffer.array(), lastRgba_width, lastRgba_height, result.array(), nextlastModel.getRotate());
                ((Buffer) lastBuffer).clear();
                lastBuffer.put(result.array());
                ((Buffer) lastBuffer).position(0);
                if (nextlastModel.getRotate() == 1 || nextlastModel.getRotate() == 3) {
                    int tmpSize;
                    tmpSize = lastRgba_width;
                    lastRgba_width = lastRgba_height;
                    lastRgba_height = tmpSize;
                }
            }
            // Rendered through the same blur step as the current frame, so both inputs to glEffect
            // share the player size.
            ImageProcessManager.getInstance().renderBlurBackground(mBlurPtr, rgbaBufferNext.array(), mPlayerWidth, mPlayerHeight, 4, lastBuffer.array(), lastRgba_width, lastRgba_height);
            ((Buffer) lastBuffer).clear();
        }

        ByteBuffer rgbaFilterBuffer = ByteBuffer.allocate(mPlayerWidth * mPlayerHeight * 4);
        // glEffect combines the current and next composites under the timed entries into a third
        // player-sized buffer, which becomes the displayed frame.
        ImageProcessManager.getInstance().glEffect(entries, size, rgbaFilterBuffer.array(), mPlayerWidth, mPlayerHeight, rgbaBlurBuffer.array(), rgbaBufferNext.array());

        if(entries != null && ((entries[0] != null) && (entries[1] != null))) {
            Log.d(TAG, "test 0000 entries[0]:" + entries[0].toString() + "entries[1]:" + entries[1].toString() + "effectCount:" + size + "rgbaFilterBuffer:" + rgbaFilterBuffer.limit() + "rgbaBlurBuffer:" + rgbaBlurBuffer.limit() + "rgbaBufferNext:" + rgbaBufferNext.limit() + "rgbaFilterBuffer size:" + rgbaFilterBuffer.array().length + "rgbaBlurBuffer size:" + rgbaBlurBuffer.array().length + "rgbaBufferNext size:" + rgbaBufferNext.array().length);
        }

        return rgbaFilterBuffer;
    }

    /**
     * Sets each entry's timing in seconds. materialStartTime is the position in the file, so
     * subtracting the trim start gives the time since the segment began.
     */
    private void convertWXEntries(WXOpenglAPI.WXGLEffectEntry[] entries, int size, long videoStartTime, long materialStartTime, long duration) {
        if (entries == null || size == 0) {
            return;
        }
        long curTime = materialStartTime - videoStartTime;
        for (int i = 0; i < size; i++) {
            WXOpenglAPI.WXGLEffectEntry entry = entries[i];
            if (entry.effect_type == WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal()) { //转场
                // Transitions only run in the last two seconds of a segment, with duration capped
                // at 2. For example, a duration of 5,000,000 and an elapsed 3,500,000 leave
                // 1,500,000, giving cur_time 0.5. An elapsed 2,000,000 leaves 3,000,000, so
                // cur_time is -1.
                long needStartTime = duration - curTime;
                if (needStartTime <= 2 * 1000 * 1000) { // 距离结束不足2秒时，转场生效
                    entry.cur_time = 2 - (needStartTime * 1.0f) / (1000 * 1000);
                    if (entry.duration > 2) {
                        entry.duration = 2;
                    }
                } else {
                    entry.cur_time = -1;
                }
            } else {
                // Other effects get the elapsed and total time in seconds. If the two are equal,
                // cur_time is pulled back by 0.001 so it stays below duration.
                entry.cur_time = (curTime * 1.0f) / (1000 * 1000);
                entry.duration = (duration * 1.0f) / (1000 * 1000);
                if (entry.cur_time == entry.duration){
                    entry.cur_time -= 0.001f;
                }
            }
        }
    }

    /**
     * Null when the list is unset or empty, or when the clock is outside every segment.
     */
    private MaterialInfoModel findNowTimeModel() {
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        }

        int found = findNowModelIndex();
        if(found >= 0 && found < mDataList.size()) {
            return mDataList.get(found);
        }
        return null;
    }

    /**
     * When the clock is outside every segment, the index -1 becomes 0, so the first segment is
     * returned.
     */
    private MaterialInfoModel findNowTimeNextModel() {
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        }
        int found = findNowModelIndex();
        found += 1;
        if(found >= 0 && found < mDataList.size()) {
            return mDataList.get(found);
        }
        return null;
    }

    /**
     * Linear scan over the half-open ranges [start, start+duration). A clock exactly on a boundary
     * belongs to the later segment, a clock at or past the last end gives -1, and zero-length
     * segments never match.
     */
    private int findNowModelIndex() {
        if (mDataList == null || mDataList.size() == 0) {
            return -1;
        }
        int found = 0;
        for(MaterialInfoModel model : mDataList) {
            if (mNowPlayingTimeUs >= model.getStartTime() &&
                    mNowPlayingTimeUs < (model.getStartTime() + model.getDuration())) {

                return found;
            }
            found++;
        }
        return -1;
    }

    /**
     * Clears the canvas, then scales the bitmap to fit inside it with equal bars on the sides or
     * at top and bottom.
     */
    private void drawToSurface(Bitmap bmp) {
        if (mSurfaceHolder == null || bmp == null) {
            return;
        }
        Canvas canvas = mSurfaceHolder.lockCanvas();
        if(canvas == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        Paint paint1 = new Paint();
        int cw = canvas.getWidth();
        int ch = canvas.getHeight();
        int videoW = bmp.getWidth();
        int videoH = bmp.getHeight();
        float cavansRatio = cw * 1.0f / ch;
        float videoRatio = videoW * 1.0f / videoH;
        // Exact float equality; a tiny ratio difference takes a fitting branch, whose bars then
        // come out at zero or near zero.
        if(cavansRatio == videoRatio) {
            Rect src = new Rect(0, 0, videoW, videoH);
            Rect dest = new Rect(0, 0, cw, ch);
            canvas.drawBitmap(bmp, src, dest, paint1);
        } else {
            // The canvas is wider than the frame, so the height is fitted and the image centred
            // horizontally. For example, a 1000x1000 canvas and a 500x1000 bitmap give contentW
            // 500 and offset 250, filling x from 250 to 750.
            if(cavansRatio > videoRatio) {
                int contentW = bmp.getWidth() * ch / bmp.getHeight();
                int offset = Math.abs(cw - contentW)/2;
                Rect src = new Rect(0, 0, videoW, videoH);
                Rect dest = new Rect(offset, 0, cw - offset, ch);
                canvas.drawBitmap(bmp, src, dest, paint1);
            } else {
                // The canvas is taller than the frame, so the width is fitted and the image
                // centred vertically by the same arithmetic.
                int contentH = bmp.getHeight() * cw / bmp.getWidth();
                int offset = Math.abs(ch - contentH)/2;
                Rect src = new Rect(0, 0, videoW, videoH);
                Rect dest = new Rect(0, offset, cw, ch - offset);
                canvas.drawBitmap(bmp, src, dest, paint1);
            }
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Negative targets are clamped to 0. The clock is written on the seekTo pool under mTimeLock,
     * so the write waits for any running tick, and this method returns before the clock has moved.
     */
    public void seekTo(long targetTime) {
        Log.d(TAG, "seekTo timeUs:" + targetTime);
        if (targetTime < 0) {
            targetTime = 0;
        }
        final long seekTime = targetTime;
        ThreadManager.getSinglePool("seekTo").execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mTimeLock) {
                    // The new clock differs from mLastShowTime, so the next tick redraws even
                    // while paused. The tick's drift check then moves the audio.
                    mNowPlayingTimeUs = seekTime;

                }
            }
        });
    }

    /**
     * The timer keeps running. Ticks stop advancing the clock and stop redrawing once the current
     * time is drawn, and the audio loop stops feeding the decoder while isPause is true.
     */
    public void pausePlayer() {
        isPause = true;
        mState = PlayerState.PAUSE;
    }

    /**
     * Stops the timer, closes every decoder handle and the audio stream, and returns to IDLE. The
     * data list, the clock and the next-frame cache are kept.
     */
    public void releasePlayer() {
        synchronized (mPlayerLock) {
            if(mPlayerTimer != null) {
                mPlayerTimer.cancel();
                mPlayerTimer = null;
            }
        }
        // Under the tick's lock, so no running tick still reads a handle; they reopen on demand.
        synchronized (mTimeLock) {
            for (int handle : mVideoFilePtrMap.values()) {
                WXMedia.Close(handle);
            }
            mVideoFilePtrMap.clear();
        }
        releaseAudioCodec();
        mState = PlayerState.IDLE;
    }

    /**
     * nowAudioSeek is a pending extractor seek in microseconds posted by the tick, with 0 meaning
     * none. audioSeekTime is the last sample time queued, which the tick reads to measure drift.
     */
    long nowAudioSeek = 0;
    long audioSeekTime = 0;
    /**
     * Runs on the playAudio pool thread. Under audioCodecLock it opens the file, picks the first
     * audio track, seeks near materialTime and sets up the AudioTrack and the decoder. It then
     * decodes until stopped or until the stream ends.
     */
    public void startAudioTrack(String path, long materialTime) {
        synchronized (audioCodecLock) {
            Logger.d(TAG, "startAudioTrack");
            //Audio part
            audioExtractor = new MediaExtractor();
            // A failing setDataSource is only printed, and setup continues with the extractor as
            // it is.
            try {
                //Set the path of audio file
                audioExtractor.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int audioIndex = -1;
            //Select audio track
            for (int i = 0; i < audioExtractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = audioExtractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    audioIndex = i;
                    Logger.d(TAG, "audio play mediaFormat：" + mediaFormat);
                    audioExtractor.selectTrack(audioIndex);
                    // SEEK_TO_CLOSEST_SYNC lands on a sync sample near the target, so audio can
                    // start slightly off; the tick's drift check corrects larger gaps.
                    audioExtractor.seekTo(materialTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    int audioSampleRate = 44100, audioChannelCount = 2;
                    int maxInputSize = 500 * 1024;

                    int audioPCMEncodeBit = AudioFormat.ENCODING_PCM_16BIT;
                    float gain = 0.33333334f;
                    // The keys are read in order inside one try, so a missing key leaves it and
                    // every later key at the defaults above.
                    try {
                        audioSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        audioChannelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        maxInputSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int channel = audioChannelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                    int minBufferSize = AudioTrack.getMinBufferSize(audioSampleRate,
                            channel,
                            audioPCMEncodeBit
                    );
                    // Uses four times the platform minimum. If that query reports an error, the
                    // format's max input size is used instead.
                    if (minBufferSize > 0) {
                        audioInputBufferSize = minBufferSize * 4;
                    } else {
                        // Use a default buffer size
                        audioInputBufferSize = maxInputSize;
                    }
                    // Rounded down to whole PCM frames; stereo 16-bit frames are 4 bytes, so 10002
                    // becomes 10000.
                    int frameSizeInBytes = audioChannelCount * 2;
                    audioInputBufferSize = (audioInputBufferSize / frameSizeInBytes) * frameSizeInBytes;
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                            audioSampleRate,
                            channel,
                            audioPCMEncodeBit,
                            audioInputBufferSize,
                            AudioTrack.MODE_STREAM);
                    audioTrack.play();
                    // Plays at about a third of full volume.
                    audioTrack.setVolume(gain);
                    try {
                        audioCodec = MediaCodec.createDecoderByType(mime);
                        audioCodec.configure(mediaFormat, null, null, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // Returns when there is no audio track or creating the decoder failed. Any AudioTrack
            // created above stays until releaseAudioCodec.
            if (audioCodec == null) {
                Log.v(TAG, "audio decoder null");
                return;
            }
            audioCodec.start();
            // Clears the stop flag left by the release that came before this stream, so the loop
            // below can run.
            isAudioStop = false;
        }
        whileAudioCodecData();
        // When nowPath has moved on, the timer has already released this stream and set the next
        // path, which this release would clear.
        if (path.equals(nowPath)) {
            releaseAudioCodec();
        }
    }

    /**
     * Alternates feeding one input sample and draining one output buffer. It stops when
     * isAudioStop is set, when the end-of-stream flag comes out, or when the extractor or track is
     * gone. While paused it keeps checking without decoding.
     */
    private void whileAudioCodecData() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean isEof = false;
        while (!isAudioStop) {
            if (isPause) {
                continue;
            }
            if (audioExtractor == null || audioTrack == null) {
                break;
            }
            // Once end of input has been queued, input stops and only the remaining output is
            // drained.
            if(!isEof) {
                isEof = putBufferToCoder(audioExtractor);
            }
            outputBuffer(bufferInfo);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Log.v(TAG, "buffer stream end");
                break;
            }
        }
    }

    /**
     * Each object is released only if present and then set to null, so repeated calls are
     * harmless. isAudioStop ends the decode loop on its next pass. Holding audioCodecLock makes
     * this wait for a decode step in progress.
     */
    public void releaseAudioCodec() {
        Log.d(TAG, "releaseAudioCodec");
        synchronized (audioCodecLock){
            isAudioStop = true;
            if (audioCodec != null) {
                audioCodec.stop();
                audioCodec.release();
                audioCodec = null;
            }
            if (audioExtractor != null) {
                audioExtractor.release();
                audioExtractor = null;
            }
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            nowPath = null;
        }
    }

    /**
     * Waits in 10 ms steps until the video clock reaches this buffer's presentation time; an
     * interrupt ends the wait.
     */
    private void sleepRender(MediaCodec.BufferInfo audioBufferInfo, long starttime) {
        while (audioBufferInfo.presentationTimeUs > mNowPlayingTimeUs) {
            // we have not yet consumed an audio frame that has
            // the same presentation timestamp
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Queues at most one sample per call, waiting 1 us for an input slot. Returns true once end of
     * stream has been queued, and also when the decoder is gone, which the loop treats as end of
     * input.
     */
    private boolean putBufferToCoder(MediaExtractor extractor) {
        synchronized (audioCodecLock) {
            if (audioCodec == null) {
                return true;
            }
            boolean isMediaEnd = false;
            int decodeInputIndex = audioCodec.dequeueInputBuffer(1);
            if (decodeInputIndex >= 0) {
                ByteBuffer inputBuffer = audioCodec.getInputBuffer(decodeInputIndex);
                int sampleSize = extractor.readSampleData(inputBuffer, 0);
                if (sampleSize < 0) {
                    audioCodec.queueInputBuffer(decodeInputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    Log.v(TAG, "media eos");
                    isMediaEnd = true;
                } else {
                    //加入数据
                    audioSeekTime = extractor.getSampleTime();
                    // After a sample is queued, a pending drift seek replaces the normal advance
                    // and is reset to 0, so it applies only once.
                    audioCodec.queueInputBuffer(decodeInputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                    if (nowAudioSeek != 0) {
                        extractor.seekTo(nowAudioSeek, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        nowAudioSeek = 0;
                    } else {
                        extractor.advance();
                    }
                }
            }
            return isMediaEnd;
        }
    }

    /**
     * Drains at most one decoded buffer per call, waiting 1 us. Status codes are only logged.
     */
    private void outputBuffer(MediaCodec.BufferInfo playBufferInfo) {
        synchronized (audioCodecLock) {
            if (audioCodec == null) {
                return;
            }
            ByteBuffer outputBuffer;
            int decodeOutputIndex = audioCodec.dequeueOutputBuffer(playBufferInfo, 1);
            switch (decodeOutputIndex) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    Log.v(TAG, "output buffers changed");
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    Log.v(TAG, "format changed");
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    Log.v(TAG, "Audio 超时");
                    break;
                default:
                    if (audioCodec == null) {
                        return;
                    }
                    outputBuffer = audioCodec.getOutputBuffer(decodeOutputIndex);
                    if (playBufferInfo.size > 0) {
                        byte[] chunk = new byte[playBufferInfo.size];
                        ((Buffer) outputBuffer).position(0);
                        // Read the buffer all at once
                        outputBuffer.get(chunk, 0, playBufferInfo.size);
                        ((Buffer) outputBuffer).clear();
                        // AudioTrack write data
                        if (audioTrack != null) {
                            // In stream mode this write blocks until the track has room, which
                            // paces the decode loop to playback speed.
                            audioTrack.write(chunk, 0, playBufferInfo.size);
                        }
                    }
                    audioCodec.releaseOutputBuffer(decodeOutputIndex, false);
                    break;
            }
        }
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.mCallback = callback;
    }


}
