/*
 * Draws its own track, fill and thumb in place of the SeekBar visuals. The track is rounded and
 * inset by half the thumb padding. The fill runs from the point of defaultValue to the current
 * progress, and the thumb is centred on the progress point. setChangedByHand picks between the
 * normal and pressed thumb drawables and redraws.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pelnemex.beecut.R;

/**
 * SeekBar that fills the track from a default value to the current progress.
 */
public class ExtFilterSeekBar extends SeekBar {

    private Paint trackPaint;
    private int thumbPadding = 0;

    private boolean changedByHand = false;
    private Drawable thumbDrawable;
    private Drawable thumbPressedDrawable;
    private int defaultValue = 0;
    private Paint progressPaint;
    private int thumbWidth;
    private int thumbHeight;

    public ExtFilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(R.color.white));

        thumbDrawable = getResources().getDrawable(R.drawable.progress_thumb2);

        thumbPressedDrawable = getResources().getDrawable(R.drawable.progress_thumb2);

        thumbWidth = thumbDrawable.getIntrinsicWidth();
        thumbHeight = thumbDrawable.getIntrinsicHeight();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.main_orange));

        // Reserves a little more than one thumb width, so the thumb fits at both ends of the
        // track.
        thumbPadding = (int)(thumbWidth * 1.05);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what is drawn here appears.
        int progress = getProgress();

        int width = getWidth();
        int padding = thumbPadding / 2;
        // Example: width 500 and thumbWidth 40 give thumbPadding 42 and padding 21, so progress 50
        // of 100 lands at 21 + 458 * 50 / 100 = 250.
        int progressIndicator = padding + (width - thumbPadding) * progress / getMax();

        // The track is 8 px tall and centred vertically.
        int top = getHeight() / 2 - 4;
        RectF rect = new RectF(padding, top, width - padding, top + 8);
        canvas.drawRoundRect(rect, 4, 4, trackPaint);

        // defaultValue is mapped the same way as progress, so a default of 0 starts the fill at
        // the left end of the track.
        int origin =  padding + (width - thumbPadding) * defaultValue / getMax();
        RectF progressRect = new RectF(origin, rect.top, progressIndicator, rect.bottom);
        canvas.drawRoundRect(progressRect, 4, 4, progressPaint);

        int thumbY = (int) rect.centerY();

        Rect thumbRect = new Rect(progressIndicator - thumbWidth / 2, thumbY - thumbHeight / 2,
                progressIndicator + thumbWidth / 2, thumbY+ thumbHeight / 2);
        if (changedByHand) {
            thumbPressedDrawable.setBounds(thumbRect);
            thumbPressedDrawable.draw(canvas);
        } else {
            thumbDrawable.setBounds(thumbRect);
            thumbDrawable.draw(canvas);
        }
    }

    public void setChangedByHand(boolean changedByHand) {
        this.changedByHand = changedByHand;
        invalidate();
    }

    public void setDefaultValue(int value) {
        defaultValue = value;
    }

}
