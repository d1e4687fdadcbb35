/*
 * Draws a trimming strip with thumbnails between a start handle and an end handle, masks over the
 * trimmed parts, a time label and a playback indicator, and converts pixel positions to
 * milliseconds. On ACTION_DOWN a touch picks the left handle, the right handle or the indicator.
 * ACTION_MOVE then moves the selection start, the selection end or the position, and reports each
 * change to the SeekListener. Playback runs on a java.util.Timer whose PlaybackTask posts
 * PlaybackStep runnables to mainHandler. Each step advances the indicator through seekTo until it
 * passes the end and calls pause. Horizontal geometry is fixed on the first onLayout, and every
 * conversion uses those widths and the current duration.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.DensityUtils;
import com.pelnemex.beecut.util.TimeUtils2;
import com.pelnemex.util.image.BitmapUtils2;

import java.util.Timer;

/**
 * Seek bar for trimming a clip: a strip of thumbnails with start and end handles
 * and a playback indicator.
 */
public class ClipSeekBar extends View {
    private Context context;
    /**
     * Shortest allowed selection in milliseconds; the drag methods keep start and end at least
     * this far apart in time.
     */
    private int minClipDuration = 1000;
    private boolean hasSavedPosition;
    /**
     * Clip length in milliseconds that usableWidth represents; setDuration keeps it positive
     * because it is a divisor in positionToTime, timeToPixels and the minClipPixels formula.
     */
    private long duration = 1000;

    /**
     * One bitmap per strip segment, drawn left to right segmentWidth apart; null entries are drawn
     * with blankBitmap.
     */
    private Bitmap[] thumbnails;
    private Paint bitmapPaint;

    private int barTop;

    /**
     * Milliseconds shown as text at the bar's right end; it is only stored here and read on the
     * next draw.
     */
    private long showDuration;

    /**
     * Time under the handle or indicator moved last, drawn in the label while touching or playing.
     */
    private long selectedTime;

    private boolean touchingHandle;

    private int dotY;

    private SeekListener listener;
    /**
     * Left edge of the start handle bitmap; the selection start is this plus handleWidth.
     */
    private float leftHandleX;
    /**
     * Pixel width of minClipDuration, refreshed on every onDraw, so the drag methods snap with the
     * value from the last draw.
     */
    private float minClipPixels;
    /**
     * Left edge of the end handle bitmap, which is also the selection end.
     */
    private float rightHandleX;
    /**
     * 1 for the left handle, 2 for the right handle and 3 for the indicator, set on ACTION_DOWN;
     * play() reads 1 to start at the selection start.
     */
    private int dragMode;

    private int leftHandleY;
    private int rightHandleY;
    /**
     * Strip width between the handles; x = barLeft maps to 0 ms and barLeft + usableWidth maps to
     * duration.
     */
    private int usableWidth;
    /**
     * PlaybackTask posts its steps here, so timer ticks change the view only on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private Bitmap leftHandleBitmap;
    private int handleWidth, handleHeight;


    private Bitmap rightHandleBitmap;
    private int rightHandleWidth;
    private int rightHandleHeight;

    private String selectedTimeText;

    private Paint labelPaint;
    private Paint labelBgPaint;
    private int labelY;

    private Paint timePaint;
    private String timeText;
    private int timeTextY;
    private int timeTextX;

    private Bitmap indicatorBitmap;
    private int indicatorY, indicatorWidth;

    private int labelX, dotX;
    private Bitmap dotBitmap;
    private float dragX;
    
    private int maskLeft, maskTop, maskRight, maskBottom;
    private int rightMaskLeft, rightMaskTop, rightMaskRight, rightMaskBottom;
    private float indicatorX;
    private int segmentWidth;
    private int clipHeight;
    private Bitmap blankBitmap;

    private int savedDotX;
    private Paint maskPaint;
    private int barLeft;
    private int barWidth;
    private int paddingLeft, paddingRight;
    /**
     * Set when the end handle is dragged and cleared by the next play(), which then starts
     * rightInterval before the end.
     */
    private boolean needsEndAdjust;
    /**
     * Makes computeLayout run once, so later layout passes keep the first measured geometry.
     */
    private boolean layoutDone;
    private int barStart;
    /**
     * Milliseconds of preview that play() runs before the selection end after the end handle
     * moved.
     */
    private long rightInterval = 2000;

    public ClipSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads handleWidth and dotBitmap from init. Example: width 720 px, no padding and handleWidth
     * 51 give usableWidth 618, segmentWidth 103, barLeft 51 and rightHandleX 669, so the handles
     * start at both ends of the strip.
     */
    private void computeLayout() {
        if (layoutDone) {
            return;
        }

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        barWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        barStart = barLeft = paddingLeft;
        usableWidth = barWidth - handleWidth - rightHandleWidth;
        segmentWidth = usableWidth / 6;

        barLeft += handleWidth;
        leftHandleX = barStart;
        rightHandleX = barStart + barWidth - rightHandleWidth;

        dotX = (int) (leftHandleX + handleWidth / 2.0f - dotBitmap.getWidth() / 2.0f);

        // timePaint is right aligned, so the duration text ends at the bar's right edge.
        timeTextX = barStart + barWidth;

        // The indicator starts centred on the selection start.
        indicatorX = barLeft - indicatorWidth / 2;
        layoutDone = true;
    }

    /**
     * Does nothing unless playing; otherwise it returns the indicator to the selection start and
     * stops the timer.
     */
    final void pause() {
        Log.d(ClipSeekBar.class.getSimpleName(), "onPause: ");
        if (!isPlaying)
            return;
        if (listener != null)
            listener.onPlaybackPaused();
        dotX = savedDotX;
        // Runs before timerCancelled is set, because seekTo drops timer seeks once that flag is
        // true; fromTimer also keeps onPositionChanged from firing.
        seekTo(leftHandleX + handleWidth, false, true);

        isPlaying = false;
        if (playTimer != null) {
            playTimer.cancel();
            // Steps already posted to mainHandler can still run after cancel. This flag turns
            // their seekTo calls into no-ops, and their pause() calls return early because
            // isPlaying is false.
            timerCancelled = true;
            playTimer = null;
        }
        invalidate();
    }

    private boolean isPlaying;
    private Timer playTimer;
    private boolean timerCancelled;
    /**
     * Milliseconds between ticks; it also scales the pixel step per tick.
     */
    private int timerPeriod = 16;

    private void play() {
        Log.d(ClipSeekBar.class.getSimpleName(), "play: ");
        if (isPlaying)
            return;
        savedDotX = dotX;
        isPlaying = true;
        float start = leftHandleX + handleWidth;
        float end = rightHandleX;
        float adjustedStart = start;
        // After the end handle was dragged, play only the last rightInterval before it
        if (needsEndAdjust) {
            adjustedStart = Math.max(start, end - timeToPixels(rightInterval));
            needsEndAdjust = false;
        }
        float trackStart = start;
        // If the left handle was touched last, playback starts at the selection start even when
        // needsEndAdjust was set; the flag is still cleared above.
        if (dragMode != 1) {
            trackStart = adjustedStart;
        }
        float distance = end - trackStart;

        int i = timerPeriod;
        long duration = positionToTime(end) - positionToTime(trackStart);
        // The local duration is the span in milliseconds, not the field. Example: 300 px over 5000
        // ms at 16 ms ticks gives 0.96 px per tick, about 313 ticks, so the run takes roughly real
        // time.
        float step = distance * i / duration;
        // A timer exists only between play and pause, because pause nulls it; timerCancelled is
        // reset so the new task's seeks are not dropped.
        if (this.playTimer == null) {
            this.timerCancelled = false;
            this.playTimer = new Timer();
            this.playTimer.schedule(new PlaybackTask(ClipSeekBar.this, trackStart, step, end), 0, timerPeriod);
        }
    }

    // Rounded to whole 100 ms
    private long positionToTime(float originLeft) {
        // Maps the position linearly onto 0..duration, then rounds in hundredths. Example:
        // duration 10000, usableWidth 600 and x 123 px past barLeft give 2050 ms, then 20.5, which
        // rounds to 21, so the result is 2100.
        return (long) (float) (Math.round(duration * (originLeft - barLeft) / usableWidth * 0.01) * 100L);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each thumbnail is scaled into a segmentWidth by clipHeight box from barLeft onward, so
        // an array of six fills usableWidth.
        int currentLeft = barLeft;
        int currentTop = barTop;
        for (Bitmap bitmap : thumbnails) {
            if (bitmap == null) {
                canvas.drawBitmap(blankBitmap, new Rect(0, 0, blankBitmap.getWidth(),
                        blankBitmap.getHeight()), new Rect(currentLeft, currentTop,
                        currentLeft + segmentWidth, currentTop + clipHeight), bitmapPaint);
            } else {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                        bitmap.getHeight()), new Rect(currentLeft, currentTop,
                        currentLeft + segmentWidth, currentTop + clipHeight), bitmapPaint);
            }
            currentLeft += segmentWidth;
        }

        timeText = TimeUtils2.formatDurationMillis(showDuration);
        canvas.drawText(timeText, timeTextX, timeTextY, timePaint);

        // Example: minClipDuration 1000, usableWidth 600 and duration 10000 give 60 px.
        minClipPixels = minClipDuration * 1.0f * usableWidth / duration;
        
        // The mask bounds stay zero until the drag methods set them, so no mask shows before the
        // first drag.
        canvas.drawRect(maskLeft, maskTop, maskRight, maskBottom, maskPaint);
        canvas.drawRect(rightMaskLeft, rightMaskTop, rightMaskRight, rightMaskBottom, maskPaint);

        // Handles are hidden during playback.
        if (!isPlaying) {
            canvas.drawBitmap(leftHandleBitmap, new Rect(0, 0, leftHandleBitmap.getWidth(),
                    leftHandleBitmap.getHeight()), new RectF(leftHandleX, leftHandleY, leftHandleX +
                    handleWidth, leftHandleY + handleHeight), bitmapPaint);
            canvas.drawBitmap(rightHandleBitmap, new Rect(0, 0, rightHandleBitmap.getWidth(),
                    rightHandleBitmap.getHeight()), new RectF(rightHandleX, rightHandleY, rightHandleX +
                    rightHandleWidth, rightHandleY + rightHandleHeight), bitmapPaint);
        }
        if (touchingHandle || isPlaying) {
            // The label background is 56 dp wide, centred on labelX, and runs from 10 dp above the
            // text baseline to 2 dp below it.
            canvas.drawRect(labelX - DensityUtils.dp(context, 28),
                    labelY - DensityUtils.dp(context, 10), labelX + DensityUtils.dp(context, 28),
                    labelY + DensityUtils.dp(context, 2), labelBgPaint);
            selectedTimeText = TimeUtils2.formatDurationMillis(selectedTime);
            canvas.drawText(selectedTimeText, labelX, labelY, labelPaint);
        }
        canvas.drawBitmap(dotBitmap, dotX, dotY, labelPaint);
        canvas.drawBitmap(indicatorBitmap, indicatorX, indicatorY, bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content on either axis falls back to 360 by 100 pixels; exact sizes keep what
        // super.onMeasure set.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(360, 100);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(360, height);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, 100);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The if chain below gives the left handle priority over the right handle, and
                // both priority over the indicator, where the hit areas overlap.
                touchingLeft = isInLeftHandle(x, y);
                touchingRight = isInRightHandle(x, y);
                touchingMiddle = isInMiddleHandle(x, y);
                touchingHandle = touchingLeft || touchingRight || touchingMiddle;
                // A miss is still consumed, but touchingHandle stays false, so MOVE and UP ignore
                // the gesture.
                if (!touchingHandle)
                    return true;
                if (touchingLeft) {
                    dragMode = 1;
                } else if (touchingRight) {
                    dragMode = 2;
                } else {
                    dragMode = 3;
                    // The dot is saved only once per gesture and restored on ACTION_UP.
                    if (!hasSavedPosition) {
                        savedDotX = dotX;
                        hasSavedPosition = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchingHandle) {
                    touchingHandle = false;
                    if (hasSavedPosition) {
                        dotX = savedDotX;
                        hasSavedPosition = false;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are ignored while playing, so only the timer moves the indicator then.
                if (touchingHandle && !isPlaying)
                    dragByTouch(x);
                break;
            default:
        }
        // Always true, so the view keeps receiving the rest of every gesture.
        return true;
    }

    /**
     * Every bitmap of the previous array goes to BitmapUtils2.recycle, so callers must not reuse
     * an array after replacing it.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        if (thumbnails != null) {
            for (Bitmap thumbnail : thumbnails) {
                BitmapUtils2.recycle(thumbnail);
            }
        }
        thumbnails = bitmaps;
        // The redraw is posted to the main looper so this can be called from another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    public void setDuration(long duration) {
        // Non-positive values are ignored, which keeps duration usable as a divisor.
        if (duration <= 0) {
            return;
        }
        this.duration = duration;
    }

    public void setListener(SeekListener listener) {
        this.listener = listener;
    }

    public void setMinClipDuration(int minClipDuration) {
        this.minClipDuration = minClipDuration;
    }

    public void setPlayState(boolean isPlay) {
        if (isPlay) {
            play();
        } else {
            pause();
        }
    }

    public void setRightInterval(long rightInterval) {
        this.rightInterval = rightInterval;
    }

    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    public ClipSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        bitmapPaint = new Paint();
        new Matrix();
        blankBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
        thumbnails = new Bitmap[6];
        clipHeight = DensityUtils.dp(context, 43.0f);
        barTop = DensityUtils.dp(context, 28.0f);

        leftHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_edit_leftbar);
        handleWidth = DensityUtils.dp(context, 17);
        // Handles are 6 dp taller than the strip and start at 25 dp against barTop 28 dp, so they
        // overhang it by 3 dp above and below.
        handleHeight = clipHeight + DensityUtils.dp(context, 3) * 2;
        leftHandleY = DensityUtils.dp(context, 25);

        rightHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_edit_rightbar);
        rightHandleWidth = handleWidth;
        rightHandleHeight = handleHeight;
        rightHandleY = leftHandleY;

        maskTop = barTop;
        maskBottom = maskTop + clipHeight;
        
        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.clipSeekBarMask));
        rightMaskTop = maskTop;
        rightMaskBottom = maskBottom;

        selectedTimeText = "";
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.colorAccent));
        labelPaint.setTextSize(DensityUtils.dp(context, 11));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelY = DensityUtils.dp(context, 10);

        dotBitmap = BitmapUtils2.fromDrawable(getResources().getDrawable(R.drawable.shape_seekbar_dot));
        dotY = DensityUtils.dp(context, 15);

        labelBgPaint = new Paint();
        labelBgPaint.setColor(getResources().getColor(R.color.colorPrimary));

        timeText = "";
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(getResources().getColor(R.color.textColor));
        timePaint.setTextSize(DensityUtils.dp(context, 11));
        timePaint.setTextAlign(Paint.Align.RIGHT);
        timeTextY = labelY;

        indicatorBitmap = BitmapUtils2.fromDrawable(getResources().getDrawable(R.drawable.line_seek_indicator));
        indicatorWidth = DensityUtils.dp(context, 2);
        indicatorY = leftHandleY;
    }

    private boolean isInMiddleHandle(float touchX, float touchY) {
        // The hit area is 50 px either side of the indicator and anything below its top; there is
        // no lower bound.
        return touchX > indicatorX - 50 && touchX < indicatorX + 50 && touchY > indicatorY;
    }

    /**
     * Moves the selection end, the right handle, after the finger and keeps it at least
     * minClipDuration after the selection start.
     */
    private void dragMiddleHandle(float dragX) {
        needsEndAdjust = true;
        // Shifts by half a handle so the finger sits at the handle centre; the clamp value equals
        // the handle's initial x.
        this.dragX = dragX - rightHandleWidth / 2f;
        if (this.dragX > barLeft + usableWidth) {
            this.dragX = barLeft + usableWidth;
        }

        long leftX = positionToTime(leftHandleX + handleWidth);
        // Example: a start at 2000 ms, a drag to 2600 ms and a 1000 ms minimum give 600 < 1000, so
        // the end snaps minClipPixels past the start.
        if (positionToTime(this.dragX) - leftX < minClipDuration) {
            this.dragX = leftHandleX + handleWidth + minClipPixels;
        }

        rightHandleX = this.dragX;
        dotX = (int) (rightHandleX + handleWidth / 2.0 - dotBitmap.getWidth() / 2.0);
        labelX = dotX;

        selectedTime = positionToTime(this.dragX);

        rightMaskRight = barLeft + usableWidth;
        // The right mask runs from the end handle to the strip end; min keeps its left edge from
        // passing its right edge.
        rightMaskLeft = (int) Math.min(rightHandleX, rightMaskRight);

        // An indicator left beyond the new end is pulled back; changing=true keeps the dot over
        // the handle.
        if (indicatorX + indicatorWidth / 2 > rightHandleX) {
            seekTo(rightHandleX, /*changing*/true, false);
        } else {
            invalidate();
        }

        if (listener != null) {
            listener.onEndChanged(selectedTime);
        }
    }


    private boolean touchingLeft;
    private boolean touchingRight;
    private boolean touchingMiddle;

    private boolean isInRightHandle(float touchX, float touchY) {
        // Uses handleWidth, which init makes equal to rightHandleWidth; only the top edge bounds
        // the y test.
        return touchX > rightHandleX && touchX < rightHandleX + handleWidth
                && touchY > rightHandleY;
    }

    /**
     * Moves the selection start, the left handle. dragX is the handle's right edge, clamped at
     * barLeft and placed minClipPixels before the end when the two times are closer than
     * minClipDuration.
     */
    private void dragRightHandle(float dragX) {
        this.dragX = dragX + handleWidth / 2f;
        if (this.dragX < barLeft) {
            this.dragX = barLeft;
        }

        long rightX = positionToTime(rightHandleX);
        long leftX = positionToTime(this.dragX);
        if (rightX - leftX < minClipDuration) {
            this.dragX = rightHandleX - minClipPixels;
        }

        leftHandleX = this.dragX - handleWidth;
        dotX = (int) (this.dragX - handleWidth / 2.0 - dotBitmap.getWidth() / 2.0);
        labelX = dotX;

        selectedTime = positionToTime(this.dragX);

        // Left mask changes when drag left handle
        maskLeft = barLeft;
        // max keeps the mask width from going negative.
        maskRight = (int) Math.max(leftHandleX + handleWidth, maskLeft);

        // An indicator that now lies before the new start is pushed forward to it.
        if (indicatorX + indicatorWidth / 2 < leftHandleX + handleWidth) {
            seekTo(leftHandleX + handleWidth, /*changing*/true, false);
        } else {
            invalidate();
        }

        if (listener != null) {
            listener.onStartChanged(selectedTime);
        }

    }

    /**
     * touchingLeft moves the start through dragRightHandle, touchingRight moves the end through
     * dragMiddleHandle, and an indicator touch seeks.
     */
    private void dragByTouch(float touchX) {
        if (touchingLeft) {
            dragRightHandle(touchX);
        } else if (touchingRight) {
            dragMiddleHandle(touchX);
        } else {
            seekTo(touchX, false, false);
        }
    }

    private boolean isInLeftHandle(float touchX, float touchY) {
        return touchX > leftHandleX && touchX < leftHandleX + handleWidth
                && touchY > leftHandleY;
    }

    /**
     * Places the indicator at touchX clamped between selection start and end and updates
     * selectedTime. changing leaves the dot where a handle drag put it; fromTimer marks playback
     * steps, which are dropped after cancellation.
     */
    final void seekTo(float touchX, boolean changing, boolean fromTimer) {
        if (fromTimer && timerCancelled) {
            return;
        }

        dragX = touchX;

        // Subtracting half the indicator width centres the line on each edge instead of putting
        // its left side there.
        if (dragX < leftHandleX + handleWidth - indicatorWidth / 2) {
            dragX = leftHandleX + handleWidth - indicatorWidth / 2;
        }
        if (dragX > rightHandleX - indicatorWidth / 2) {
            dragX = rightHandleX - indicatorWidth / 2;
        }
        indicatorX = dragX;
        if (!changing) {
            dotX = (int) (indicatorX - indicatorWidth / 2.0);
            labelX = dotX;
        }

        selectedTime = positionToTime(dragX);
        invalidate();

        // Only user seeks made while not playing reach onPositionChanged.
        if (listener != null && !isPlaying && !fromTimer) {
            listener.onPositionChanged(selectedTime);
        }
    }

    /**
     * Inverse of positionToTime without rounding; example: 2000 ms of 10000 on 600 px is 120 px.
     */
    private float timeToPixels(float time) {
        return usableWidth * time / duration;
    }

    /**
     * Values come from positionToTime, so all are milliseconds in multiples of 100.
     */
    public interface SeekListener {

        void onStartChanged(long start);

        void onEndChanged(long end);

        void onPositionChanged(long position);

        void onPlaybackPaused();
    }

}
