/*
 * Abstract binding that holds the seek bar, the colour drag scroll view and the root linear layout
 * of a colour adjustment layout as public final fields, so callers can reach those views directly.
 * A subclass supplies all three views once, through the protected constructor.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.veuisdk.ui.ColorDragScrollView;

abstract public class ColorAdjustBaseBinding extends ViewDataBinding{

    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ColorDragScrollView colorScroll;
    @NonNull
    public final LinearLayout rootLayout;

    protected ColorAdjustBaseBinding(Object bindingComponent, View root, int localFieldCount
        , SeekBar seekBar
        , ColorDragScrollView colorScroll
        , LinearLayout rootLayout
) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.colorScroll = colorScroll;
        this.rootLayout = rootLayout;
    }
}
