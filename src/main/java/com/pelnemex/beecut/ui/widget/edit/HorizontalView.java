/*
 * Lays out its children in one left-to-right row and sizes itself to the sum of their widths and
 * the tallest of their heights, margins included. onMeasure must run before onLayout, because
 * onLayout places each child by its measured size and its MarginLayoutParams. The
 * generateLayoutParams overrides supply those params. Touches pass through: interception only
 * records the down point and onTouchEvent takes nothing, so children or ancestors handle every
 * gesture.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.pelnemex.beecut.util.DensityUtils;

public class HorizontalView extends ViewGroup {
    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    int defaultSize ;
    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Floor for the measured height in onMeasure, so a row of short children is never shorter
        // than this value plus vertical padding.
        defaultSize = DensityUtils.dpToPx(context, 20.0F);
        Log.d("TAG","default size ========%s"+defaultSize);
        setWillNotDraw(false);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewConfiguration.getTapTimeout();
        new Scroller(context);

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    /**
     * These factories all return MarginLayoutParams, which the casts in onLayout and onMeasure
     * depend on.
     */
    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        Log.d("TAG", "generateDefaultLayoutParams");
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        Log.d("TAG", "generateLayoutParams p");
        return new MarginLayoutParams(p);
    }

    //只记录按下的位置，从不拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final float x = event.getX();
        final float y = event.getY( );
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y ;
                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getPaddingStart();
        getPaddingEnd();
        getPaddingTop();
        getPaddingBottom();

        final int count = getChildCount();

        // layoutTop stays 0 for the whole loop, since it is reset to childTop minus the same
        // topMargin, so each child's top is just its own topMargin.
        int layoutTop = 0, layoutLeft = 0;

        for(int i=0 ; i< count; i++){
            View itemView = getChildAt(i);
            if(itemView == null || itemView.getVisibility() == GONE){
                continue;
            }

            final int viewWidth = itemView.getMeasuredWidth();
            final int viewHeight = itemView.getMeasuredHeight();

            MarginLayoutParams mlp = (MarginLayoutParams) itemView.getLayoutParams();
            final int childTopLeftMarginWidth = mlp.leftMargin;
            final int childTopRightMarginWidth = mlp.rightMargin;

            //item在当前 的起点
            int childLeft = layoutLeft;
            final  int childTop = layoutTop + mlp.topMargin;

            // Example: a first child 100 wide with left margin 10 and right margin 5 spans 10..110
            // and leaves layoutLeft at 115, so a second child with left margin 10 starts at 125.
            childLeft += childTopLeftMarginWidth;
            itemView.layout(childLeft,childTop,childLeft +viewWidth,childTop +viewHeight);

            layoutLeft = childLeft + viewWidth + childTopRightMarginWidth;
            layoutTop = childTop - mlp.topMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Provides a provisional size that is kept when there are no children, because the early
        // return below skips setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int count = getChildCount();

        //自适应宽高：所有子View的宽之和，子View中高度的最大值

        //最大高度=横向容器竖向padding+子View中最高的高度+子View的竖向margin（margin是有正负的）
        int height = defaultSize;
        //所有item的宽度之和 + 左右的paddingStart + paddingEnd
        int width = 0;

        if(count == 0){
            Log.d("TAG","no need to set wh, use super.");
            return;
        }
        /**
         * 测量所有的child的 宽 和 高 这里是关键！！！
         */
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // measureChildren above measures every non-GONE child against the full spec;
        // measureChildWithMargins then measures each one again with its margins and this view's
        // padding subtracted, and that second result is what gets summed.
        for(int i=0 ;i < count ; i++){
           View itemView = getChildAt(i);
            if(itemView == null || itemView.getVisibility() == GONE){
                continue;
            }

            //测量子view，同时考虑margin值
            measureChildWithMargins(itemView, 0, widthMeasureSpec, 0,
                    heightMeasureSpec);
            final int itemViewWidth = itemView.getMeasuredWidth();
            final int itemViewHeight = itemView.getMeasuredHeight();
            MarginLayoutParams mllp = (MarginLayoutParams) itemView.getLayoutParams();

            Log.d("TAG","index="+i
                    +",wh=("+itemViewWidth+","+itemViewHeight+")"
                    +", lp:["+mllp.leftMargin+","+mllp.rightMargin+"]");

            //高度取item高度+本item顶部和底部的margin
            height = Math.max(height,(itemViewHeight + mllp.topMargin + mllp.bottomMargin));

            //横向容器的宽度始终加上本item的宽度（水平方向）
            width += (itemViewWidth + mllp.leftMargin + mllp.rightMargin);

        }
        //设置xml中的宽高，如果没设需要算出来
       width += getPaddingStart() + getPaddingEnd();
       height += getPaddingTop() + getPaddingBottom();

        Log.d("TAG","计算前的 ow,oh="+"("+widthSize +","+heightSize+")"+",#,计算后的 wh"+"("+width+","+height+")");
        // With both axes exact, the larger of spec and content wins, so content can exceed the
        // requested size. With only one axis exact, that axis takes the spec and the other takes
        // the content. AT_MOST and UNSPECIFIED use the content size even above the limit: children
        // 100 wide with margins 10+5 and 80 wide with margins 10+5 give width 210 under an AT_MOST
        // of 200.
        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
            Log.d("TAG","m1");
            width = width > widthSize ? width : widthSize;
            height = height > heightSize?height : heightSize;
            setMeasuredDimension(width, height);
        }else if(widthMode == MeasureSpec.EXACTLY){
            Log.d("TAG","m2");
            setMeasuredDimension(widthSize, height);
        }else if(heightMode == MeasureSpec.EXACTLY){
            Log.d("TAG","m3");
            setMeasuredDimension(width, heightSize);
        }else{
            Log.d("TAG","m4");
            setMeasuredDimension(width, height);
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Moves only when x changes, so a call that changes only y is ignored.
        if (x != getScrollX()) {
            super.scrollTo(x, y);
        }
    }


    public HorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Returning false means this view does not take the gesture, so after ACTION_DOWN it gets
        // no further events of that gesture.
        return false;
    }
}
