/*
 * Draws a circular progress indicator as layers: a filled outer disc, then a pie wedge from the
 * top sweeping progress/maxProgress of a full turn, then an inner disc that covers the wedge's
 * centre to leave a ring, and finally the percentage text. Colors, maximum, ring width and text
 * size come from styled attributes, and the radius follows the shorter side whenever the size
 * changes. setCurrentProgress clamps the value, notifies the listener and redraws.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelnemex.beecut.Styleables;

public class CircleProgressView extends View {
    private int outerColor;
    private int innerColor;
    private int radius;
    private int progress = 0;
    private int progressColor;
    private int textColor;
    private int maxProgress;
    private Paint paint = new Paint();
    private int ringWidth;
    private int textSize;

    private ProgressListener progressListener;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0 to 6 follow the attribute order of Styleables.CircleProgressView; the defaults
        // apply when an attribute is unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.CircleProgressView);
        this.outerColor = ta.getColor(0, Color.WHITE);
        this.innerColor = ta.getColor(2, Color.WHITE);
        this.progressColor = ta.getColor(4, Color.BLUE);
        this.textColor = ta.getColor(1, Color.BLUE);

        this.maxProgress = ta.getInteger(3, 100);
        // Ring width and text size are read as plain integers and converted from dp when drawing.
        this.ringWidth = ta.getInteger(6, 10);
        this.textSize = ta.getInteger(5, 10);
        ta.recycle();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(outerColor);
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
        paint.setColor(progressColor);
        // Starts at -90°, the top, and sweeps clockwise; progress 25 of 100 gives 90°. useCenter
        // true makes the arc a pie slice.
        canvas.drawArc(getWidth()/2-radius, getHeight()/2-radius, getWidth()/2+radius, getHeight()/2+radius, -90, (float)progress/maxProgress * 360, true, paint);
        paint.setColor(innerColor);
        // The inner radius is the outer radius minus the ring width in pixels, so only a band of
        // the wedge stays visible.
        canvas.drawCircle(getWidth()/2, getHeight()/2,radius-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringWidth, getResources().getDisplayMetrics()), paint);
        paint.setColor(textColor);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics()));
        String text = progress + "%";
        // Centred horizontally by the text width; the width of "%" stands in for text height when
        // shifting the baseline down.
        canvas.drawText(text, getWidth()/2 -paint.measureText(text)/2,getHeight()/2+paint.measureText("%")/2,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap-content on both sides gives 200x200 px. When only one side is AT_MOST, the view is
        // square using the other side's size, or min(200, its own size) when the other side is
        // UNSPECIFIED. Any other mode pair keeps the result from super.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, 200);
        }else if (widthMode == MeasureSpec.AT_MOST) {
            int size = heightMode == MeasureSpec.UNSPECIFIED
                    ? Math.min(200, MeasureSpec.getSize(widthMeasureSpec))
                    : MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(size, size);
        }else if (heightMode == MeasureSpec.AT_MOST) {
            int size = widthMode == MeasureSpec.UNSPECIFIED
                    ? Math.min(200, MeasureSpec.getSize(heightMeasureSpec))
                    : MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(w>h){
            radius = h/2;
        }else{
            radius = w/2;
        }
    }

    /**
     * Values at or below 0 become 0 and fire onMinReached; values at or above maxProgress fire
     * onMaxReached and become maxProgress. onProgressChanged then receives the clamped value, so
     * 150 with a maximum of 100 reports 100.
     */
    public void setCurrentProgress(int progress){
        if(progress<=0){
            progress = 0;
            if(progressListener!=null){
                progressListener.onMinReached();
            }
        }
        if(progress>=maxProgress){
            if(progressListener!=null){
                progressListener.onMaxReached();
            }
            progress=maxProgress;
        }
        this.progress = progress;
        if(progressListener!=null){
            progressListener.onProgressChanged(progress);
        }
        invalidate();
    }

    public void setListener(ProgressListener progressListener){
        this.progressListener = progressListener;
    }

    public interface ProgressListener{
        void onMinReached();
        void onMaxReached();

        void onProgressChanged(int progress);
    }
}
