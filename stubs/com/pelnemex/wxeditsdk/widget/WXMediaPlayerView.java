// Stand-in for com.pelnemex.wxeditsdk.widget.WXMediaPlayerView, the player view of the wxeditsdk editing SDK (not
// served by any registry). It holds the engine's VirtualVideoView, keeps it at the display aspect ratio, centred, and
// passes playback calls and reports through.
package com.pelnemex.wxeditsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vecore.VirtualVideoView;

public class WXMediaPlayerView extends FrameLayout {

    /**
     * Playback reports, on the main thread. The editor implements the first four; the older names
     * (onPlayer..., onGetCurrentPosition) receive them when those are not overridden.
     */
    public interface VideoViewListener {
        default void onPrepared() {
            onPlayerPrepared();
        }

        /** Seconds. */
        default void onProgress(float position) {
            onGetCurrentPosition(position);
        }

        default void onComplete() {
            onPlayerCompletion();
        }

        default boolean onError(int what, int extra) {
            return onPlayerError(what, extra);
        }

        default void onPlayerPrepared() {
        }

        default void onGetCurrentPosition(float position) {
        }

        default void onPlayerCompletion() {
        }

        default boolean onPlayerError(int what, int extra) {
            return false;
        }
    }

    private final VirtualVideoView videoView;
    private float aspectRatio;
    private VideoViewListener listener;

    public WXMediaPlayerView(Context context) {
        this(context, null);
    }

    public WXMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VirtualVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setPlaybackListener(new VirtualVideoView.PlaybackListener() {
            @Override
            public void onPrepared() {
                if (listener != null) {
                    listener.onPrepared();
                }
            }

            @Override
            public void onProgress(float position) {
                if (listener != null) {
                    listener.onProgress(position);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /** Width over height of the shown video; 0 or less fills the whole view. */
    public void setDisAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        requestLayout();
    }

    /**
     * Sizes the video view (and any overlay that shares its layout params) to the largest box of the aspect ratio that
     * fits in this view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        if (aspectRatio > 0 && width > 0 && height > 0) {
            if (width / (float) height > aspectRatio) {
                params.width = Math.round(height * aspectRatio);
                params.height = height;
            } else {
                params.width = width;
                params.height = Math.round(width / aspectRatio);
            }
        } else {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    public VirtualVideoView getVirtualVideoView() {
        return videoView;
    }

    public void play() {
        videoView.start();
    }

    public void start() {
        play();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stop();
    }

    /** Stops playback and drops the listener. */
    public void release() {
        videoView.stop();
        listener = null;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Microseconds. */
    public void seekTo(long timeUs) {
        videoView.seekTo(timeUs / 1000000f);
    }

    /** Seconds. */
    public void seekTo(float seconds) {
        videoView.seekTo(seconds);
    }

    /** Seconds. */
    public float getDuration() {
        return videoView.getDuration();
    }

    /** Seconds. */
    public float getPosition() {
        return videoView.getCurrentPosition();
    }
}
