/*
 * Turns the stream of scroll changes into a start signal and an idle signal. The first change
 * after idle calls onScrollStart and posts idleChecker, and every change stamps lastScrollTime.
 * The checker then reposts itself every idleDelay until more than that time has passed without a
 * change.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private long idleDelay = 100;//空闲的时间，在这个时间下没有其他操作，就触发空闲策略
    private long lastScrollTime = -1;//上一次滚动的时间，-1表示未在滚动

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (lastScrollTime == -1) {
            onScrollStart();
            postDelayed(idleChecker, idleDelay);
        }
        lastScrollTime = System.currentTimeMillis();
    }

    private void onScrollIdle() {
    }

    private void onScrollStart() {
    }

    private Runnable idleChecker = new Runnable() {
        @Override
        public void run() {
            if ((System.currentTimeMillis() - lastScrollTime) > idleDelay) {
                // Resetting to -1 makes the next scroll change count as a new start.
                lastScrollTime = -1;
                onScrollIdle();
            } else
                postDelayed(this, idleDelay);
        }
    };
}
