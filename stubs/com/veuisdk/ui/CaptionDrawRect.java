// Stand-in for com.veuisdk.ui.CaptionDrawRect of the VEUISDK editing UI (not served by any registry): the box drawn
// around the selected caption on the preview, with its gestures.
package com.veuisdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.veuisdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the caption's corners (top-left, bottom-left, top-right, bottom-right, as CaptionObject.getListPoint gives
 * them) while visible. A tap reports onClick. While visible: dragging inside the box reports onDrag, dragging the
 * bottom-right handle reports onScaleAndRotate, a tap on the top-left handle onDeleteClick and a tap on the bottom-left
 * handle onAlignClick with the next alignment (0 left, 1 centre, 2 right).
 */
public class CaptionDrawRect extends View {

    public interface onClickListener {
        void onClick(float x, float y);
    }

    public interface OnUIClickListener {
        void onAlignClick(int align);

        void onDeleteClick();
    }

    public interface OnTouchListener {
        void onDrag(PointF prePointF, PointF nowPointF);

        /** value: relative scale change (0.1 is 10% larger); angle: degrees, counter-clockwise. */
        void onScaleAndRotate(float value, float angle);
    }

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_SCALE_ROTATE = 2, MODE_DELETE = 3, MODE_ALIGN = 4;
    private List<PointF> points = new ArrayList<>();
    private boolean visible;
    private int alignment = 1;
    private onClickListener clickListener;
    private OnUIClickListener uiClickListener;
    private OnTouchListener touchListener;
    private Paint linePaint;
    private Paint handlePaint;
    private final float handleRadius;
    private final int touchSlop;
    private int mode;
    private boolean moved;
    private PointF downPoint;
    private PointF lastPoint;

    public CaptionDrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 16 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickListener(onClickListener listener) {
        this.clickListener = listener;
    }

    public void SetOnAlignClickListener(OnUIClickListener listener) {
        this.uiClickListener = listener;
    }

    public void SetOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    /** Prepares the paints of the box and its handles. */
    public void initbmp() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.parseColor("#FF6A00"));
    }

    public void SetDrawRect(List<PointF> corners) {
        points = corners == null ? new ArrayList<>() : new ArrayList<>(corners);
        invalidate();
    }

    public List<PointF> getList() {
        return points;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisibleUI(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible || points.size() < 4 || linePaint == null) {
            return;
        }
        PointF[] outline = {points.get(0), points.get(2), points.get(3), points.get(1), points.get(0)};
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(outline[i].x, outline[i].y, outline[i + 1].x, outline[i + 1].y, linePaint);
        }
        for (int corner : new int[]{0, 1, 3}) {
            canvas.drawCircle(points.get(corner).x, points.get(corner).y, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF now = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = now;
                lastPoint = now;
                moved = false;
                mode = modeAt(now);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(now.x - downPoint.x, now.y - downPoint.y) < touchSlop) {
                    return true;
                }
                moved = true;
                if (mode == MODE_DRAG && touchListener != null) {
                    touchListener.onDrag(lastPoint, now);
                } else if (mode == MODE_SCALE_ROTATE && touchListener != null) {
                    PointF center = center();
                    double before = Math.hypot(lastPoint.x - center.x, lastPoint.y - center.y);
                    double after = Math.hypot(now.x - center.x, now.y - center.y);
                    double turn = Math.toDegrees(Math.atan2(lastPoint.y - center.y, lastPoint.x - center.x)
                            - Math.atan2(now.y - center.y, now.x - center.x));
                    touchListener.onScaleAndRotate(before == 0 ? 0f : (float) (after / before - 1), (float) turn);
                }
                lastPoint = now;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (mode == MODE_DELETE && uiClickListener != null) {
                        uiClickListener.onDeleteClick();
                    } else if (mode == MODE_ALIGN && uiClickListener != null) {
                        alignment = (alignment + 1) % 3;
                        uiClickListener.onAlignClick(alignment);
                    } else if (clickListener != null) {
                        clickListener.onClick(now.x, now.y);
                    }
                }
                mode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int modeAt(PointF point) {
        if (!visible || points.size() < 4) {
            return MODE_NONE;
        }
        if (near(points.get(3), point)) {
            return MODE_SCALE_ROTATE;
        }
        if (near(points.get(0), point)) {
            return MODE_DELETE;
        }
        if (near(points.get(1), point)) {
            return MODE_ALIGN;
        }
        return Utils.isContains(points, point.x, point.y) ? MODE_DRAG : MODE_NONE;
    }

    private boolean near(PointF corner, PointF point) {
        return Math.hypot(corner.x - point.x, corner.y - point.y) <= handleRadius;
    }

    private PointF center() {
        float x = 0, y = 0;
        for (PointF point : points) {
            x += point.x;
            y += point.y;
        }
        return new PointF(x / points.size(), y / points.size());
    }
}
