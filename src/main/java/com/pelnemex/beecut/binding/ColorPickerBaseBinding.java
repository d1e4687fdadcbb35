/*
 * Abstract binding that exposes the colour drag scroll view and the root linear layout of a colour
 * picker layout as public final fields. A subclass fills them once through the protected
 * constructor.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.veuisdk.ui.ColorDragScrollView;

abstract public class ColorPickerBaseBinding extends ViewDataBinding{

    @NonNull
    public final ColorDragScrollView colorScroll;
    @NonNull
    public final LinearLayout rootLayout;

    protected ColorPickerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ColorDragScrollView colorScroll
        , LinearLayout rootLayout
) {
        super(bindingComponent, root, localFieldCount);
        this.colorScroll = colorScroll;
        this.rootLayout = rootLayout;
    }
}
