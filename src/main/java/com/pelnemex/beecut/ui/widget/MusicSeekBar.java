/*
 * Draws a range selector for a music clip: a grey track, a yellow band between a left and a right
 * handle, a playhead that moves while playing, and a time label under each handle. Positions are
 * kept in pixels and converted to and from progress units, which the labels format as milliseconds
 * and the timer advances by 1000 each second. onLayout records the width once and then calls
 * onLayoutReady. setLeftProgress, setRightProgress and setNowProgress need that width, and the
 * first layout overwrites handle positions set before it. Dragging a handle pauses the playhead
 * through setPlaying, restarts it on release, and reports each change through TouchCallback.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.util.image.BitmapUtils2;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.manager.TimerManager;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.TimeUtils;

import java.util.TimerTask;

//这种seekbar让游标在进度条两侧并不能让左右游标会试买遮住
public class MusicSeekBar extends View {
    private static final String TAG = "MusicSeekBar";
    //view的宽高
    private int widgetWidth, widgetHeight;
    //seekbar样式
    int barHeight;
    /**
     * Height of the playhead image in pixels; its width is the bitmap's own width.
     */
    int cursorHeight;
    /**
     * Width each handle bitmap is scaled to. leftCursorX and rightCursorX are handle centres, so a
     * handle's inner edge lies half this width inward.
     */
    int lrCursorWidth;
    /**
     * Height of the area holding the track and the handles; the bar is centred at half of it, and
     * the labels are drawn below it.
     */
    int contentHeight;
    /**
     * Gap between each handle's outer side and the track, which runs from lrCursorWidth + lrMargin
     * to widgetWidth - lrCursorWidth - lrMargin.
     */
    int lrMargin;

    //游标图
    Bitmap leftCursorImage, rightCursorImage,cursorImage;

    //移动的监听
    TouchCallback touchCallback;


    //左右游标水平位置坐标(中心点)
    private int leftCursorX, rightCursorX,nowCursorX;
    //最大进度，范围为0至mMaxProgress，默认100
    private int maxProgress;
    //当前的进度
    private int nowProgress;

    /**
     * Gates both the timer ticks and the drawing of the playhead. It is set only through
     * setPlaying, so the timer starts and stops with it.
     */
    boolean isPlaying=false;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the view; the
     * TimerTask sends what == 1 from the timer thread, and the playhead is moved here.
     */
    Handler progressHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(!isPlaying){
                    return;
                }
                // Each tick stands for one second, so the playhead moves by the pixel width of
                // 1000 progress units; nowProgress itself is not updated here.
                nowCursorX+=progressToWidth(1000);
                Log.d(TAG,"mNowCursorX:"+nowCursorX+"mRightCursorX:"+rightCursorX+"mLRCursorWidth:"+ lrCursorWidth);
                // Once the playhead passes the right handle's inner edge, it reports
                // onPlayFinished and wraps to the left handle's inner edge, so playback loops over
                // the selection.
                if(nowCursorX>rightCursorX - lrCursorWidth /2){
                    if(touchCallback!=null){
                        touchCallback.onPlayFinished();
                    }
                    nowCursorX=leftCursorX+ lrCursorWidth /2;
                }

                invalidate();
            }
        }
    };


    public MusicSeekBar(Context context) {
        super(context);
        initView();
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    //初始化
    private void initView() {
        // Every size is converted from dp to pixels once here; the handle bitmaps can be replaced
        // later through the setters.
        barHeight = DensityUtils.dpToPx(getContext(), 4);
        leftCursorImage = BitmapFactory.decodeResource(getResources(), R.drawable.music_left_drag);
        rightCursorImage = BitmapFactory.decodeResource(getResources(), R.drawable.music_right_drag);
        cursorImage = BitmapFactory.decodeResource(getResources(), R.drawable.music_cursor);

        // maxProgress stays at this default until setMaxProgress is called; it must not be 0,
        // because progressToWidth divides by it.
        maxProgress=100;
        nowProgress=0;
        //设置默认样式
        cursorHeight=DensityUtils.dpToPx(getContext(),10);
        lrCursorWidth = DensityUtils.dpToPx(getContext(), 12);
        contentHeight = DensityUtils.dpToPx(getContext(), 33);
        lrMargin = DensityUtils.dpToPx(getContext(), 10);
    }

    /**
     * Lets onLayout capture the size and the handle positions only on the first pass.
     */
    boolean firstLayout = true;



    //点或拖的位置
    int touchState = -1;

    //根据进度算进度条对应位置
    public int progressToWidth(int progress) {
        Log.d(TAG,"progressToWidth progress:"+progress+"mMaxProgress:"+maxProgress+"mWidgetWidth:"+ widgetWidth +"mLRCursorWidth:"+ lrCursorWidth +"mLRMargin:"+ lrMargin);
        // Scales progress to pixels along the track, whose width leaves out both handles and both
        // margins. The product is an int computed before the division, so progress times track
        // width must fit in an int. Example: width 1000, handle 36 and margin 30 give an 868 px
        // track; with maxProgress 60000, progressToWidth(1000) = 868000 / 60000 = 14 px.
        return progress * (widgetWidth - lrCursorWidth * 2 - lrMargin * 2) / maxProgress;
    }


//根据空间位置算进度
    public int widthToProgress(int x) {
        // Inverse of progressToX: subtracts the track start and rescales, truncating toward zero.
        // With the numbers above, x = 500 gives (500 - 66) * 60000 / 868 = 30000; an x before the
        // track start gives a negative result.
        return (x - lrCursorWidth- lrMargin) * maxProgress / (widgetWidth - lrCursorWidth*2 - lrMargin*2);
    }


//根据进度算一个空间位置
    public int progressToX(int progress) {
        // Adds the track's left offset; with the numbers above, progressToX(30000) = 434 + 66 =
        // 500.
        return progressToWidth(progress) + lrCursorWidth + lrMargin;
    }

    public int getLeftProgress() {
        // The left boundary is the left handle's inner (right) edge, the same point
        // setLeftProgress places.
        return widthToProgress(leftCursorX+ lrCursorWidth /2);
    }

    public int getRightProgress() {
        // The right boundary is the right handle's inner (left) edge, the same point
        // setRightProgress places.
        return widthToProgress(rightCursorX - lrCursorWidth /2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#444444"));

        Paint selectedBarPaint = new Paint();
        selectedBarPaint.setStyle(Paint.Style.FILL);
        selectedBarPaint.setColor(Color.parseColor("#fff9db43"));//选择框

        Paint cursorPaint = new Paint();
        Rect rect;
        //灰色进度条
        rect = new Rect(lrCursorWidth + lrMargin, contentHeight / 2 - barHeight / 2, widgetWidth - lrCursorWidth - lrMargin, contentHeight / 2 + barHeight / 2);
        canvas.drawRect(rect, barPaint);

        //黄色选择框
        rect = new Rect(leftCursorX + lrCursorWidth / 2, contentHeight / 2 - barHeight / 2, rightCursorX - lrCursorWidth / 2, contentHeight / 2 + barHeight / 2);
        canvas.drawRect(rect, selectedBarPaint);

        //左右游标

        if (!BitmapUtils2.isEmpty(leftCursorImage)) {
            rect = new Rect(0, 0, leftCursorImage.getWidth(), leftCursorImage.getHeight());
            // Each handle bitmap is stretched to lrCursorWidth by contentHeight and centred on its
            // x coordinate.
            Rect rect2 = new Rect(leftCursorX - lrCursorWidth / 2, 0, leftCursorX + lrCursorWidth / 2, contentHeight);
            canvas.drawBitmap(leftCursorImage, rect, rect2, cursorPaint);
        }
        if (!BitmapUtils2.isEmpty(rightCursorImage)) {
            rect = new Rect(0, 0, rightCursorImage.getWidth(), rightCursorImage.getHeight());
            Rect rect2 = new Rect(rightCursorX - lrCursorWidth / 2, 0, rightCursorX + lrCursorWidth / 2, contentHeight);
            canvas.drawBitmap(rightCursorImage, rect, rect2, cursorPaint);
        }

        // The playhead is drawn only while playing, at its bitmap's own width and cursorHeight
        // tall, centred on the bar.
        if (!BitmapUtils2.isEmpty(cursorImage)&&isPlaying) {
            rect = new Rect(0, 0, cursorImage.getWidth(), cursorImage.getHeight());
            Rect rect2 = new Rect(nowCursorX-cursorImage.getWidth()/2, (int) (contentHeight / 2-cursorHeight/2), nowCursorX + cursorImage.getWidth()/2, (int) (contentHeight / 2+cursorHeight/2));
            canvas.drawBitmap(cursorImage, rect, rect2, cursorPaint);
        }

        //文字
        Paint textPaint=new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(),12));
        textPaint.setStyle(Paint.Style.FILL);

        // Labels are centred under each handle centre, with the baseline 12dp below contentHeight.
        canvas.drawText(TimeUtils.formatTimeMs(getLeftProgress()),leftCursorX,contentHeight+DensityUtils.dpToPx(getContext(),12),textPaint);
        canvas.drawText(TimeUtils.formatTimeMs(getRightProgress()),rightCursorX,contentHeight+DensityUtils.dpToPx(getContext(),12),textPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Later layout passes keep the first width, so a resized view keeps its first geometry.
        if (firstLayout) {
            firstLayout = false;
            widgetWidth = getWidth();
            widgetHeight = getHeight();

            leftCursorX = lrCursorWidth / 2;
            rightCursorX = widgetWidth - lrCursorWidth / 2;
            nowCursorX=progressToX(nowProgress);

            Log.d(TAG,"onLayout mWidgetWidth:"+ widgetWidth +"mWidgetHeight:"+ widgetHeight);

            if (touchCallback != null) {
                // Tells the owner that the width is known; from this point the progress setters
                // compute correct positions.
                touchCallback.onLayoutReady(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //点击拖动
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x=(int) event.getX();

        Log.d(TAG,"onTouchEvent touchX:"+x+"maxProgress:"+maxProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on a handle (0 left, 1 right) starts a seek; any other press leaves
                // touchState at -1, so later moves leave the handles alone.
                touchState = hitTestCursor(x);
                if (touchState == 0 || touchState == 1) {
                    if (null != touchCallback) {
                        touchCallback.onSeekStart();
                        // wasPlaying is set whenever a handle is hit with a callback attached, and
                        // it makes ACTION_UP call onSeekEnd and start playback.
                        setPlaying(false);
                        wasPlaying = true;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 0) {//点击左游标
                    // The left handle is first clamped to its outer limit.
                    if (x < lrCursorWidth / 2+lrMargin) {
                        x = lrCursorWidth / 2+lrMargin;
                    }
                    // Then at least one second is kept between the inner edges, whose distance is
                    // rightCursorX - x - lrCursorWidth. Example: rightCursorX 800, handle 36 and a
                    // 14 px second cap x at 750.
                    if(rightCursorX-x-lrCursorWidth<progressToWidth(1000))
                        x=rightCursorX-progressToWidth(1000)-lrCursorWidth;
                    leftCursorX = x;
                    if (null != touchCallback) {
                        touchCallback.onLeftProgressChanged(getLeftProgress());
                    }
                } else if (touchState == 1) {
                    // Mirror of the left case: clamp to the right limit, then push x right until
                    // the gap is at least one second wide.
                    if (x > widgetWidth - lrCursorWidth / 2-lrMargin) {
                        x = widgetWidth - lrCursorWidth / 2-lrMargin;
                    }
                    if(x-leftCursorX-lrCursorWidth<progressToWidth(1000))
                        x=leftCursorX+lrCursorWidth+progressToWidth(1000);
                    rightCursorX = x;

                    if (null != touchCallback) {
                        touchCallback.onRightProgressChanged(getRightProgress());
                    }
                }
                // Redraws on every move, even when no handle is held.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (wasPlaying) {
                    if (null != touchCallback) {
                        touchCallback.onSeekEnd();
                    }
                    setPlaying(true);
                    wasPlaying = false;
                }
                break;
        }
        // Returning true keeps the whole gesture coming to this view, including moves after a
        // press that missed the handles.
        return true;
    }

    // 0 左游标，1右游标，-1無則
    private int hitTestCursor(float x) {
        // Each hit zone is the handle plus 20dp on its outer side. The left handle is tested
        // first, so it wins where the zones overlap.
        if (x <= leftCursorX + lrCursorWidth / 2 && (x >= leftCursorX - lrCursorWidth / 2 - DensityUtils.dpToPx(getContext(), 20))) {
            return 0;
        } else if (x < rightCursorX + lrCursorWidth / 2 + DensityUtils.dpToPx(getContext(), 20) && x > rightCursorX - lrCursorWidth / 2) {
            return 1;
        }

        return -1;
    }
    boolean wasPlaying=false;


    /**
     * 设置左侧游标图片
     *
     * @param bitmap 指定图片
     */
    public void setLeftCursorImage(Bitmap bitmap) {
        leftCursorImage = bitmap;
        invalidate();
    }

    public void setLeftProgress(int progress) {
        // Places the handle so its inner edge sits at the progress position; the result is only
        // correct after the first layout.
        leftCursorX = progressToX(progress) - lrCursorWidth / 2;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Only stores the value: handle pixels stay put and nothing is redrawn, so progress read
        // back from the handles follows the new scale.
        this.maxProgress = maxProgress;
    }

    public void setNowProgress(int progress) {
        nowProgress=progress;
        nowCursorX=progressToX(nowProgress);
        invalidate();
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying=isPlaying;
        if(isPlaying){
            // Starting always re-derives the playhead from nowProgress, so any ticks that moved it
            // before are dropped.
            nowCursorX=progressToX(nowProgress);
            startTimer();
        }else{
            stopTimer();
        }
    }


    /**
     * 设置右侧游标图片
     *
     * @param bitmap 指定图片
     */
    public void setRightCursorImage(Bitmap bitmap) {
        rightCursorImage = bitmap;
        invalidate();
    }

    public void setRightProgress(int progress) {
        // Places the handle so its inner (left) edge sits at the progress position.
        rightCursorX = progressToX(progress) + lrCursorWidth / 2;
        invalidate();
    }


    /**
     * 设置进度条触摸监听,他是个view，不是seekbar
     *
     * @param touchCallback 拖动的监听
     */
    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * 触摸监听回调
     */
    public interface TouchCallback {
        /**
         * 触摸到左边游标，并拖动
         *
         * @param leftProgress 进度，范围0至最大进度
         */
        void onLeftProgressChanged(int leftProgress);

        /**
         * 触摸到右边游标，并拖动
         *
         * @param rightProgress 进度，范围0至最大进度
         */
        void onRightProgressChanged(int rightProgress);

        /**
         * Called once, from the first onLayout, after the width is known.
         */
        void onLayoutReady(MusicSeekBar rangeSeekBar);

        void onSeekStart();

        void onSeekEnd();

        /**
         * Called from the handler when the playhead passes the right handle, before it wraps.
         */
        void onPlayFinished();
    }



    private void startTimer() {
        Log.d(TAG,"startTimer");
        // Cancels whatever the shared TimerManager holds, then ticks every 1000 ms with no initial
        // delay, so the first one-second advance comes at once.
        TimerManager.getInstance().cancel();
        TimerManager.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only sends a message to progressHandler.
                progressHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        Log.d(TAG,"stopTimer");
        TimerManager.getInstance().cancel();
    }
}
