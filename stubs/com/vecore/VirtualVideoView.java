// Stand-in for com.vecore.VirtualVideoView, the preview view of the VECore video SDK (not served by any registry).
// No frame is decoded or drawn: the view keeps the clock of the timeline that VirtualVideo.build bound to it.
package com.vecore;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays the built timeline on a clock of the main looper: start, pause, stop and seekTo move the position (seconds)
 * within [0, duration]; while playing, the listener hears the position every TICK_MS and onComplete once the end is
 * reached, where playback stops at the end.
 */
public class VirtualVideoView extends View {
    static final long TICK_MS = 50;

    /** What the player reports; the player view of wxeditsdk listens here. */
    public interface PlaybackListener {
        void onPrepared();

        void onProgress(float position);

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackListener listener;
    private float duration;
    private float startPosition;
    private long startUptime;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            float position = getCurrentPosition();
            if (position >= duration) {
                playing = false;
                startPosition = duration;
                if (listener != null) {
                    listener.onProgress(duration);
                    listener.onComplete();
                }
                return;
            }
            if (listener != null) {
                listener.onProgress(position);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public VirtualVideoView(Context context) {
        this(context, null);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** Called by VirtualVideo.build: stops, rewinds, takes the new duration and reports onPrepared on the looper. */
    void bind(float duration) {
        stop();
        this.duration = duration;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    /** Starts from the current position, or from 0 when at the end; does nothing for an empty timeline. */
    public void start() {
        if (playing || duration <= 0f) {
            return;
        }
        if (startPosition >= duration) {
            startPosition = 0f;
        }
        startUptime = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playing) {
            startPosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void stop() {
        pause();
        startPosition = 0f;
    }

    /** Seconds, clamped to the timeline; playback goes on from there if it was running. */
    public void seekTo(float seconds) {
        startPosition = Math.max(0f, Math.min(seconds, duration));
        startUptime = SystemClock.uptimeMillis();
    }

    /** Seconds. */
    public float getCurrentPosition() {
        if (!playing) {
            return startPosition;
        }
        return Math.min(duration, startPosition + (SystemClock.uptimeMillis() - startUptime) / 1000f);
    }

    /** Seconds of the built timeline. */
    public float getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Width in pixels of the shown video, which fills this view. */
    public int getVideoWidth() {
        return getWidth();
    }

    /** Height in pixels of the shown video, which fills this view. */
    public int getVideoHeight() {
        return getHeight();
    }

    public void refresh() {
        invalidate();
    }
}
