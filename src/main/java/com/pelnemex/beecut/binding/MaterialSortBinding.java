package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment;

/**
 * Declares a binding that exposes a thumbnail, a material list and a title text. Setters for a
 * Marker model and a sort click handler are left to a concrete subclass.
 */
public abstract class MaterialSortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final RecyclerView materialList;
    @NonNull
    public final TextView titleView;
    /**
     * Sort click handler variable available to subclasses.
     */
    protected MaterialSortFragment.SortClickHandler mMaterialHandler;

    /**
     * Stores the three views already located in the inflated layout.
     */
    protected MaterialSortBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbView, RecyclerView materialList, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbView = thumbView;
        this.materialList = materialList;
        this.titleView = titleView;
    }
    public abstract void setMaterialModel(@Nullable com.pelnemex.beecut.model.timeline.Marker materialModel);
    public abstract void setMaterialHandler(@Nullable MaterialSortFragment.SortClickHandler materialHandler);
}
