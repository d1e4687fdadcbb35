package com.pelnemex.beecut.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Per-side item offsets read from a map with the keys top_decoration, bottom_decoration,
 * left_decoration and right_decoration (pixels, negative values overlap items); missing keys are 0.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public SpaceItemDecoration(Map<String, Integer> spaces) {
        top = value(spaces, "top_decoration");
        bottom = value(spaces, "bottom_decoration");
        left = value(spaces, "left_decoration");
        right = value(spaces, "right_decoration");
    }

    private static int value(Map<String, Integer> spaces, String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
