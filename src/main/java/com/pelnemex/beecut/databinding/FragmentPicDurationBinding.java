/*
 * Base type for the picture duration layout. It exposes the bottom bar, apply-all icon and label,
 * adjustment row, seek bar and current-duration text as final public fields. It also holds a
 * nullable click handler and model that subclasses set. The static inflate and bind overloads all
 * go through DataBindingUtil with the fragment_pic_duration layout id and cast the result to this
 * type.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.PicDurationModel;
import com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment;

public abstract class FragmentPicDurationBinding extends ViewDataBinding {
    @NonNull
    public final com.pelnemex.beecut.ui.widget.EditBottomBar ebbDuration;
    @NonNull
    public final android.widget.ImageView ivApplyAll;
    @NonNull
    public final android.widget.LinearLayout llAdjustDuration;
    @NonNull
    public final android.widget.SeekBar sbPicDuration;
    @NonNull
    public final android.widget.TextView tvApplyAll;
    @NonNull
    public final android.widget.TextView tvNowDuration;
    /**
     * Written by the subclass setters and read by the getters; both stay null until a setter runs.
     */
    @Bindable
    protected PicDurationFragment.ApplyAllClickHandler mPresenter;
    @Bindable
    protected PicDurationModel mModel;

    /**
     * The subclass locates the views and passes them in; they are stored once, so these references
     * live as long as the binding.
     */
    protected FragmentPicDurationBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.pelnemex.beecut.ui.widget.EditBottomBar ebbDuration
        , android.widget.ImageView ivApplyAll
        , android.widget.LinearLayout llAdjustDuration
        , android.widget.SeekBar sbPicDuration
        , android.widget.TextView tvApplyAll
        , android.widget.TextView tvNowDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebbDuration = ebbDuration;
        this.ivApplyAll = ivApplyAll;
        this.llAdjustDuration = llAdjustDuration;
        this.sbPicDuration = sbPicDuration;
        this.tvApplyAll = tvApplyAll;
        this.tvNowDuration = tvNowDuration;
    }
    public abstract void setPresenter(@Nullable PicDurationFragment.ApplyAllClickHandler Presenter);
    @Nullable
    public PicDurationFragment.ApplyAllClickHandler getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable PicDurationModel Model);
    @Nullable
    public PicDurationModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentPicDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPicDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPicDurationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_pic_duration, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPicDurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPicDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container.
        return (FragmentPicDurationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_pic_duration, null, false, bindingComponent);
    }
    public static FragmentPicDurationBinding bind(@NonNull View view) {
        // Wraps an already-inflated view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPicDurationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_pic_duration for the result to be this type.
        return (FragmentPicDurationBinding)bind(bindingComponent, view, R.layout.fragment_pic_duration);
    }
}
