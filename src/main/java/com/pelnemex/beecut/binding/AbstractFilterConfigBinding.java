/*
 * Declares the views and bound variables of the filter configuration layout. The views are public
 * final fields set once by the constructor. The filter model and apply-all handler are protected
 * fields that a subclass fills through the two abstract setters and reads when it rebinds;
 * FilterConfigBinding is that subclass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.Keyframe;
import com.pelnemex.beecut.ui.fragment.edit.FilterConfigFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.ExtFilterSeekBar;

public abstract class AbstractFilterConfigBinding extends ViewDataBinding {

    @NonNull
    public final EditBottomBar mBottomBar;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final RecyclerView mFilterList;
    @NonNull
    public final ExtFilterSeekBar mSeekBar;
    @NonNull
    public final TextView mValueText;
    /**
     * In FilterConfigBinding a null handler means the icon's click listener is cleared on the next
     * rebind.
     */
    protected FilterConfigFragment.ApplyAllClickHandler mHandler;
    /**
     * Its frame decides the icon drawable in FilterConfigBinding; a null model counts as frame 0.
     */
    protected Keyframe mFilterModel;


    protected AbstractFilterConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditBottomBar mBottomBar
        , ImageView mIconView
        , RelativeLayout mProgressLayout
        , RecyclerView mFilterList
        , ExtFilterSeekBar mSeekBar
        , TextView mApplyAllText
        , TextView mValueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBottomBar = mBottomBar;
        this.mIconView = mIconView;
        this.mFilterList = mFilterList;
        this.mSeekBar = mSeekBar;
        this.mValueText = mValueText;
    }


    public abstract void setFilterModel(@Nullable com.pelnemex.beecut.model.timeline.Keyframe filterModel);
    public abstract void setHandler(@Nullable FilterConfigFragment.ApplyAllClickHandler handler);

}
