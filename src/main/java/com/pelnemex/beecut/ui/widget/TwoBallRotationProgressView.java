/*
 * A loading indicator that draws two circles sliding past each other, one outlined and one filled,
 * with colours cycling through blue, pink and purple. A ValueAnimator runs progress from 0 to 1
 * and back every 1500 ms without end. Its update listener flips swapped when progress changes
 * direction, counts those flips to choose the colour, stores progress and requests a redraw.
 * onDraw places both circles from progress and the height cached in onSizeChanged, fades their
 * alpha with progress, and uses swapped to pick which circle is drawn on top. Nothing starts the
 * animator until start is called.
 */
package com.pelnemex.beecut.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TwoBallRotationProgressView extends View {

    private static final int BLUE = Color.parseColor("#579CFF");
    private static final int PINK = Color.parseColor("#FF6787");
    private static final int PURPLE = Color.parseColor("#BA55D3");
    /**
     * Counts direction changes of progress; its value mod 3 selects the colour.
     */
    private int cycleCount = 0;

    private int viewHeight;
    private Paint strokePaint, fillPaint;
    private float leftBallX, rightBallX;
    private float progress;
    /**
     * True while progress is falling.
     */
    private boolean swapped;
    /**
     * Fallback size in pixels when no exact size is given: 120 wide and 60 high.
     */
    private int baseSize = 30;

    public TwoBallRotationProgressView(Context context) {
        this(context, null);
    }

    public TwoBallRotationProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoBallRotationProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(BLUE);

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(BLUE);

        initAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left circle moves from h/2 to 1.5h and the right one mirrors it, so they cross at x
        // = h when progress is 0.5. For example, with h = 60 they move between 30 and 90, which
        // fits the default 120 px width.
        leftBallX = viewHeight / 2f + viewHeight * progress;
        rightBallX = 1.5f * viewHeight - viewHeight * progress;


        // Stroke alpha rises from 60 at progress 0 to 175 at progress 1, and fill alpha from 50 to
        // 155.
        strokePaint.setAlpha((int) (230 * 0.5f * progress + 60));
        fillPaint.setAlpha((int) (progress * 105f + 50));
        // Whichever circle is drawn second ends up on top, so swapping the order makes the circles
        // appear to pass in front of and behind each other.
        if(swapped){
            // A radius of h/2 - 2 keeps the 2 px stroke inside the view's height.
            canvas.drawCircle(rightBallX, viewHeight / 2f, viewHeight / 2f - 2, fillPaint);
            canvas.drawCircle(leftBallX, viewHeight / 2f, viewHeight / 2f - 2, strokePaint);
        }else{
            canvas.drawCircle(leftBallX, viewHeight / 2f, viewHeight / 2f - 2, strokePaint);
            canvas.drawCircle(rightBallX, viewHeight / 2f, viewHeight / 2f - 2, fillPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so these two helpers alone decide the size.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height is only set here; before the first size change it is 0.
        viewHeight = h;
    }

    private int measureWidth(int measureSpec) {

        int specMode = android.view.View.MeasureSpec.getMode(measureSpec);
        int specSize = android.view.View.MeasureSpec.getSize(measureSpec);

        // An EXACTLY spec is used as given. Any other mode returns 4 * baseSize, which is 120 px,
        // since both arguments to Math.min are equal.
        if (specMode == android.view.View.MeasureSpec.EXACTLY) {

            return specSize;
        } else {

            return Math.min(baseSize * 4, (baseSize * 4));
        }
    }

    ValueAnimator animator;

    private int measureHeight(int measureSpec) {
        int specMode = android.view.View.MeasureSpec.getMode(measureSpec);
        int specSize = android.view.View.MeasureSpec.getSize(measureSpec);

        if (specMode == android.view.View.MeasureSpec.EXACTLY) {

            // An EXACTLY spec is used as given; any other mode returns 60 px.
            return specSize;
        } else {
            return Math.min(baseSize * 2, (baseSize * 2));
        }
    }

    private void initAnimator() {

        // Runs 0 to 1 to 0 over 1500 ms, roughly 750 ms each way, and repeats without end.
        animator  = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // progress still holds the previous frame's value until it is updated below, so
                // this comparison detects whether the value is now falling. Moving the assignment
                // above this check would break the detection.
                if(progress > (float) animation.getAnimatedValue()){
                    if(!swapped){
                        swapped = true;
                        // There are two flips per cycle, one at the peak and one at the restart
                        // from 0. The colour therefore changes about every 750 ms: count 1 is
                        // pink, 2 purple, 3 blue again.
                        cycleCount++;
                    }
                }else{
                    if(swapped){
                        swapped = false;
                        cycleCount++;
                    }
                }
                if(cycleCount % 3 == 0) {
                    strokePaint.setColor(BLUE);
                    fillPaint.setColor(BLUE);
                }else if(cycleCount % 3 == 1) {
                    strokePaint.setColor(PINK);
                    fillPaint.setColor(PINK);
                }else if(cycleCount % 3 == 2) {
                    strokePaint.setColor(PURPLE);
                    fillPaint.setColor(PURPLE);
                }
                progress = (float) animation.getAnimatedValue();
                // postInvalidate schedules the redraw from whatever thread delivers the update.
                postInvalidate();
            }
        });
    }

    public void stop() {
        if(animator != null) {
            // end() rather than cancel() moves the animator to its final value, which is 0.
            animator.end();
        }
    }

    public void start() {

        // A call made while the view is not VISIBLE is ignored and must be repeated later.
        if(getVisibility() != View.VISIBLE) {
            return;
        }

        // Prevents restarting a running animation from its beginning.
        if(animator.isRunning()) {
            return;
        }

        if(animator != null) {
            animator.start();
        }
    }
}
