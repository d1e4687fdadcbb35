/*
 * Lets the user pick a split time in a clip. It draws a row of six preview tiles, the total
 * duration at the right, and a clip icon at a cursor that starts in the middle. Dragging the icon
 * moves the cursor, shows a time bubble above it, and reports the time, rounded to 100 ms, to
 * ProgressListener. Geometry comes from the padding and the measured width on the first onLayout.
 * setDuration and setPreviewBitmaps post their work to the main looper, and the cursor is kept at
 * least one second away from either end.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.util.image.BitmapUtils2;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.TimeUtils2;

public class PartitionSeekBar extends View{
    private Context context;

    private int paddingLeft;
    private int paddingRight;

    private int contentWidth;
    private int contentLeft;//第一个预览图的左起始位

    //预览图
    private Bitmap[] previewBitmaps;
    private int previewWidth;
    private int previewHeight;
    private int previewStartX;
    private int previewTop;
    private Bitmap placeholderBitmap;

    //剪辑图标
    private Bitmap clipBitmap;
    private int clipWidth;
    private int clipHeight;
    private int clipTop;
    private int clipLeft;

    //时间背景图
    private Bitmap timeBgBitmap;
    private int timeBgWidth;
    private int timeBgHeight;
    private int timeBgLeft;
    private int bgTop;

    //时间字符串
    private Paint timePaint;
    private String timeText;
    private int timeX;
    private int timeY;

    //游标水平位置
    private float cursorX;
    private Paint paint;

    /**
     * The default of 1000 gives timeToX and xToTime a non-zero divisor before setDuration runs,
     * and setDuration never stores zero or less.
     */
    private long durationMs=1000;//总时间ms
    private long progressMs;//当前进度ms

    private ProgressListener progressListener;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    Handler mainHandler=new Handler(Looper.getMainLooper());

    //右侧时间
    private Paint durationPaint;
    private String durationText;
    private int durationX;
    private int durationY;

    /**
     * Set once computeLayout has run; later layouts keep the first geometry.
     */
    private boolean isLayoutComputed;

    private boolean isDragging;


    public interface ProgressListener{
        void onProgressChanged(long timeMs);
    }

    public PartitionSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartitionSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        paint=new Paint();
        Matrix matrix = new Matrix();
        clipBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.img_clip);
        clipWidth=DensityUtils.dpToPx(context,16);
        clipHeight=DensityUtils.dpToPx(context,43);
        // Blank 200x200 bitmap that is stretched into any tile whose preview is still null.
        placeholderBitmap=Bitmap.createBitmap(200,200, Bitmap.Config.RGB_565);
        // Six slots, all null at first, so the placeholder fills the row until previews arrive.
        previewBitmaps=new Bitmap[6];
        previewHeight=DensityUtils.dpToPx(context,43);

        timeBgBitmap= BitmapUtils2.fromDrawable(this.getResources().getDrawable(R.drawable.vector_bg_time));
        timeBgWidth=DensityUtils.dpToPx(context,50);
        timeBgHeight=DensityUtils.dpToPx(context,50);
        timeText="";
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(getResources().getColor(R.color.colorPrimary));
        timePaint.setTextSize(DensityUtils.dpToPx(context, 11));
        timePaint.setTextAlign(Paint.Align.CENTER);

        durationText="";
        durationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        durationPaint.setColor(getResources().getColor(R.color.textColor));
        durationPaint.setTextSize(DensityUtils.dpToPx(context, 11));
        durationPaint.setTextAlign(Paint.Align.RIGHT);
    }

    private void computeLayout() {
        if (isLayoutComputed) {//避免重复布局
            return;
        }

        contentWidth = getMeasuredWidth();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        contentWidth = contentWidth - (paddingLeft+paddingRight);//可显示区域
        contentLeft = paddingLeft;

        // The cursor starts at the centre of the content area. Example: a measured width of 1080
        // with no padding gives contentWidth 1080 and cursorX 540; with the default 1000 ms
        // duration, progressMs becomes 500.
        cursorX = contentLeft + contentWidth / 2f;

        // The clip icon starts 4dp left of the cursor and the 50dp time bubble is centred on it;
        // moveCursor recomputes both in the same way.
        clipLeft = (int) (cursorX - DensityUtils.dpToPx(context,4));
        timeBgLeft = (int) (cursorX-timeBgHeight/2.0);
        clipTop = DensityUtils.dpToPx(context,35);

        // Integer division, so up to five pixels at the right end may be left without a tile.
        previewWidth=contentWidth/6;

        previewStartX = contentLeft;
        // Tiles and the clip icon share a top 35dp down, which leaves room above for the bubble
        // and the text row.
        previewTop = clipTop;
        timeBgLeft = (int) (cursorX-timeBgHeight/2.0);
        bgTop=0;
        timeX = (int)cursorX;
        timeY = bgTop+ DensityUtils.dpToPx(context,14);

        progressMs=xToTime(cursorX);

        // Right-aligned, so the duration text ends at the content's right edge, on the same
        // baseline as the bubble text.
        durationX=contentLeft+contentWidth;
        durationY=timeY;


        isLayoutComputed = true;
    }

    /**
     * 先画缩略图再画游标
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = previewStartX;
        int top = previewTop;
        Rect src, dst;
        // Tiles are drawn left to right, each scaled to previewWidth by previewHeight; the icon
        // and the bubble are drawn afterwards, so they sit on top.
        for (Bitmap b : previewBitmaps) {
            if (b == null) {
                src = new Rect(0, 0, placeholderBitmap.getWidth(), placeholderBitmap.getHeight());
                dst = new Rect(startX, top, startX + previewWidth, top + previewHeight);
                canvas.drawBitmap(placeholderBitmap, src, dst, paint);
            } else {
                src = new Rect(0, 0, b.getWidth(), b.getHeight());
                dst = new Rect(startX, top, startX + previewWidth, top + previewHeight);
                canvas.drawBitmap(b, src, dst, paint);
            }
            startX += previewWidth;
        }
        //右侧时间
        durationText=TimeUtils2.formatDurationMillis(durationMs);
        canvas.drawText(durationText,durationX,durationY,durationPaint);

        //剪辑图标
        Rect clipSrc=new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight());
        Rect clipDst=new Rect(clipLeft,clipTop,clipLeft+clipWidth,clipTop+clipHeight);
        canvas.drawBitmap(clipBitmap,clipSrc,clipDst,paint);

        // The bubble and its time text show only while the icon is being dragged.
        if(isDragging){
            //时间背景
            Rect timeBgSrc=new Rect(0, 0, timeBgBitmap.getWidth(), timeBgBitmap.getHeight());
            Rect timeBgDst=new Rect(timeBgLeft,bgTop,timeBgLeft+timeBgHeight,bgTop+timeBgWidth);
            canvas.drawBitmap(timeBgBitmap,timeBgSrc,timeBgDst,paint);

            //时间
            timeText=TimeUtils2.formatDurationMillis(progressMs);
            canvas.drawText(timeText,timeX,timeY,timePaint);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int wantedWidth = 360;
        int wantedHeight = 100;
        // Only AT_MOST is overridden, with fixed pixel sizes of 360 by 100; EXACTLY and
        // UNSPECIFIED keep what super.onMeasure set. Example: an AT_MOST width with an EXACTLY
        // height of 300 gives 360 by 300.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wantedWidth, wantedHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wantedWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, wantedHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press off the icon still consumes the gesture but leaves isDragging false, so
                // later moves do nothing.
                if (isTouchingClip(x, y)) {
                    isDragging = true;
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float newX = x;
                    moveCursor(newX, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isDragging = false;
                    // Redraws so the bubble disappears once the drag ends.
                    invalidate();
                }
                break;
        }
        return true;
    }

    //是否点在剪辑图标上
    private boolean isTouchingClip(float x, float y) {
        // True strictly inside the icon's horizontal span and anywhere below its top; y has no
        // lower bound.
        if (x > clipLeft && x < (clipLeft +clipWidth)
                && y > clipTop) {
            return true;
        }

        return false;
    }

    public void setDuration(long durationMs) {
        // Zero or negative durations are ignored, and the previous value is kept.
        if(durationMs<=0){
            return;
        }
        this.durationMs=durationMs;
        // A new duration resets the split to half. The cursor move is posted, and moveCursor
        // re-rounds progressMs from the resulting x without calling the listener.
        progressMs=this.durationMs/2;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                moveCursor(timeToX(progressMs),false);
            }
        });
    }

    //按100ms取整
    private long xToTime(float x) {
        // Maps x to a share of durationMs and rounds to whole 100 ms steps. Example: durationMs
        // 65432, x - contentLeft 540 and contentWidth 1080 give 32716; times 0.01 that is 327.16,
        // which rounds to 327, so the result is 32700 ms.
        return (long) (float) (Math.round(durationMs * (x - contentLeft) / contentWidth * 0.01) * 100L);
    }

    private float timeToX(long timeMs) {
        // Linear inverse of xToTime without rounding; timeMs * contentWidth is a long product
        // taken before the float step. Example: 1000 ms of 10000 ms on a 1080 px width lands 108
        // px past contentLeft.
        return timeMs*contentWidth*1f / durationMs + contentLeft;
    }

    private void moveCursor(float x, boolean isTouching) {
        // The lower bound is the x of one second. The upper bound, contentLeft * 2 + contentWidth
        // - timeToX(1000), is the right edge minus one second's width. Example: contentLeft 20,
        // contentWidth 1000 and duration 10000 give bounds of 120 and 920. For durations under 2 s
        // the bounds cross, and the upper clamp, applied second, decides.
        cursorX = x;//当前游标的位置
        //切割片段时确保片段至少1s时长

        if (cursorX < timeToX(1000)) {
            cursorX = timeToX(1000);
        }
        if (cursorX > contentLeft*2+ contentWidth - timeToX(1000)) {
            cursorX = contentLeft*2+contentWidth - timeToX(1000);
        }

        clipLeft = (int) (cursorX - DensityUtils.dpToPx(context,4));//游标图标的位置，画在当前游标前方些
        timeBgLeft = (int) (cursorX-timeBgHeight/2.0);
        timeX = (int) cursorX;

        // progressMs is recomputed from the clamped x, so it is always a multiple of 100 ms.
        progressMs=xToTime(cursorX);


        invalidate();

        // The listener hears only moves that come from touch, not the one posted by setDuration.
        if (isTouching&&progressListener!=null) {
            progressListener.onProgressChanged(progressMs);
        }
    }



    public void setListener(ProgressListener progressListener) {
        this.progressListener=progressListener;
    }

    public void setPreviewBitmaps(final Bitmap[] bitmaps){
        // The previous bitmaps are handed to BitmapUtils2.recycle, so callers must not reuse them.
        // The new array must be non-null because onDraw iterates it, and null entries show the
        // placeholder. Tiles stay contentWidth/6 wide whatever the array length.
        // The swap, recycling and invalidate are posted to the main looper, so this may be called
        // from another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(previewBitmaps!=null){
                    for (Bitmap bitmap : previewBitmaps) {
                        BitmapUtils2.recycle(bitmap);
                    }
                }
                previewBitmaps=bitmaps;
                invalidate();
            }
        });
    }
}
