/*
 * Wraps one timeline item, inflated from drag_layout, in a selectable frame with left and right
 * drag handles, borders and a transition button. Dragging a handle resizes the first child of
 * moveContainer, if it implements TrackItem, by changing its layout width. The width stays within
 * bounds given by the item's time limits times its pixels per second. Each step is reported
 * through DragCallback, and on release the pixel change is turned back into time. While a selected
 * item's handle is held, HorizontalViewGroup.interceptEnabled is false; release or cancel sets it
 * back to true.
 */
package com.pelnemex.beecut.ui.widget.edit;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;

import java.util.Arrays;

public class DragSpringView extends FrameLayout implements NestedScrollingChild {
    /**
     * Handle width in raw pixels, written straight into each handle's layout width by
     * setupDragIcons.
     */
    public static int dragIconWidth = 20;

    /**
     * Selection lives in this field rather than in View's own state; isSelected and setSelected
     * are overridden to use it.
     */
    protected  boolean selected = false;
    private ImageView transitionView;
    private ImageView rightDragIcon;
    private ImageView leftDragIcon;
    public boolean transitionShown = false;
    boolean dragging = false;
    private View bottomBorder;
    private View topBorder;

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Call order for one handle drag: onDragStart on touch-down, then onLeftEdgeDrag or
     * onRightEdgeDrag on each move of a selected view, then onDragEnd followed by onDragFinished
     * on lift or cancel.
     */
    public interface DragCallback{
        void onDragStart(DragSpringView dragView);
        /**
         * startX is the touch-down X, touchX the position after clamping to the width bounds, and
         * lastX the position before this step.
         */
        void onLeftEdgeDrag(float startX, float touchX, float lastX,DragSpringView dragView);
        void onRightEdgeDrag(float startX, float touchX, float lastX,DragSpringView dragView);
        void onDragEnd(DragSpringView dragView);
        void onDragFinished(DragSpringView dragView);
        void onTransitionClick(DragSpringView dragView);
        public void onSelected(DragSpringView dragView);
    }

    DragCallback callback;
    float downX;
    /**
     * 0 means the left handle, 2 the right handle and 1 neither. Touch-down always picks 0 or 2,
     * since it only compares against leftDragIcon.
     */
    int touchedPlace = 1;
    boolean moved;
    /**
     * Raw X the child's width was last synced to. It advances only by the width change actually
     * applied, so clamped moves leave it in place.
     */
    float lastX;
    float downY;
    public LinearLayout moveContainer;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

    }

    @Override
    public void setSelected(boolean selected) {
        // The callback runs before the flag is stored, so it still sees the previous isSelected()
        // value.
        if(selected && callback!=null){
            callback.onSelected(this);
        }
        this.selected = selected;

        if(selected){
            transitionView.setVisibility(GONE);
            leftDragIcon.setVisibility(VISIBLE);
            rightDragIcon.setVisibility(VISIBLE);
            topBorder.setVisibility(VISIBLE);
            bottomBorder.setVisibility(VISIBLE);
        }else{

            if(transitionShown) {
                transitionView.setVisibility(VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the space of the handles and borders, so
            // deselecting doesn't shift the layout.
            leftDragIcon.setVisibility(INVISIBLE);
            rightDragIcon.setVisibility(INVISIBLE);
            topBorder.setVisibility(INVISIBLE);
            bottomBorder.setVisibility(INVISIBLE);

        }

        invalidate();
    }

    public DragSpringView(Context context) {
        super(context);
        initView(context);
    }

    public DragSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragSpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void setupDragIcons(){
        // Widths are written into the existing params. At construction no layout has happened yet,
        // so the first layout picks them up.
        leftDragIcon.getLayoutParams().width = dragIconWidth;
        rightDragIcon.getLayoutParams().width = dragIconWidth;
        leftDragIcon.setImageResource(R.drawable.left_drag_icon);
        leftDragIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        leftDragIcon.setOnTouchListener(dragTouchListener);
        rightDragIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        rightDragIcon.setImageResource(R.drawable.right_drag_icon);
        rightDragIcon.setOnTouchListener(dragTouchListener);

        // transitionShown is still false during construction, so the transition button starts
        // hidden.
        setTransitionVisible(this.transitionShown);
    }

    OnTouchListener dragTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Raw screen X stays stable while the handle itself moves under the finger as the
            // width changes; Y is view-local.
            float touchedX = motionEvent.getRawX();
            float touchedY = motionEvent.getY();
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    Log.d("DragVView", "onTouchEvent.ACTION_DOWN ");
                    downX = touchedX;
                    downY = touchedY;
                    lastX = (int) downX;
                    touchedPlace =  view == leftDragIcon? 0 : 2;
                    moved = false;
                    if(touchedPlace!=1 && isSelected()) {
                        // Keeps the parent HorizontalViewGroup from taking the gesture while a
                        // selected item is being resized.
                        HorizontalViewGroup.interceptEnabled = false;
                    }
                    if(callback!=null){
                        callback.onDragStart(DragSpringView.this);
                    }

                    startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL | ViewCompat.SCROLL_AXIS_VERTICAL);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    Log.d("DragVView", "onTouchEvent.ACTION_MOVE mTouchedPlace:" + touchedPlace+"isSelected"+isSelected()+"touchX"+touchedX);
                        moved = Math.abs(touchedX - downX) > 20;
                        // An unselected item ignores moves, but the gesture still ends through
                        // ACTION_UP.
                        if (isSelected()) {
                            Log.d("DragVView", "onTouchEvent.ACTION_MOVE start touchedX:" + touchedX+"mLastX:"+lastX);
                            // When the parent consumes part of the pre-scroll, lastX shifts by the
                            // consumed X, so the next step grows. Example on the right half of the
                            // screen: lastX 600 with 15 consumed becomes 585, adding 15 px to the
                            // drag. On the left half, lastX grows by 15 instead.
                            boolean keyboardShownTopOfYou = dispatchNestedPreScroll((int) touchedX, (int) touchedY, consumedOffset, offsetInWindow);
                            if(keyboardShownTopOfYou) {
                                if(touchedX > GlobalApplication.screenWidth / 2) {
                                    float offsetX = touchedX - lastX + Math.abs(consumedOffset[0]);
                                    lastX = touchedX - offsetX;
                                }else {
                                    float offsetX = lastX - touchedX + Math.abs(consumedOffset[0]);
                                    lastX = touchedX +offsetX;
                                }
                                int offsetY = consumedOffset[1];
                                Log.d("DragVView", "onTouchEvent.ACTION_MOVE "+Arrays.toString(offsetInWindow)+"touchedX:" + touchedX+"mLastX:"+lastX);
                            }
                            Log.d("DragVView", "onTouchEvent.ACTION_MOVE end touchedX:" + touchedX+"mLastX:"+lastX);

                            handleDrag(downX, touchedX, touchedPlace, motionEvent);
                        }
                        break;
                    }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    Log.d("DragVView", "onTouchEvent.ACTION_UP ");
                    stopNestedScroll();
                    if(moveContainer.getChildCount()>0){
                        View childView = moveContainer.getChildAt(0);
                        if(childView instanceof TrackItem){
                            TrackItem trackView = (TrackItem) childView;
                            if(touchedPlace == 0) {
                                // lastX - downX is the total distance the left edge actually
                                // moved; dividing by pixels per second gives seconds. Example:
                                // downX 200 and lastX 250 at 50 px/s move the start 1 second
                                // later.
                                float startTime = (lastX - downX) / trackView.getOneSecondPix();
                                trackView.shiftStartTime(startTime);
                            }
                            trackView.syncDurationFromWidth();
                        }
                    }
                    if(callback!=null) {
                        callback.onDragEnd(DragSpringView.this);
                        callback.onDragFinished(DragSpringView.this);
                    }
                    dragging = false;
                    HorizontalViewGroup.interceptEnabled = true;
                    break;
                }
            }
            return true;
        }
    };

    private void handleDrag(float startX, float touchedX, int place, MotionEvent event) {
        // Only logged, for the right handle.
        float currentWidth = touchedX - lastX;

        switch (place){
            case 0:{
                if(moveContainer.getChildCount()>0){
                    View childView = moveContainer.getChildAt(0);
                    if(childView instanceof TrackItem){
                        TrackItem trackView = (TrackItem) childView;
                        ViewGroup.LayoutParams vlp = childView.getLayoutParams();
                        int lastWidth = vlp.width;
                        // Bounds in pixels: time limits in seconds times pixels per second. For
                        // the left edge, a maxWidth of 0 or less disables the upper bound.
                        float minWidth = trackView.getMinTime()*trackView.getOneSecondPix();
                        float maxWidth = trackView.getLeftMoveMaxTime()*trackView.getOneSecondPix();
                        Log.d("DragVView", "minWidth:"+minWidth+"maxWidth:"+maxWidth+"vlp.width - (touchX - mLastX):"+ (vlp.width - (touchedX - lastX)));
                        // Moving the left edge left (touchedX below lastX) widens the child. The
                        // max check runs first, so if maxWidth is below minWidth, the width
                        // becomes maxWidth.
                        if(vlp.width - (touchedX - lastX)>= maxWidth && maxWidth >0){
                            vlp.width = (int) maxWidth;
                        }
                        else if(vlp.width - (touchedX - lastX) <= minWidth){
                            vlp.width = (int) minWidth;
                        }else{
                            vlp.width-=(touchedX-lastX);
                        }

                        // touchedX is rebased to lastX plus the width actually removed, so lastX
                        // follows the edge, not the finger. Example: width 150, min 50, finger 120
                        // px right; the width clamps to 50 and touchedX becomes lastX + 100.
                        touchedX = (lastWidth - vlp.width)+lastX;
                        if(callback!=null){
                            // Reported before the new width is applied.
                            callback.onLeftEdgeDrag(startX, touchedX,this.lastX,this);
                        }
                        childView.setLayoutParams(vlp);
                    }
                }

                lastX = touchedX;

                break;
            }
            case 1:{
                if(dragging) {
                    lastX = touchedX;
                }
                break;
            }
            case 2:{
                Log.d("DragVView", "width:" + currentWidth+"touchX:"+touchedX+"mLastX:"+lastX);
                if(moveContainer.getChildCount()>0){
                    View childView = moveContainer.getChildAt(0);
                    if(childView instanceof TrackItem){
                        TrackItem trackView = (TrackItem) childView;
                        float minWidth = trackView.getMinTime()*trackView.getOneSecondPix();
                        // For the right edge, a maxWidth of 0 still bounds the width; only a
                        // negative value disables it.
                        float maxWidth = trackView.getRightMoveMaxTime()*trackView.getOneSecondPix();

                        ViewGroup.LayoutParams vlp = childView.getLayoutParams();

                        int lastWidth = vlp.width;
                        if((vlp.width + (touchedX - lastX))>= maxWidth  && maxWidth >=0){
                            vlp.width = (int) maxWidth;
                        }
                        else if(((vlp.width + (touchedX - lastX))   <= minWidth )){
                            vlp.width = (int) minWidth;
                        }else{
                            vlp.width+=(touchedX-lastX);
                        }

                        // Rebased like the left edge: lastX moves by the width actually added, so
                        // the callback and the next step see the clamped position.
                        touchedX = (vlp.width - lastWidth)+lastX;
                        childView.setLayoutParams(vlp);
                    }
                }

                // Unlike the left edge, this is reported after setLayoutParams, and even when the
                // child isn't a TrackItem.
                if(callback!=null){
                    callback.onRightEdgeDrag(startX, touchedX,this.lastX,this);
                }

                lastX = touchedX;
                break;
            }
        }



    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added, so the layout's root becomes this
        // frame's first child, keeping the params from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.drag_layout, this, false);
        addView(view);
        transitionView = view.findViewById(R.id.iv_transition);
        transitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null) {
                    callback.onTransitionClick(DragSpringView.this);
                }
            }
        });

        leftDragIcon = view.findViewById(R.id.left_move);
        rightDragIcon = view.findViewById(R.id.right_move);
        topBorder = view.findViewById(R.id.v_top);
        bottomBorder = view.findViewById(R.id.v_bottom);
        moveContainer = view.findViewById(R.id.ll_move);
        setupDragIcons();

        // Created after the views, but it must exist before setNestedScrollingEnabled below, which
        // delegates to it.
        nestedScrollHelper = new NestedScrollingChildHelper(this);

        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setLeftDragImage(int sourceId) {
        leftDragIcon.setImageResource(sourceId);
    }

    public void setRightDragImage(int sourceId) {
        rightDragIcon.setImageResource(sourceId);
    }

    public void setDragImageWidth(int dragIconWidth){
        if(leftDragIcon==null || rightDragIcon==null){
            return;
        }
        // Assumes each handle's parent in drag_layout is a RelativeLayout; other params would
        // throw ClassCastException. The parameter shadows the static dragIconWidth, which stays
        // unchanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftDragIcon.getLayoutParams();
        layoutParams.width = dragIconWidth;
        leftDragIcon.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) rightDragIcon.getLayoutParams();
        layoutParams.width = dragIconWidth;
        rightDragIcon.setLayoutParams(layoutParams);

    }

    public void setCallback(DragCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * These nested-scrolling methods all hand off to nestedScrollHelper, which tracks the parent
     * found by startNestedScroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        nestedScrollHelper.onDetachedFromWindow(); //防止内存泄露。 因此需要移除引用的viewgroup
    }

    private NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Reused buffers for dispatchNestedPreScroll; consumedOffset[0] holds the X the parent
     * consumed on the last call.
     */
    private int[] consumedOffset = new int[2];
    private int[] offsetInWindow = new int[2];
    public void setTransitionVisible(boolean visible){
        this.transitionShown = visible;
        transitionView.setVisibility(visible? VISIBLE:GONE);
    }

    public void setTransitionImage(boolean visible){
        // Chooses the image only; visibility stays with setTransitionVisible.
        transitionView.setImageResource(visible?R.drawable.edit_material_transfer:R.drawable.edit_material_transfer_none);
    }


    public int getLeftDragWidth() {
       // Uses the laid-out width, so this is 0 before the first layout.
       return leftDragIcon == null ? 0 : leftDragIcon.getWidth();
    }
}
