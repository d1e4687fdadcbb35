/*
 * Gives every RecyclerView item the same fixed margins on all four sides, set at construction and
 * copied into the offset rectangle each time the list lays out an item.
 */
package com.pelnemex.beecut.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    private int top;
    private int bottom;
    private int left;
    private int right;

    public BaseItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    /**
     * Halves each gap between facing sides: vertical 10 gives top and bottom 5 each, so two
     * neighbours sit 10 apart; an odd 9 gives 4 each, because integer division drops the odd
     * pixel.
     */
    public BaseItemDecoration(int vertical, int horizontal) {
        this.bottom = vertical / 2;
        this.top = bottom;
        this.right = horizontal / 2;
        this.left = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
