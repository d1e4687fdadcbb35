/*
 * Hosts a horizontally scrollable row of children that starts near the middle of the screen.
 * onMeasure adds one screen width to the children's total width. onLayout shifts the row right by
 * half a screen minus leftOffset and DragSpringView.dragIconWidth, and scrollTo clamps each scroll
 * into the resulting range. dispatchTouchEvent flags touches, onInterceptTouchEvent takes
 * horizontal drags and onTouchEvent turns them into scrollBy calls; onScrollChanged and a polling
 * Runnable report start, change and end of user scrolling to a TrackBGHScrollView.ScrollListener.
 * Nested scrolling is accepted from any child, but no scroll or fling is consumed.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;

public class HorizontalViewGroup extends ViewGroup implements NestedScrollingParent {
    private NestedScrollingParentHelper parentHelper;
    private float lastTouchX;
    private float lastTouchY;
    int touchSlop;
    private OverScroller scroller;

    int defaultSize;

    /**
     * Pixels subtracted from the row's starting x in onLayout; setLeftOffset requests a layout so
     * a new value takes effect.
     */
    float leftOffset = 0;
    //最大ScrollX
    public float maxScrollX = 0;

    //当前对外调用者的监听器
    TrackBGHScrollView.ScrollListener scrollListener;
    //Scroll更新的回调
    private long lastScrollUpdate = -1;
    /**
     * Polling interval of scrollEndRunnable. lastScrollUpdate is -1 while no user scroll session
     * is open; otherwise it holds the time of the latest user-driven scroll change.
     */
    private long scrollDelay = 100;
    private Runnable scrollEndRunnable = new Runnable() {
        public void run() {
            // The session ends only once the finger is up and more than 500 ms have passed since
            // the last user scroll; otherwise the runnable re-posts itself every scrollDelay.
            // Example: with the last scroll at 0 ms and the finger lifted, the checks run about
            // every 100 ms, and the first one past 500 ms resets lastScrollUpdate to -1 and calls
            // notifyScrollEnd.
            if (System.currentTimeMillis() - lastScrollUpdate > 500 && !isTouch) {
                lastScrollUpdate = -1;
                notifyScrollEnd();
            } else {
                postDelayed(this, scrollDelay);
            }
        }
    };
    /**
     * Static, so it switches interception for every instance at once.
     */
    public static boolean interceptEnabled = true;//是否拦截事件，默认拦截
    boolean isTouch = false;//是否触摸
    boolean fromUser = false;//是否是自发的



    public HorizontalViewGroup(Context context) {
        super(context);
        init(context);
    }

    public HorizontalViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }



    public void setLeftOffset(float offset) {
        this.leftOffset = offset;
        requestLayout();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Drives the OverScroller animation through scrollTo, so its positions are clamped like a
        // drag; postInvalidate schedules the next step until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());

            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before interception and onTouchEvent, so isTouch and fromUser describe the whole
        // gesture. On up or cancel, fromUser is cleared only if no user scroll session is open;
        // otherwise notifyScrollEnd clears it once scrolling settles.
        int action = ev.getAction() ;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastScrollUpdate = -1;
                isTouch = true;
                fromUser = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                if(lastScrollUpdate == -1)
                    fromUser = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        Log.d("HorizontalViewGroup", "generateDefaultLayoutParams");
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        Log.d("HorizontalViewGroup", "generateLayoutParams p");
        return new MarginLayoutParams(p);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!interceptEnabled)
            return false;
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();
        boolean isTouchScroll = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                isTouchScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                isTouchScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once the horizontal distance from the down point beats the
                // vertical one and exceeds touchSlop. Example: with a down at (0,0) and a slop of
                // 8, a move to (10,3) is intercepted and a move to (10,12) is not. Children then
                // get ACTION_CANCEL, and later moves go to onTouchEvent.
                if (Math.abs(x - lastTouchX) > Math.abs(y - lastTouchY)) {
                    if (Math.abs(x - lastTouchX) > touchSlop) {
                        isTouchScroll = true;
                    }
                } else {
                    isTouchScroll = false;
                }

                break;
        }
        // Otherwise ViewGroup's default decision applies.
        return isTouchScroll || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("HorizontalViewGroup", "onLayout changed:" + changed + "l:" + l + "t:" + t + "r: " + r + "b:" + b + "left:" + leftOffset);

        getPaddingStart();
        getPaddingEnd();
        final int paddingTop = getPaddingTop();
        getPaddingBottom();

        final int count = getChildCount();


        // Row origin is half the screen width minus leftOffset and the drag icon width, truncated
        // to int. Example: screen 1080, leftOffset 0 and icon 40 give 500, so the first child
        // starts 500 px from the left edge before any scroll.
        int layoutTop = 0, layoutLeft = (int) (GlobalApplication.screenWidth / 2 - leftOffset - DragSpringView.dragIconWidth);

        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            if (itemView == null || itemView.getVisibility() == GONE) {
                continue;
            }

            final int viewWidth = itemView.getMeasuredWidth();
            final int viewHeight = itemView.getMeasuredHeight();

            MarginLayoutParams mlp = (MarginLayoutParams) itemView.getLayoutParams();
            final int childTopLeftMarginWidth = mlp.leftMargin;
            final int childTopRightMarginWidth = mlp.rightMargin;

            //item在当前 的起点
            int childLeft = layoutLeft;
            final int childTop = layoutTop + mlp.topMargin;

            childLeft += childTopLeftMarginWidth;
            //垂直方向始终从paddingTop开始的
            itemView.layout(childLeft, paddingTop, childLeft + viewWidth, paddingTop + viewHeight);

            // Only horizontal margins move the cursor; the next child starts after this child's
            // width and right margin.
            layoutLeft = childLeft + viewWidth + childTopRightMarginWidth;
            layoutTop = childTop - mlp.topMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int count = getChildCount();

        //自适应宽高：所有子View的宽之和，子View中高度的最大值

        //最大高度=横向容器竖向padding+子View中最高的高度+子View的竖向margin（margin是有正负的）
        int height = defaultSize;
        //所有item的宽度之和 + 屏幕宽度 + 左右的paddingStart + paddingEnd
        int width = GlobalApplication.screenWidth;

        // With no children, the size from super.onMeasure stands, without the extra screen width.
        if (count == 0) {
            Log.d("HorizontalViewGroup", "no need to set wh, use super.");
            return;
        }
        /**
         * 测量所有的child的 宽 和 高 这里是关键！！！
         */
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            if (itemView == null || itemView.getVisibility() == GONE) {
                continue;
            }

            //测量子view，同时考虑margin值
            measureChildWithMargins(itemView, 0, widthMeasureSpec, 0,
                    heightMeasureSpec);
            final int itemViewWidth = itemView.getMeasuredWidth();
            final int itemViewHeight = itemView.getMeasuredHeight();
            MarginLayoutParams mllp = (MarginLayoutParams) itemView.getLayoutParams();

            //高度取item高度+本item顶部和底部的margin
            height = Math.max(height, (itemViewHeight + mllp.topMargin + mllp.bottomMargin));

            //横向容器的宽度始终加上本item的宽度（水平方向）
            width += (itemViewWidth + mllp.leftMargin + mllp.rightMargin);

        }
        //设置xml中的宽高，如果没设需要算出来
        width += getPaddingStart() + getPaddingEnd();
        height += getPaddingTop() + getPaddingBottom();

        // An exact width still grows to the content width, so the extra screen width always fits;
        // when width is not exact, an exact height is taken as given. Example: an exact spec width
        // of 1080, a screen of 1080 and children totalling 900 give a measured width of 1980.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = width > widthSize ? width : widthSize;
            height = height > heightSize ? height : heightSize;
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width > widthSize ? width : widthSize, height);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, heightSize);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Leaves consumed untouched, so the child keeps the whole dx and dy.
        Log.d("HorizontalViewGroup", "onNestedPreScroll() dx:" + dx);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.d("HorizontalViewGroup", "onScrollChanged lastScrollUpdate:" + lastScrollUpdate + "isTouch:" + isTouch+"fromUser:" + fromUser);

        // Each change, whether it comes from a drag, the scroller or code, reaches the listener
        // with fromUser marking whether a touch gesture drove it.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt, fromUser);
        }
        // The first change during a touch while no session is open starts one: the listener hears
        // onScrollStart and the end watcher is rescheduled.
        if (lastScrollUpdate == -1 && isTouch) {
            notifyScrollStart();
            removeCallbacks(scrollEndRunnable);
            postDelayed(scrollEndRunnable, scrollDelay);
        }

        // Stamping the time keeps lastScrollUpdate off -1, so later changes in the same session do
        // not start it again and the end watcher keeps waiting.
        if (fromUser)
            lastScrollUpdate = System.currentTimeMillis();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.d("HorizontalViewGroup", "onStartNestedScroll() called with: child = [" + child + "], target = [" + target + "], nestedScrollAxes = [" + nestedScrollAxes + "]");

        // Accepts nested scrolling on any axis from any descendant.
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        Log.d("HorizontalViewGroup", "onTouchEvent:" + event.getAction() + "x:" +x +"y:"+y);

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Content moves opposite to the finger: dragging right by 30 px calls
                // scrollBy(-30, 0) and reveals content further left. The first move handled here
                // measures from the down point seen during interception, so the slop distance is
                // applied in one step.
                float diffX = x - lastTouchX;
                scrollBy((int) -(diffX), 0);
                Log.d("HorizontalViewGroup", "onTouchEvent:" + event.getAction() + "diffX:" + diffX);
                lastTouchX = x;
                lastTouchY = y;
                break;
        }
        // Always true, so this view keeps getting the rest of any gesture that reaches it.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {

        // Clamps x into [0, limit], where the limit is maxScrollX when set and otherwise
        // getWidth() minus the screen width. Example: width 3000, screen 1080 and maxScrollX 0
        // give 1920, so 2500 becomes 1920 and -10 becomes 0. The lower bound is applied last, so a
        // negative limit still yields 0.
        if (maxScrollX == 0) {
            if (x > getWidth() - GlobalApplication.screenWidth) {
                x = getWidth() - GlobalApplication.screenWidth;
            }
        } else {
            if (x > maxScrollX) {
                x = (int) maxScrollX;
            }
        }
        if (x < 0)
            x = 0;
        // Skipping an unchanged x avoids onScrollChanged calls; a change to y alone is dropped.
        if (x != getScrollX()) {
            super.scrollTo(x, y);
        }
    }

    public void setScrollListener(TrackBGHScrollView.ScrollListener listener) {
        this.scrollListener = listener;
    }

    private void notifyScrollEnd() {
        Log.d("HorizontalViewGroup", "onScrollEnd start isTouch:" + isTouch+"mFromUser:" + fromUser);
        if (scrollListener != null) {
            scrollListener.onScrollEnd();
        }
        // While a finger is still down, the gesture stays user-driven.
        if(!isTouch)
            fromUser = false;
        Log.d("HorizontalViewGroup", "onScrollEnd end isTouch:" + isTouch + "mFromUser:" + fromUser);
    }

    private void notifyScrollStart() {
        Log.d("HorizontalViewGroup", "onScrollStart");
        if (scrollListener != null) {
            scrollListener.onScrollStart();
        }
    }

    private void init(Context context) {
        // The scroller and parentHelper used by computeScroll and the nested-scroll callbacks are
        // created here, so every constructor must call init.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initParentHelper();
        scroller = new OverScroller(getContext());

        defaultSize = DensityUtils.dpToPx(context, 20.0F);
        Log.d("HorizontalViewGroup", "default size ========%s" + defaultSize);
        setWillNotDraw(false);
    }


    private void initParentHelper() {
        parentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are not consumed here, either before or after the child handles them.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {}


}
