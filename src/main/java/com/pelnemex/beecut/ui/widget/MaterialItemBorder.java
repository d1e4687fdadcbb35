/*
 * Draws a resize frame for one timeline item and turns drags on its two side handles into new
 * sizes. The frame is a left handle bitmap, a stroked accent-coloured span of borderWidth pixels,
 * and a right handle bitmap, so the whole widget is borderWidth + 2 * dragImageWidth wide.
 * ACTION_DOWN records the start X and width and sorts the touch into left, middle or right. Each
 * ACTION_MOVE on a handle works out a proposed width and passes it to MoveTouchCallback. When the
 * returned SelectionState is enabled, its index becomes the new span, and on a left drag its total
 * becomes the left margin. The margin setters need the parent to give MarginLayoutParams.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.SelectionState;
import com.pelnemex.beecut.util.DensityUtils;

public class MaterialItemBorder extends View {

    /**
     * Width in pixels of the middle span between the handles, not of the whole widget. It starts
     * at 1dp and is replaced by setWidgetWidth.
     */
    private int borderWidth;
    /**
     * The borderWidth captured on ACTION_DOWN, so each move measures from the gesture start
     * instead of adding up per-event changes.
     */
    private int startWidth;
    private Paint borderPaint;

    /**
     * Width in pixels of each handle slot (16dp by default). It sets the hit areas in
     * getTouchPlace and the drawing slots in onDraw.
     */
    private int dragImageWidth;

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private Paint bitmapPaint;
    public MaterialItemBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialItemBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Decodes both handle bitmaps once, so onDraw only scales them and does not reload them on
     * every frame.
     */
    private void initView(){
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_material_left);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_material_right);

        borderWidth = DensityUtils.dpToPx(getContext(), 1);
        dragImageWidth = DensityUtils.dpToPx(getContext(), 16);
        DensityUtils.dpToPx(getContext(), 20);
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.colorAccent));
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
        borderPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();
    }

    public int getDragImageWidth() {
        return dragImageWidth;
    }

    /**
     * The cast throws ClassCastException if the parent's layout params are not MarginLayoutParams.
     */
    public int getLeftMargin(){
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        return marginLayoutParams.leftMargin;
    }

    /**
     * Handles plus span, for example borderWidth 100 and dragImageWidth 48 give 48 + 100 + 48 =
     * 196.
     */
    public int getWidgetWidth() {
        return borderWidth + dragImageWidth * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = canvas.getHeight();

        // The stroked rectangle covers x from dragImageWidth to dragImageWidth + borderWidth over
        // the full canvas height, sitting between the two handle slots.
        canvas.drawRect(dragImageWidth,0, getWidgetWidth()-dragImageWidth,height, borderPaint);

        int bitmapWidth = leftBitmap.getWidth();
        int bitmapHeight = leftBitmap.getHeight();
        // The whole left bitmap (first Rect) is scaled into the slot from x 0 to dragImageWidth at
        // full height (second Rect).
        Rect des = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Rect src = new Rect(0, 0, dragImageWidth, height);
        canvas.drawBitmap(leftBitmap, des, src, bitmapPaint);

        int rightBitmapWidth = rightBitmap.getWidth();
        int rightBitmapHeight = rightBitmap.getHeight();
        Rect desRight = new Rect(0, 0, rightBitmapWidth, rightBitmapHeight);
        // The right slot starts just after the span, for example dragImageWidth 48 and borderWidth
        // 100 give x 148 to 196.
        Rect srcRight = new Rect(dragImageWidth+borderWidth, 0, dragImageWidth*2+borderWidth, height);
        canvas.drawBitmap(rightBitmap, desRight, srcRight, bitmapPaint);
    }

    /**
     * Only redraws; the layout width keeps the old handle size until setWidgetWidth recomputes it.
     */
    public void setDragImageWidth(int dragImageWidth) {
        this.dragImageWidth = dragImageWidth;
        invalidate();
    }

    public void setLeftMargin(int leftMargin){
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        marginLayoutParams.leftMargin = leftMargin;
        setLayoutParams(marginLayoutParams);
    }

    public void setTopMargin(int topMargin){
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        marginLayoutParams.topMargin = topMargin;
        setLayoutParams(marginLayoutParams);
    }

    /**
     * The argument is the middle span, and the layout width adds both handles. For example 130
     * with 48px handles gives a layout width of 226.
     */
    public void setWidgetWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = borderWidth+ dragImageWidth*2;
        setLayoutParams(layoutParams);
        invalidate();
    }

    public void setWidgetHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * startX is the raw screen X at ACTION_DOWN; lastX is the raw X of the previous event, used
     * for per-event deltas.
     */
    int startX;
    int lastX;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("MaterialItemBorder", "onTouchEvent");

        int action = event.getAction();
        // Raw screen X does not move when setLeftMargin shifts this view during a left drag, so
        // deltas are not skewed by the view's own movement.
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("MaterialItemBorder", "onTouchEvent.ACTION_DOWN ");
                startX = eventX;
                lastX = startX;
                // Hit-testing uses local X because the handle zones are measured from this view's
                // own left edge.
                mTouchedPlace = getTouchPlace(event.getX());
                startWidth = borderWidth;
                if(mTouchedPlace == 0 || mTouchedPlace == 2){
                    // Stops the scroll view from taking the gesture while a side image is dragged.
                    // ACTION_UP or ACTION_CANCEL turns this back on.
                    TrackBGHScrollView.touchInterceptEnabled = false;
                }
                // The callback gets the raw down position and this border view.
                if (moveTouchCallback != null){
                    moveTouchCallback.onTouchDown(startX, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("MaterialItemBorder", "onTouchEvent.ACTION_MOVE mTouchedPlace:" + mTouchedPlace);
                // A middle touch does no resizing, and its move events are reported as not
                // consumed.
                if (mTouchedPlace == 1){
                    return false;
                }

                int dx = Math.abs(eventX - startX);
                // startMove gets the previous X before lastX is updated, so the callback's offset
                // is the change since the last event only.
                startMove(startX, eventX, lastX, mTouchedPlace);
                lastX = eventX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.d("MaterialItemBorder", "onTouchEvent.ACTION_UP ");
                // Interception is turned back on at the end of every gesture, whichever place was
                // touched.
                TrackBGHScrollView.touchInterceptEnabled = true;
                if (moveTouchCallback != null){
                    moveTouchCallback.onTouchUp();
                }
                break;
        }
        // Handle touches consume every event in the gesture; middle touches fall back to the
        // default View handling.
        if (mTouchedPlace == 0 || mTouchedPlace == 2){
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Touch places: left 0, middle 1, right 2, matching the values tested in onTouchEvent.
     */
    public static final int TOUCH_PLACE_MIDDLE = 1;
    public static final int TOUCH_PLACE_LEFT = 0;
    public static final int TOUCH_PLACE_RIGHT = 2;

    /**
     * 触摸事件中返回所点击方法位置的变量
     */
    int mTouchedPlace = TOUCH_PLACE_MIDDLE;

    /**
     * The bounds are strict, so an edge pixel counts as middle. With dragImageWidth 48 and widget
     * width 196, x 20 is left, x 170 is right (between 148 and 196), and x 48 is middle.
     */
    private int getTouchPlace(float touchedX) {

        Log.d("MaterialItemBorder", "getTouchPlace touchedX:" + touchedX);
        if (touchedX < dragImageWidth && touchedX > 0){
            return TOUCH_PLACE_LEFT;
        }
        if (touchedX < getWidgetWidth() && touchedX > (getWidgetWidth() - dragImageWidth)){
            return TOUCH_PLACE_RIGHT;
        }
        return TOUCH_PLACE_MIDDLE;
    }

    /**
     * Works out the width proposed by the gesture so far and applies whatever the callback allows.
     * Nothing changes without a callback.
     */
    private void startMove(int startX, int eventX, int lastX, int place){
        switch (place){
            case TOUCH_PLACE_LEFT:
                // Dragging the left handle right shrinks the span. For example startWidth 100,
                // startX 500 and eventX 530 give 70.
                int width = startWidth - (eventX - startX);
                Log.d("MaterialItemBorder","startMove width:"+width);
                if (moveTouchCallback != null){
                    // Offset is the change since the last event, width is the proposed span, and
                    // the last argument is the raw X. The result's index is applied as the span
                    // and its total as the left margin.
                    SelectionState moveModel = moveTouchCallback.computeLeftMove(eventX - lastX,width, eventX);
                    if (moveModel.enabled){
                        setWidgetWidth(moveModel.index);
                        setLeftMargin(moveModel.total);
                        Log.d("MaterialItemBorder","startMove left moveModel:"+ moveModel.index);
                    }
                }
                break;
            case TOUCH_PLACE_MIDDLE:
                break;
            case TOUCH_PLACE_RIGHT:
                // Dragging the right handle right grows the span. For example startWidth 100 with
                // a 30px move gives 130.
                width = startWidth + (eventX - startX);
                Log.d("MaterialItemBorder","startMove width:"+width);
                if (moveTouchCallback != null){
                    // Only the width changes here, because the left edge stays put during a right
                    // drag.
                    SelectionState moveModel = moveTouchCallback.computeRightMove(eventX - lastX,width, eventX);
                    if (moveModel.enabled){
                        setWidgetWidth(moveModel.index);
                        Log.d("MaterialItemBorder","startMove right moveModel:"+ moveModel.index);
                    }
                }
                break;
        }
    }

    /**
     * While null, handle drags are still consumed but nothing is resized.
     */
    MoveTouchCallback moveTouchCallback;

    public void setMoveTouchCallback(MoveTouchCallback moveTouchCallback) {
        this.moveTouchCallback = moveTouchCallback;
    }

    /**
     * Host hooks for a drag: computeLeftMove and computeRightMove decide the allowed span (and
     * margin) for each move, and onTouchDown and onTouchUp mark the gesture's start and end.
     */
    public interface MoveTouchCallback{
        SelectionState computeLeftMove(int offsetX, int width, int leftMargins);
        SelectionState computeRightMove(int offsetX, int width, int leftMargins);
        void onTouchUp();
        void onTouchDown(int offsetX, MaterialItemBorder mivBorder);
    }
}
