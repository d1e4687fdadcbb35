/*
 * Wraps one Android MediaPlayer together with its own state code, so that play, pause and seek are
 * passed on only in states where they apply. setPath resets the player and prepares a file
 * synchronously. onPrepared moves the state to PREPARE and, if the player was built with
 * playRightNow, starts playback at once. Calls that touch the MediaPlayer are serialized on
 * mPlayerLock, and releasePlayer frees it and sets it to null so that later calls return early.
 */
package com.pelnemex.beecut.player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mPlayer;
    /**
     * Holds a MusicState code and starts at 0, which equals IDLE, so play and seek are ignored
     * until onPrepared has run.
     */
    private int mState;

    private final String TAG = "MusicPlayer";
    private Object mPlayerLock = new Object();
    /**
     * The no-argument constructor keeps this true, so playback starts as soon as preparation
     * completes.
     */
    boolean isPlayerRightNow = true;

    public MusicPlayer() {
        initPlayer();
    }

    public MusicPlayer(boolean playRightNow) {
        isPlayerRightNow = playRightNow;
        initPlayer();
    }

    private void initPlayer() {
        synchronized (mPlayerLock) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(MusicPlayer.this);
            mPlayer.setOnPreparedListener(MusicPlayer.this);
            mPlayer.setOnErrorListener(MusicPlayer.this);
        }
    }

    public void setPath(String path) {
        synchronized (mPlayerLock) {
            // 初始化 MediaPlayer 等配置等。
            try {
                // reset lets setPath be called again on a player that was already used.
                mPlayer.reset();
                mPlayer.setDataSource(path);
                mPlayer.prepare();
            } catch (IOException e) {
                // On IOException the trace is printed and the method returns, leaving mState
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    public void playMusic() {
        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            // Starts only from PREPARE or PAUSE; ERROR, IDLE and an already playing player are
            // skipped.
            if (mState != MusicState.ERROR && mState != MusicState.IDLE && mState != MusicState.PLAYING) {
                mPlayer.start();
                mState = MusicState.PLAYING;
            }
        }
    }

    public void pauseMusic() {
        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            if (mState == MusicState.PLAYING) {
                mPlayer.pause();
                mState = MusicState.PAUSE;
            }
        }
    }

    public boolean isPlaying() {
        return mState == MusicState.PLAYING;
    }

    public void seekTo(int msec) {
        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            // In IDLE or ERROR the request is dropped rather than remembered for later.
            if (mState == MusicState.PAUSE || mState == MusicState.PLAYING || mState == MusicState.PREPARE) {
                mPlayer.seekTo(msec);
            }
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");

        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            // Rewinds to 0 and moves PLAYING to PAUSE, so a later playMusic starts the track again.
            mPlayer.seekTo(0);
            if (mState == MusicState.PLAYING) {
                mState = MusicState.PAUSE;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = MusicState.ERROR;
        // Returning false makes MediaPlayer call onCompletion next, which rewinds to the start.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = MusicState.PREPARE;

        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            // When false, the state stays PREPARE until playMusic is called.
            if (isPlayerRightNow) {
                mPlayer.start();
                mState = MusicState.PLAYING;
            }
        }
    }


    /**
     * set music volume
     *
     * @param volumn volume value, scaled by 1/200 for the player
     */
    public void setVolume(int volumn) {
        if (mPlayer != null) {
            // Example: 100 gives 0.5 on both channels, and 200 gives full volume 1.0.
            float volume = volumn * 1.0f / 200.0f;
            mPlayer.setVolume(volume, volume);
        }
    }

    public void releasePlayer() {
        synchronized (mPlayerLock) {
            if (mPlayer == null) {
                return;
            }

            // pause or stop can throw IllegalStateException in some player states; the exception
            // is logged so that release still runs.
            try {
                mPlayer.pause();
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "pause/stop not allowed in current state", e);
            }
            mPlayer.release();
            mPlayer = null;
            // Resetting to IDLE makes isPlaying report false and blocks play and seek.
            mState = MusicState.IDLE;
        }
    }

    /**
     * Plain int codes stored in mState; they have no ordering meaning.
     */
    public class MusicState {

        /**
         * 错误状态
         */
        public static final int ERROR = 5;

        /**
         * 空闲状态
         */
        public static final int IDLE = 0;

        /**
         * 准备状态
         */
        public static final int PREPARE = 1;

        /**
         * 正在播放
         */
        public static final int PLAYING = 2;

        /**
         * 暂停状态
         */
        public static final int PAUSE = 3;

    }


}
