/*
 * Draws a time ruler directly on the canvas. A centred mm:ss label appears every dotsPerInterval +
 * 1 seconds, with small dots on each whole second in between, spaced oneSecondPix apart. init sets
 * the sizes and paints. setTrackTime and setOneSecondPix store a new length or scale and then
 * resize the layout params, so the width covers the whole track plus half a label width on each
 * side. onDraw derives every position from trackTime, oneSecondPix and getMarginText, which
 * measures a sample label once and caches the result.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.beecut.util.DensityUtils;

public class TimeAxisWidget extends View {

    /**
     * Track length in milliseconds. init resets it to labelInterval * 1000, which is 3000.
     */
    private long trackTime = 6000;
    Paint textPaint;
    Paint dotPaint;
    float textBaseline;

    /**
     * Number of dots between two labels. One label plus these dots make one group of
     * dotsPerInterval + 1 seconds in onDraw.
     */
    private int dotsPerInterval = 2;

    /**
     * A value of 0 means the margin has not been measured yet; getMarginText fills it on first
     * use.
     */
    int textMargin = 0;


    public TimeAxisWidget(Context context) {
        super(context);
        init();
    }

    private int oneSecondPix;

    private int dotSize;

    private void init() {
        dotSize = DensityUtils.dpToPx(getContext(),1);
        oneSecondPix = DensityUtils.dpToPx(getContext(),26);
        labelInterval = 3;
        trackTime = labelInterval * 1000;
        //文字
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(),12));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //刻度点
        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(1.0f);

        int pointSpace = labelInterval * oneSecondPix / (dotsPerInterval + 1);
        viewHeight = DensityUtils.dpToPx(getContext(),20);
        // Vertically centres the text. Ascent is negative, so half of |ascent + descent| is added
        // to half the height. For example, ascent -11 and descent 3 at height 20 give a baseline
        // of 10 + 4 = 14.
        textBaseline = viewHeight / 2  + Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
    }

    private int viewHeight;

    private void updateLayoutParams() {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Params are absent until the view is attached or given params, so resizing is skipped. A
        // later setter call is needed to apply the width.
        if (layoutParams == null) {

            return;
        }

        // Width is the track length in pixels plus a half-label margin on each side. For example,
        // 6000 ms at 26 px per second with a 15 px margin gives 156 + 30 = 186 px. trackTime is a
        // long, so the product is computed in long.
        layoutParams.width = (int) (trackTime * oneSecondPix / 1000)
                + 2 * getMarginText();
        layoutParams.height = viewHeight;
        setLayoutParams(layoutParams);
        invalidate();
    }

    private int labelInterval;

    /**
     * Splits one label interval, minus the dots and both half-label margins, into dotsPerInterval
     * + 1 gaps. For example, (3*26 - 2*1 - 2*15) / 3 = 15 px.
     */
    private int getPointSpace() {

        //文字中间隔开，各占一半文字的宽度
        return (labelInterval * oneSecondPix
                - (dotsPerInterval * dotSize) - 2 * getMarginText())
                / (dotsPerInterval + 1);
    }

    public int getMarginText() {

        // The margin is measured lazily with a throwaway TextView at text size 12, so it equals
        // half the width of a 00:00 label.
        if (textMargin == 0) {

            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setText("00:00");
            textMargin = (int) (textView.getPaint().measureText("00:00") / 2);
        }

        Log.d("getMarginText", "getMarginText:" + textMargin);
        return textMargin;
    }


    public int getOneSecondPix() {
        return oneSecondPix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only whole seconds are counted; a remainder under 1000 ms draws nothing extra.
        int second = (int) (trackTime / 1000);
        // Number of full groups. For example, 7000 ms gives 7 seconds and 2 groups, covering
        // seconds 0 to 5.
        int heavyCount = second / (dotsPerInterval + 1);
        for(int i=0;i<heavyCount;i++) {
            drawLabelGroup(canvas, i);
        }

        // Seconds left after the last full group. The closing label is drawn even when this is 0.
        // For 7 seconds, the label 00:06 sits at second 6 and one dot at second 7.
        int last = (second % (dotsPerInterval + 1));
        canvas.drawText(formatTime(heavyCount * (dotsPerInterval+1)),
                getMarginText() + heavyCount * (dotsPerInterval + 1) * oneSecondPix, textBaseline,textPaint);
        if(last > 0) {
            for(int i=0;i<last;i++) {
                // Every x is offset by the half-label margin so that second 0 lines up with the
                // centre of the first label.
                canvas.drawCircle(getMarginText() + (heavyCount * (dotsPerInterval + 1) + i + 1) * oneSecondPix,
                        viewHeight/2,1,
                        dotPaint);
            }
        }
    }

    public void setOneSecondDP(int dp) {
        setOneSecondPix(DensityUtils.dpToPx(getContext(),dp));
    }

    /**
     * Changing the scale resizes the layout params, and that resize also triggers the redraw.
     */
    public void setOneSecondPix(int oneSecondPix) {
        this.oneSecondPix = oneSecondPix;
        int pointSpace = getPointSpace();
        updateLayoutParams();
    }

    public void setTrackTime(long time) {

        // Resizes the view and redraws it; onDraw reads the new length on the next frame.
        this.trackTime = time;
        updateLayoutParams();
    }

    public TimeAxisWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeAxisWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TimeAxisWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Draws group i: the label for second i*(dotsPerInterval+1) and a dot on each following
     * second. With the defaults, group 1 puts 00:03 at x = margin + 3*oneSecondPix, with dots at
     * seconds 4 and 5.
     */
    private void drawLabelGroup(Canvas canvas, int i) {

        int paddingLeft = getMarginText();
        String time = formatTime(i * (dotsPerInterval + 1));
        canvas.drawText(time, paddingLeft + i * (dotsPerInterval + 1) * oneSecondPix, textBaseline,textPaint);
        for (int n = 0; n < dotsPerInterval; n++) {

            int x = getMarginText() + (i * (dotsPerInterval + 1) + n + 1) * oneSecondPix;
            // Dots use a fixed 1 px radius rather than dotSize.
            canvas.drawCircle(x, viewHeight / 2, 1, dotPaint);
        }
    }

    /**
     * Formats whole seconds as zero-padded mm:ss, so 75 becomes 01:15. Minutes are not wrapped, so
     * 6000 seconds gives 100:00.
     */
    private String formatTime(int t) {

        final int minute = t / 60;
        final int second = t % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10) {

            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");
        if (second < 10) {

            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
}
