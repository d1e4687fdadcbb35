/*
 * Decodes a time window of one video file in the background and caches each frame, scaled and
 * converted to RGBA, in the shared CacheVideoFrameManager under a key of file path plus timestamp.
 * setVideoPath opens an extractor and a decoder on the first video track. seekTo and
 * checkStartDecode trim stale frames, choose where to resume and for how long, and start one cache
 * thread that feeds samples to the decoder. Each decoded frame goes to a pool task that converts
 * it and records its timestamp in mTimeUsList, which getDataByTimeUs searches by playback time.
 * mTimeListLock guards that list across these threads.
 */
package com.pelnemex.beecut.player;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.beecut.mgr.CacheVideoFrameManager;
import com.pelnemex.beecut.model.CacheVideoFrameModel;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.wuwang.libyuv.YuvUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 由于管理缓存的queue， 用于管理视频帧缓存
 */

public class CacheVideoFrameQueue{
	private final String TAG="CacheVideoFrameQueue";
	//最多缓存多久的视频帧
	private final long MAX_CACHE_DATA_TIME_US=2*1000000L;
	//当没找到的时候应该立马重新缓存
	private final long MAX_NEED_CACHE_TIME_US=1000*1000L;

	/**
	 * With frame dropping on, a decoded frame less than FRAME_MAX_TIME_US (1000000/15 = 66666 µs)
	 * from the latest listed timestamp is skipped. A 30 fps source with frames at 0, 33333 and
	 * 66666 keeps 0 and 66666 and drops 33333.
	 */
	private final int MAX_FRAME=15;
	/**
	 * initVideoDecoder turns this on only when the track reports more than 23 frames per second.
	 */
	private boolean mNeedLoseFrame=false;
	private final int FRAME_MAX_TIME_US=1000*1000/MAX_FRAME;
	/**
	 * getDataByTimeUs gives up once its 50 ms waits on an empty list add up to more than this.
	 */
	final long MAX_WAIT_TIME_MS=2000L;
	long mNowWaitTimeMs=0L;

	PlayerDecode mDecode;
	MediaExtractor mExtractor;
	private int mVideoFrame;
	/**
	 * Guards mTimeUsList and the frame conversion that adds to it. getDataByTimeUs also waits on
	 * it, and that wait releases the lock.
	 */
	private Object mTimeListLock= new Object();

	/**
	 * Holds the timestamps of cached frames, appended in completion order and sorted in place
	 * before each read. A timestamp decoded twice is listed twice but maps to one cache key.
	 */
	private List<Long> mTimeUsList; //因为缓存是根据关键帧的那个Iframe来的

	/**
	 * Only releaseQueue sets this, and nothing clears it, so after release the cache loop exits at
	 * once.
	 */
	private AtomicBoolean bStoped =new AtomicBoolean(false);

	/**
	 * Runs the per-frame conversion tasks. Each task holds mTimeListLock for its whole run, so
	 * conversions happen one at a time.
	 */
	ThreadManager.ThreadPoolProxy mOutputThreadManager;

	String mFilePath;
	/**
	 * Stays -1 until a video track is found, and startDecode will not run while it is -1.
	 */
	int mVideoTrackNum=-1;
	boolean mCacheing=false; //正在缓存

	public CacheVideoFrameQueue(){
		mOutputThreadManager = ThreadManager.getCustomPool(3, 5, 5L);
		synchronized (mTimeListLock) {
			mTimeUsList = new ArrayList<>();
		}
	}

	//视频长宽
	int mVideoWidth;
	int mVideoHeight;
    //缩放长宽
    int mScaleWidth;
    int mScaleHeight;

    //疑似是seek的
    long mCacheThreadStartTimeUs;
    /**
     * Holds start plus duration of the latest decode request. getLastCacheFrameTimeUs treats it as
     * the end of the cache even before those frames are decoded.
     */
    long mCacheThreadEndTimeUs;

    /**
     * Must be called before any decode call or setScaleWidth, which rely on the extractor, decoder
     * and video size it sets up.
     */
    public void setVideoPath(String path){
        mFilePath = path;
        initVideoDecoder();
    }

    /**
     * The given size becomes the shorter side, and the other side keeps the aspect ratio using
     * integer division. With 540, a 1920x1080 video becomes 960x540 and a 1080x1920 one becomes
     * 540x960.
     */
    public void setScaleWidth(int scaleWidth){
        if(mVideoHeight > mVideoWidth){
            mScaleWidth = scaleWidth;
            mScaleHeight = mVideoHeight*scaleWidth/mVideoWidth;
        }else{
            mScaleHeight = scaleWidth;
            mScaleWidth = mVideoWidth*scaleWidth/mVideoHeight;
        }
    }

    public int getScaleWidth(){
        return mScaleWidth;
    }

    public int getScaleHeight(){
        return mScaleHeight;
    }

    /**
     * PlayerDecode calls this with each decoded frame and its presentation time. The drop check
     * reads the list before this frame's own timestamp is added, because the pool task adds it
     * later.
     */
    private PlayerDecode.DecodeCallback mDecodeCallback=new PlayerDecode.DecodeCallback() {
		@Override
		public void decodeOneFrame(final byte[] data, final long timeUs) {
			//根据帧率，是否需要丢帧
			if(mNeedLoseFrame){
				synchronized (mTimeListLock) {
					if (mTimeUsList != null && mTimeUsList.size() > 0) {
						Collections.sort(mTimeUsList);

						final long durationTime = Math.abs(mTimeUsList.get(mTimeUsList.size() - 1) - timeUs);
						if (durationTime < FRAME_MAX_TIME_US) {
							Log.d(TAG, "lose frame timeUs:" + timeUs);
							return;
						}
					}
				}
			}

			mOutputThreadManager.execute(new Runnable() {
				@Override
				public void run() {
					//对异步操作控制
					synchronized (mTimeListLock) {
						// releaseQueue nulls both the list and the decoder, so a task that runs
						// after release stores nothing.
						if (mTimeUsList == null || mDecode == null) {
							return;
						}
						// The timestamp is listed before the frame is stored, but the lock is held
						// until both are done, so a reader never sees one without the other.
						mTimeUsList.add(timeUs);

						Log.d(TAG, "cache frame timeUs:" + timeUs);

						long startTime = System.currentTimeMillis();
						//放入缓存池
						ByteBuffer tempByte = ByteBuffer.allocate(data.length);
						tempByte.put(data);
						tempByte = getScaleRGBAByteBuffer(tempByte, mVideoWidth, mVideoHeight, mScaleWidth, mScaleHeight);
						CacheVideoFrameManager.getInstance().putData(getCacheKey(timeUs), new CacheVideoFrameModel(tempByte.array(), mScaleWidth, mScaleHeight, timeUs));
						long endTime = System.currentTimeMillis();
						Log.d(TAG, "cache frame over cast time:" + (endTime - startTime) + "ms");
					}
				}
			});
		}
	};

    /**
     * Picks the first track whose MIME type starts with "video/", and stops searching if a track
     * has no MIME type. If setDataSource fails or no video track exists, mVideoTrackNum stays -1
     * on a fresh queue.
     */
    private void initVideoDecoder(){
        mExtractor = new MediaExtractor();
        try {
            mExtractor.setDataSource(mFilePath);
            int extractNum = mExtractor.getTrackCount();
            if (extractNum == 0) {
                Logger.d(TAG, "track count error: is empty!");
                return;
            }
            // 查找视频轨道
            for (int i = 0; i < extractNum; i++) {
                MediaFormat format = mExtractor.getTrackFormat(i);
                String mine = format.getString(MediaFormat.KEY_MIME);
                // 获取视频类型
                if (TextUtils.isEmpty(mine)) {
                    Logger.d(TAG, "解析 mimeType 异常：");
                    return;
                }
                if (mine.startsWith("video/")) {
                    mVideoTrackNum = i;

                    mDecode = new PlayerDecode(format);

                    mVideoFrame = format.getInteger(MediaFormat.KEY_FRAME_RATE); //获取视频帧率
					Log.d(TAG, "mVideoFrame:" + mVideoFrame);

                    mVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                    mVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
					if(mVideoFrame > 23){
						mNeedLoseFrame = true;
					}

                    // Scaling uses the source size until setScaleWidth is called.
                    mScaleWidth = mVideoWidth;
                    mScaleHeight = mVideoHeight;

                    mDecode.setDecoderCallback(mDecodeCallback);

                    // Selecting the track makes readSampleData return samples from this track
                    // only.
                    mExtractor.selectTrack(mVideoTrackNum);

                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

  	//从当前时间戳开始两秒钟的视频帧会被缓存
    public void startDecode(long startTimeUs){
       startDecode(startTimeUs, MAX_CACHE_DATA_TIME_US);
    }

    //从当前时间戳开始duration这么长的视频帧会被缓存
    public void startDecode(final long startTimeUs, final long duration){
        if(mExtractor == null || mDecode == null || mVideoTrackNum == -1){
            Logger.d(TAG, "初始化失败，无法开始解码");
            return;
        }

        //目的是干掉上一个线程
        ThreadManager.getSinglePool("cacheVideoThread").cancelAll();
        mCacheing = false;
        if(mCacheing){
            return;
        }
        ThreadManager.getSinglePool("cacheVideoThread").execute(new Runnable() {
            @Override
            public void run() {

                // This buffer is reused for every sample. Any exception from readSampleData leaves
                // the count at -1, so the loop ends just as it would at end of stream.
                ByteBuffer byteBuffer = ByteBuffer.allocate(500*1024);
                long sampleTime = startTimeUs;
				// These fields are written on the cache thread, so seekTo may still read the
				// previous request's end until this task starts.
				mCacheThreadStartTimeUs = startTimeUs;
				mCacheThreadEndTimeUs = sampleTime + duration;
				// Decoding starts at the sync sample closest to startTimeUs, which may lie before
				// or after it, because a decoder needs a sync frame first.
				mExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
				mCacheing = true;
				// The loop ends on release, on thread interruption, at end of data, or at the
				// first sample past startTimeUs + duration. That last sample is read but neither
				// advanced past nor decoded.
				while (!bStoped.get() && !Thread.interrupted()) {
					int readSampleCount = -1;
					try {
						readSampleCount = mExtractor.readSampleData(byteBuffer, 0);
					}catch (Exception e){
						e.printStackTrace();
						Logger.d(TAG, "视频轨道中，数据部分异常");
					}
					if (readSampleCount < 0) {
						break;
					}
					sampleTime = mExtractor.getSampleTime();
					if(sampleTime>startTimeUs+duration){
						break;
					}
					// The sample is copied to an exact-size array because byteBuffer is
					// overwritten by the next read.
					byte[] buffer = new byte[readSampleCount];
					byteBuffer.get(buffer, 0, readSampleCount);
					mExtractor.advance();
					mDecode.inputData(buffer, sampleTime);
				}
				mCacheing = false;
				byteBuffer.clear();
            }
        });
    }

	//这个时间戳不一定是起始时间戳，为了剔除过快过慢的
	private long getFirstCacheFrameTimeUs(){
		synchronized (mTimeListLock){
			if(mTimeUsList == null || mTimeUsList.size() == 0){
				return 0;
			}
			Collections.sort(mTimeUsList);
			return mTimeUsList.get(0);
		}
	}

	/**
	 * This is the requested end of the last decode range (0 once trimming empties the list), not
	 * the time of a decoded frame.
	 */
	private long getLastCacheFrameTimeUs(){
		return mCacheThreadEndTimeUs;
	}

	//根据时间轴上面的时间戳
    public CacheVideoFrameModel getDataByTimeUs(long nowTimeUs){
        Log.d(TAG, "getDataByTimeUs timeUs:" + nowTimeUs);
        mNowWaitTimeMs = 0;
        synchronized (mTimeListLock){
            while(true) {
                if (mTimeUsList == null || mTimeUsList.size() == 0) {
                    try {
                        // 等待期间释放锁，让缓存线程可以写入
                        mTimeListLock.wait(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mNowWaitTimeMs += 50;
                    if(mNowWaitTimeMs > MAX_WAIT_TIME_MS){
                    	break;
                    }
                }else{
                	break;
                }
            }
            if(mNowWaitTimeMs > MAX_WAIT_TIME_MS){
            	Log.d(TAG, "getDataByTimeUs time out !");
            	return null;
			}

            Collections.sort(mTimeUsList);

            for (int i = 0; i < mTimeUsList.size(); i++) {
                long durationTime;
                long nowTimeUs2 = mTimeUsList.get(i);
                durationTime = Math.abs(nowTimeUs2 - nowTimeUs);
                if (i + 1 < mTimeUsList.size()) {
                    long nextTimeUs2 = mTimeUsList.get(i + 1);
                    long durationTime2 = Math.abs(nextTimeUs2 - nowTimeUs);
                    if (durationTime < 200*1000 && durationTime2 < 200*1000) {
                        durationTime = Math.min(durationTime, durationTime2);
                        if (durationTime == Math.abs(nowTimeUs2 - nowTimeUs)) {
                            Log.d(TAG, "getDataByTimeUs get nowTimeUs:" + nowTimeUs2);
                            return CacheVideoFrameManager.getInstance().getData(getCacheKey(nowTimeUs2));
                        } else if (durationTime == durationTime2) {
                            Log.d(TAG, "getDataByTimeUs get nextTimeUs:" + nextTimeUs2);
                            return CacheVideoFrameManager.getInstance().getData(getCacheKey(nextTimeUs2));
                        }
                    }else if (durationTime < 200*1000) {
                        Log.d(TAG, "getDataByTimeUs get nowTimeUs:" + nowTimeUs2);
                        return CacheVideoFrameManager.getInstance().getData(getCacheKey(nowTimeUs2));
                    }else if(durationTime2 < 200*1000){
						Log.d(TAG, "getDataByTimeUs get nextTimeUs:" + nextTimeUs2);
						return CacheVideoFrameManager.getInstance().getData(getCacheKey(nextTimeUs2));
					}
                } else {
                    if (durationTime < 200*1000) {
                        Log.d(TAG, "getDataByTimeUs get nowTimeUs:" + nowTimeUs2);
                        return CacheVideoFrameManager.getInstance().getData(getCacheKey(nowTimeUs2));
                    }
                }
            }
            Log.d(TAG, "getDataByTimeUs can find nearly timeUs !");
            return null;//找不到相近时间戳
        }
    }

    /**
     * Skips caching while the requested decode end is more than 1 s past nowTimeUs and nowTimeUs
     * is not before the first listed frame. With the first frame at 1000000 and the end at
     * 3000000, a call at 1500000 skips, while a call at 2200000 (0.8 s left) or at 500000 calls
     * seekTo.
     */
    public void checkStartDecode(long nowTimeUs){
		synchronized (mTimeListLock){
			if(mTimeUsList != null && mTimeUsList.size() > 0){
				Collections.sort(mTimeUsList);
				if((getLastCacheFrameTimeUs() - nowTimeUs) > 1000*1000 && nowTimeUs >= mTimeUsList.get(0)){
					Log.d(TAG, "checkStartDecode 不用缓存 lastFrame:" + getLastCacheFrameTimeUs() + "firstTimeUs:" + mTimeUsList.get(0));
					return;
				}
			}
		}
		Log.d(TAG, "checkStartDecode 开始缓存 nowTimeUs:" + nowTimeUs);
		seekTo(nowTimeUs);
    }

    //把解码出的帧转为I420，缩放后转成RGBA
    private ByteBuffer getScaleRGBAByteBuffer(ByteBuffer byteBuffer, int width, int height, int scaleWidth, int scaleHeight){
        if(mDecode==null){
            return null;
        }

        // I420 needs a full-size luma plane plus two quarter-size chroma planes, so 1920x1080
        // takes 3110400 bytes.
        byte[] i420DataCopy = new byte[width*height*3/2];
        if(mDecode.getSupportType() == 0) {
            YuvUtils.NV12ToI420(byteBuffer.array(), i420DataCopy, width, height);
            byteBuffer = ByteBuffer.wrap(i420DataCopy);
        }

        ByteBuffer scaleByteBuffer = ByteBuffer.allocate(scaleHeight*scaleWidth*3/2);
        YuvUtils.I420Scale2(byteBuffer.array(), width, height, scaleByteBuffer.array(), scaleWidth, scaleHeight, 1);

		ByteBuffer rgbaByteBuffer = ByteBuffer.allocate(scaleHeight*scaleWidth*4);
        YuvUtils.I420ToAbgr(scaleByteBuffer.array(), rgbaByteBuffer.array(), scaleWidth, scaleHeight);
        return rgbaByteBuffer;
	}

	private String getCacheKey(long timeUs){
		return mFilePath + "_" + timeUs;
	}

	//为了缓存池，把过去的数据慢慢剔除(根据nowTime算，因为要考虑到影片栏拖动)
	private void cleanPastDateData(long startTimeUs){
		synchronized (mTimeListLock){
			if(mTimeUsList == null){
				return;
			}
            long endTimeUs = startTimeUs + MAX_CACHE_DATA_TIME_US;
			Log.d(TAG, "cleanPastDateData startTimeUs:" + startTimeUs + "endTimeUs:" + endTimeUs);
			Collections.sort(mTimeUsList);
			List<Long> deletePastTimeUs = new ArrayList<>();
			for(Long timeUs:mTimeUsList){
				if(timeUs < (startTimeUs - 500*1000) || timeUs > endTimeUs){
					//早于当前0.5s或超出缓存范围，就干掉
					CacheVideoFrameManager.getInstance().removeData(getCacheKey(timeUs));
					deletePastTimeUs.add(timeUs);
				}
			}
			mTimeUsList.removeAll(deletePastTimeUs);
			// When nothing is cached the recorded end is reset, so getStartCacheTime and
			// getCacheDurationUs treat the cache as empty and fall back to nowTimeUs and 2 s.
			if(mTimeUsList.isEmpty()){
				mCacheThreadEndTimeUs = 0;
			}
        }
	}

	//如果目前有缓存的对象，那么应该算上缓存多少
	private long getCacheDurationUs(long nowTimeUs){
		long lastFrameTimeUs = getLastCacheFrameTimeUs();
		long startCacheTimeUs = getFirstCacheFrameTimeUs();
		if(nowTimeUs<lastFrameTimeUs) {
			long availableCacheDuration=startCacheTimeUs-nowTimeUs;
			if(availableCacheDuration < MAX_CACHE_DATA_TIME_US) {
				// 证明包含在缓存中
				//看阈值，末尾到现在多长时间已经小于缓存的时间了
				if(nowTimeUs < lastFrameTimeUs && nowTimeUs >startCacheTimeUs) {
					return MAX_CACHE_DATA_TIME_US-(lastFrameTimeUs - nowTimeUs);
				}else if(nowTimeUs < startCacheTimeUs) {
					return Math.max(availableCacheDuration, MAX_NEED_CACHE_TIME_US);
				}
				else{
					return MAX_CACHE_DATA_TIME_US;
				}
			}
		}
		return MAX_CACHE_DATA_TIME_US;
    }

	/**
	 * When nowTimeUs lies strictly inside the cached span, decoding resumes from the recorded end
	 * instead of from nowTimeUs.
	 */
	private long getStartCacheTime(long nowTimeUs){
		long lastFrameTimeUs = getLastCacheFrameTimeUs();
		long startCacheTimeUs = getFirstCacheFrameTimeUs();
		Log.d(TAG, "getStartCacheTime startCacheTime:" + startCacheTimeUs + "endCacheTime:" + lastFrameTimeUs);
		if(nowTimeUs < lastFrameTimeUs && startCacheTimeUs<nowTimeUs){
			// 证明包含在缓存中，从已缓存的末尾继续
			return lastFrameTimeUs;
		}else{
			return nowTimeUs;
		}
	}

    /**
     * Trimming must come first so that the next two calls see only the frames that survive it.
     * Suppose that after trimming the list starts at 1600000 and the recorded end is 3000000. A
     * seek to 2000000 decodes from 3000000 for 1000000 µs. A seek to 1700000 gets only 700000,
     * which is under MAX_NEED_CACHE_TIME_US, so it returns without decoding.
     */
    public void seekTo(long startTimeUs){
		Log.d(TAG, "seekTo startTimeUs:" + startTimeUs);
		cleanPastDateData(startTimeUs);
		// 1. 获取开始时间戳 startCacheTime
		long startCacheTime = getStartCacheTime(startTimeUs);
		// 2. 获取开始时间戳 duration
		long duration=getCacheDurationUs(startTimeUs);
		if(duration < MAX_NEED_CACHE_TIME_US){
			return;
		}
		Log.d(TAG, "seekTo startCacheTime:" + startCacheTime + " duration:" + duration);
		startDecode(startCacheTime, duration);
    }

    /**
     * Releases the decoder, the extractor and the cached frames. bStoped stays true afterwards, so
     * a later startDecode decodes nothing.
     */
    public void releaseQueue(){
		bStoped.set(true);
		ThreadManager.getSinglePool("cacheVideoThread").cancelAll();
		if(mDecode != null){
			mDecode.release();
			mDecode = null;
		}
		if(mExtractor != null) {
			if(mVideoTrackNum != -1) {
				mExtractor.unselectTrack(mVideoTrackNum);
			}
			mExtractor.release();
			mExtractor = null;
		}
        //错误对象并且removeAll
		synchronized (mTimeListLock){
			// The list becomes null only when it held entries. The pool tasks treat a null list as
			// released, and getDataByTimeUs treats it as empty.
			if(mTimeUsList != null && mTimeUsList.size() > 0){
                for(Long timeUs:mTimeUsList){
                    CacheVideoFrameManager.getInstance().removeData(getCacheKey(timeUs));
                }
				mTimeUsList.clear();
				mTimeUsList = null;
			}
		}
    }

}
