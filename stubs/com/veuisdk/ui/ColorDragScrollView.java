// Stand-in for com.veuisdk.ui.ColorDragScrollView of the VEUISDK editing UI (not served by any registry): a row of
// colour swatches that reports the tapped colour and can mark one as checked.
package com.veuisdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ColorDragScrollView extends HorizontalScrollView {
    private static final int[] PALETTE = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, Color.parseColor("#FF6A00"),
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    private final LinearLayout row;
    private ColorPicker.IColorListener listener;

    public ColorDragScrollView(Context context) {
        this(context, null);
    }

    public ColorDragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int i = 0; i < PALETTE.length; i++) {
            final int position = i;
            View swatch = new View(context);
            swatch.setBackgroundColor(PALETTE[i]);
            swatch.setOnClickListener(v -> {
                markChecked(position);
                if (listener != null) {
                    listener.getColor(PALETTE[position], position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        addView(row);
    }

    public void setColorChangedListener(ColorPicker.IColorListener listener) {
        this.listener = listener;
    }

    /** Marks the swatch of that colour as checked (none when the colour is not in the palette). */
    public void setChecked(int color) {
        int found = -1;
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i] == color) {
                found = i;
            }
        }
        markChecked(found);
    }

    private void markChecked(int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View swatch = row.getChildAt(i);
            swatch.setSelected(i == position);
            swatch.setAlpha(position < 0 || i == position ? 1f : 0.5f);
        }
    }
}
