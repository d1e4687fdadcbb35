/*
 * Lays out children side by side in one row and scrolls them horizontally by finger drag and
 * fling, handling every touch itself. onMeasure makes the view one screen width wider than its
 * children. onLayout starts the first child half a screen in, so at scroll 0 that child begins at
 * the middle of the screen. onTouchEvent moves the content directly during a drag, keeping scrollX
 * within 0..getViewWidth(). On release it hands the measured velocity to FlingRunnable, which
 * posts itself each frame and clamps to the same range. A new touch-down aborts any running fling.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;

public class CustomHorizontalScrollView extends ViewGroup {
    //水平滑动
    private VelocityTracker velocityTracker;
    //最大快速滑动速度
    private int maxFlingVelocity;
    //最小快速滑动速度
    private int minFlingVelocity;
    private FlingRunnable flingRunnable;

    public CustomHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        setClickable(true);
        // Floor for the measured height: 20 dp converted to pixels.
        minHeight = DensityUtils.dpToPx(context, 20);
        Log.d("CHScrollView","default size ========%s"+minHeight);
        //看下  自身是否需要相应绘制，不启用的话将回调dispatchDraw，并且提升性能
        setWillNotDraw(false);

        //手指触摸滑动的时候，用它来计算滑动到速度
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        flingRunnable = new FlingRunnable(context);
    }
    /**
     * X of the previous touch event. Each move scrolls by the change since this value, then
     * overwrites it.
     */
    float lastTouchX;//记录手指当前触摸的区域
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, ACTION_DOWN included, means child views never receive
        // touches; onTouchEvent handles the whole gesture.
        return true;    //这里总是拦截
    }

    /**
     * 获取最大能够滑动的距离
     */
    private int getViewWidth(){
        // Largest allowed scrollX: the width beyond one screen. It equals the children's span plus
        // padding when the computed width was used, and it is negative when the view is narrower
        // than the screen.
        int allWidth  = getWidth();
        return allWidth - GlobalApplication.screenWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("CHScrollView", "onTouchEvent event:" + event.toString());
        if(velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // getAction() is compared without masking, so pointer events from a second finger match
        // none of these branches and are only fed to the tracker.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX(); //手指触摸点开始的地方
            // A touch during a fling stops it, so the finger takes over from the current scroll
            // position.
            flingRunnable.stop();
        } else if(MotionEvent.ACTION_MOVE == event.getAction()) {
            float x = event.getX(); //即使最后回到原地。x值也不为0
            float scrollLengthX = x - lastTouchX;
            // endX is the scrollX this move would produce. Content moves opposite to the finger,
            // so dragging right lowers scrollX.
            float endX = getScrollX() - scrollLengthX; //滑动之前的位置 - 按下x轴的位置  ，用来判断  是否滑动之后是否超出了
            Log.d("CHScrollView", "onTouchEvent scrollLengthX:"+scrollLengthX+"endX:"+endX);
            // Example: scrollX 30 and a 50 px move to the right give endX -20, so the view snaps
            // to 0 instead of scrolling past the start.
            if (scrollLengthX > 0) {
                //向右滑动
                if (endX <= 0) {
                    //说明 已经  滑动出去了。因此只能增加  滑动的距离
                    scrollTo(0,0);
                } else {
                    // The float delta is truncated to whole pixels. lastTouchX still advances by
                    // the full amount, so sub-pixel parts are dropped, not carried over.
                    scrollBy(-(int)scrollLengthX,0);
                }
            } else if (scrollLengthX < 0) {
                //向左滑动
                if (endX >= getViewWidth() ) {
                    scrollTo(getViewWidth() ,0);
                } else {
                    scrollBy(-(int)scrollLengthX,0);
                }
            }
            lastTouchX = event.getX(); //继续记录下次触摸的位置
        } else if (MotionEvent.ACTION_UP  == event.getAction()) {
            //因为速度单位是  像素/秒。也就是说计算速度的时间间隔为1秒。 重置  速度的最大值
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int velocityX = (int) velocityTracker.getXVelocity();
            Log.d("CHScrollView", "onTouchEvent velocityX:" + velocityX);
            // Releases slower than the system minimum fling speed end with no further motion. A
            // fling is also skipped when there is no scroll range (maxX <= 0).
            if (Math.abs(velocityX) > minFlingVelocity) {
                int initX = getScrollX();
                int maxX = getViewWidth();  //默认这里所有计算。都是按照了水平放置来算的
                if (maxX > 0) {
                    // The current scroll is passed both as the start and as minX. FlingRunnable
                    // only logs minX and derives its own lower bound from startX.
                    flingRunnable.fling(initX, velocityX, initX, maxX);
                }
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }

        }
        return true;
    }
    // 记录水平高度
    int  minHeight;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Padding only feeds the measured size. Placement below ignores the start padding, and
        // each child's top is the top padding.
        int parentLeft = getPaddingStart();
        int parentRight = r - l - getPaddingEnd();

        int parentTop = getPaddingTop();
        int parentBottom = b - t - getPaddingBottom();
        int childCount = getChildCount();
        int left=0,top= 0 ;

        // The first child's left edge sits at mid-screen when scrollX is 0; the other half of the
        // extra screen width onMeasure reserves trails after the last child.
        int start = GlobalApplication.screenWidth/2;
        left = start;
        for (int i=0;i<childCount;i++) {
            View childView = getChildAt(i);
            if(childView!=null && childView.getVisibility()!=View.GONE) {
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                MarginLayoutParams mlayoutParam = (MarginLayoutParams) childView.getLayoutParams();
                int oLeft = mlayoutParam.leftMargin;
                int oRight = mlayoutParam.rightMargin;
                left  = left + oLeft;
                top = top+ mlayoutParam.topMargin;
                // Each child takes its measured size. Its left margin comes before it and its
                // right margin after it, before the next child.
                childView.layout(left, parentTop, left + width, parentTop + height);
                left = left + width + mlayoutParam.rightMargin;
                top = top - mlayoutParam.topMargin;   // 这里减
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 获得孩子的数量
        int count = getChildCount();
        if(count == 0) {
            Log.d("CHScrollView","no need to set wh, use super.");
            return;
        }
        // measureChildren runs first, then each visible child is measured again with its margins.
        // That second measurement is the one read below.
        measureChildren(widthMeasureSpec,heightMeasureSpec); //先测量孩子页面的大小

        // Width starts at one full screen so that the scroll range, width minus screen, covers the
        // children. Example: a 1080 px screen and two 300 px children with 10 px side margins give
        // 1080 + 640 = 1720, a 640 px range with no padding.
        int computeLenght = GlobalApplication.screenWidth;//默认宽度是按照 屏幕的宽度来的。
        int computeHeight = minHeight;//这里给与了一个默认的高度

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView != null && childView.getVisibility() != View.GONE) {
                measureChildWithMargins(childView,0,widthMeasureSpec,0,heightMeasureSpec); //测量孩子包含了孩子的margin
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                Log.d("CHScrollView","index="+i+",wh=("+childWidth+","+childHeight+"), lp:["+lp.leftMargin+","+lp.rightMargin+"]");
                // Height is the tallest child plus its vertical margins, never below minHeight.
                computeHeight = Math.max(computeHeight, childHeight + lp.topMargin + lp.bottomMargin); //上下的高度，拿到的是一个最大值
                computeLenght +=childWidth+lp.leftMargin+lp.rightMargin;
            }
        }
        //加上自身的padding 值
        computeLenght += getPaddingStart() + getPaddingEnd();
        computeHeight += getPaddingTop() + getPaddingBottom();
        Log.d("CHScrollView","\u8ba1\u7b97\u524d\u7684 ow,oh=("+parentWidthSize+","+parentHeightSize+"),#,\u8ba1\u7b97\u540e\u7684 wh("+computeLenght+","+computeHeight+")");
        // When the width is exact, the larger of measured and given is used, so content wider
        // than the given width keeps its full scroll range.
        if (parentWidthMode == MeasureSpec.EXACTLY && parentHeightMode == MeasureSpec.EXACTLY) {
            //取测量值与父布局给定值中较大的一个
            Log.d("CHScrollView","m1");
            setMeasuredDimension(computeLenght > parentWidthSize ? computeLenght : parentWidthSize, computeHeight > parentHeightSize ? computeHeight : parentHeightSize);
        } else if (parentWidthMode == MeasureSpec.EXACTLY) {
            Log.d("CHScrollView","m2");
            setMeasuredDimension(computeLenght > parentWidthSize ? computeLenght : parentWidthSize, computeHeight); //水平的测量
        } else if (parentHeightMode == MeasureSpec.EXACTLY) {
            Log.d("CHScrollView","m3");
            setMeasuredDimension(computeLenght, parentHeightSize);
        } else {
            //这里计算使用，最大的高度
            Log.d("CHScrollView","m4");
            // AT_MOST and UNSPECIFIED are treated alike: the computed size is set even when it
            // exceeds the limit passed in.
            setMeasuredDimension(computeLenght, computeHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get margin-aware params, so the casts in onMeasure and onLayout
        // succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // onMeasure and onLayout cast every child's params to MarginLayoutParams, so other params are
    // converted when the child is added.
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setScrollListener(TrackBGHScrollView.ScrollListener scrollListener) {

    }

    /**
     * Drives a Scroller fling one frame at a time. Each change in the scroller's position becomes
     * an opposite scrollBy, so the content keeps moving the way the finger flicked.
     */
    private class FlingRunnable implements Runnable {
        private Scroller scroller;
        /**
         * After every frame, startX is overwritten with the scroller's position, so it holds the
         * previous frame's value, not the fling's origin.
         */
        private int startX, velocityX, minX, maxX;
        FlingRunnable(Context context) {
            scroller = new Scroller(context, null, false);
        }

        void fling(int startX, int velocityX, int minX, int maxX) {
            this.startX = startX;
            this.velocityX = velocityX;
            this.minX = minX;
            this.maxX = maxX;
            // Aborting first discards any fling already running, so only one is active.
            if(!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // run() inverts the scroller's movement, so its bounds are the scroll range 0..maxX
            // mirrored around startX, with no vertical movement. The minX field is only logged.
            scroller.fling(startX, 0, velocityX, 0, 2 * startX - maxX, 2 * startX, 0, 0);
            post(this);
        }

        @Override
        public void run() {
            // Stops once the scroller has finished, including after stop() or a new fling has
            // aborted it.
            if(!scroller.computeScrollOffset()) {
                return;
            }

            int newX = scroller.getCurrX();
            // Positive diffX scrolls the content forward: a leftward flick has negative velocity,
            // the scroller's X falls, and startX - newX comes out positive.
            int diffX = startX - newX;

            Log.i("CHScrollView", "run: " +
                    "[currX: " + newX + "]\n" +
                    "[diffX: " + diffX + "]\n" +
                    "[initX: " + startX + "]\n" +
                    "[minX: "  + minX + "]\n" +
                    "[maxX: "  + maxX + "]\n" +
                    "[velocityX: "  + velocityX + "]\n");


            boolean flag = false;
            if (diffX != 0) {
                // Both clamps trim the step so scrollX ends exactly at the range end, and mark the
                // fling as done so it is not reposted. Example: scrollX 600, range 640 and a step
                // of 60 become a step of 40.
                if (getScrollX() + diffX >= getViewWidth()) {
                    diffX = getViewWidth() - getScrollX();
                    flag = true;
                }
                if(getScrollX() + diffX <= 0) {
                    diffX = -getScrollX();
                    flag = true;
                }
                if(!scroller.isFinished()) {
                    scrollBy(diffX, 0);
                }

                // Saving newX makes the next diffX only the movement since this frame.
                startX = newX;
            }
            // run() is reposted even when diffX is 0, so a fling whose early frames don't move
            // keeps running.
            if (!flag) {
                post(this);
            }

        }

        /**
         * Called on each touch-down. The pending run() then sees a finished scroller and returns.
         */
        void stop() {
            if(!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
    }
}
