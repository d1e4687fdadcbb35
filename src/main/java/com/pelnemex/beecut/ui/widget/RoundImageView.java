/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radius comes from a styled
 * attribute and defaults to 5 dp. onLayout caches the view's width and height. onDraw uses those
 * cached values to build a clip path before ImageView draws the image, so rounding only takes
 * effect once a layout pass has run.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelnemex.beecut.Styleables;
import com.pelnemex.beecut.util.DensityUtils;

public class RoundImageView extends ImageView {
    private float width, height;

    private int radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                ,Styleables.RoundImageView);
        // Index 0 of Styleables.RoundImageView is read as a pixel size. When the attribute is
        // absent, the value falls back to 5 dp converted to pixels.
        radius = typedArray.getDimensionPixelSize(0, DensityUtils.dpToPx(context, 5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped while either side is not larger than the radius. This includes the
        // time before the first layout, when both sides are still 0; the image then draws with
        // square corners.
        if (width > radius && height > radius){
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each straight edge stops
            // one radius short of a corner, and quadTo uses the corner point itself as the control
            // point. For example, with width 100 and radius 5, the top edge runs from x 5 to 95,
            // then curves via (100,0) to (100,5).
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);

            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height -radius);

            path.quadTo(width, height, width - radius, height);

            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);

            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        // The image is drawn inside the clip set above, so pixels outside the rounded path are
        // dropped.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here rather than read in onDraw, so it reflects the size from the
        // most recent layout.
        width = getWidth();
        height = getHeight();
    }
}
