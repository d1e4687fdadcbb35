/*
 * Keeps a rounded-rectangle Path sized to the list and clips each draw pass to it. Two inputs
 * rebuild the path: the layout listener after every layout and setCornerRadius. They may come in
 * either order.
 */
package com.pelnemex.beecut.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

/**
 * Clips a RecyclerView's drawing to its bounds with rounded corners of the radius given to
 * setCornerRadius. The bounds are read once the list is laid out.
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    private final RectF bounds = new RectF();
    private final Path path = new Path();
    private float radius;

    public RecyclerViewCornerRadius(final RecyclerView recyclerView) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, so a resized list gets a new path.
                bounds.set(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                updatePath();
            }
        });
    }

    public void setCornerRadius(int radius) {
        this.radius = radius;
        updatePath();
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Empty bounds mean no layout has happened yet. Clipping to that empty path would hide the
        // whole list.
        if (!bounds.isEmpty()) {
            c.clipPath(path);
        }
    }
}
