/*
 * A HorizontalScrollView that reports every scroll change to a ScrollListener, flagged by whether
 * it follows user touch, and detects when user scrolling starts and ends. dispatchTouchEvent
 * tracks finger down and up in isTouching and fromUser. onScrollChanged fires onScrollStart on the
 * first change during a touch and begins polling scrollerTask every scrollPollInterval ms. The
 * task declares the scroll ended once the finger is up and no user-driven change has arrived for
 * over 500 ms, so a fling after release still counts as part of the scroll. The static
 * touchInterceptEnabled switch can stop the view from intercepting its children's touches.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TrackBGHScrollView extends HorizontalScrollView {

    /**
     * Static, so the switch applies to every instance at once.
     */
    public static boolean touchInterceptEnabled = true;

    /**
     * 滑动监听时间间隔
     */
    private long scrollPollInterval = 100;
    /**
     * -1 means no user-driven change has arrived since touch down or since the last scroll end.
     */
    private long lastScrollUpdate = -1;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            Log.d("TrackBGHScrollView","scrollerTask (currentTime - lastScrollUpdate):" + (currentTime - lastScrollUpdate)
                    + "isTouch:" + isTouching);
            // For example, with the last change at 1000 ms and the finger up, a check at 1600 ms
            // sees 600 > 500 and ends the scroll. Otherwise the task polls again in 100 ms.
            if (((currentTime - lastScrollUpdate) > (500)) && !isTouching) {

                // Reset so that the next touch-driven change counts as a new start.
                lastScrollUpdate = -1;
                onScrollEnd();
            } else {
                postDelayed(this, scrollPollInterval);
            }
        }
    };

    boolean isTouching = false;

    public interface ScrollListener {

        void onScrollChanged2(int l, int t, int oldl, int oldt, boolean fromUser);

        void onScrollStart();

        void onScrollEnd();
    }

    public TrackBGHScrollView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Log.d("TrackBGHScrollView","dispatchTouchEvent");
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                Log.d("TrackBGHScrollView","dispatchTouchEvent ACTION_DOWN");
                // Clearing the timestamp makes the first change of this touch fire onScrollStart.
                lastScrollUpdate = -1;
                isTouching = true;
                fromUser = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d("TrackBGHScrollView","dispatchTouchEvent ACTION_UP");
                isTouching = false;
                // A tap with no scroll since ACTION_DOWN is not a user scroll. Otherwise fromUser
                // stays true through the fling until onScrollEnd clears it.
                if(lastScrollUpdate == -1) {
                    fromUser = false;
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        // Returns true regardless of what super returned, so this view always reports the event as
        // consumed.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When disabled, this view never intercepts, and children receive every move.
        if (touchInterceptEnabled) {

            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        Log.d("TrackBGHScrollView","onScrollChanged lastScrollUpdate:"+ lastScrollUpdate + "isTouch:" + isTouching
                + "fromUser:" + fromUser);
        // The listener gets every change, programmatic ones included, tagged with fromUser.
        if(scrollListener!=null)
            scrollListener.onScrollChanged2(l,t,oldl,oldt,fromUser);

        // Polling starts only on the first change of a touch. removeCallbacks prevents two copies
        // of the task from running.
        if (lastScrollUpdate == -1 && isTouching) {
            onScrollStart();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, scrollPollInterval);
        }

        // Only user-driven changes refresh the timestamp, so programmatic scrolls do not postpone
        // the end.
        if(fromUser) {
            lastScrollUpdate = System.currentTimeMillis();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public TrackBGHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 通知滚动开始
     */
    private void onScrollStart() {

        Log.d("TrackBGHScrollView","onScrollStart");
        if(scrollListener!=null) {
            scrollListener.onScrollStart();
        }
    }

    public TrackBGHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean fromUser = false;
    /**
     * 通知滚动结束
     */
    private void onScrollEnd() {

        Log.d("TrackBGHScrollView","onScrollEnd start isTouch:"+ isTouching+ "mFromUser:" + fromUser);

        if(scrollListener!=null)
            scrollListener.onScrollEnd();

        // The task calls this only with the finger up, so fromUser is cleared for later
        // programmatic scrolls.
        if(!isTouching) {
            fromUser = false;
        }

        Log.d("TrackBGHScrollView","onScrollEnd end isTouch:"+ isTouching+ "mFromUser:" + fromUser);

    }
}
