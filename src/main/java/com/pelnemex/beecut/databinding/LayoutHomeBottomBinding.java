/*
 * Abstract binding for layout_home_bottom that exposes the cut image, the bottom bar container and
 * the draft and me TextViewPlus widgets as final fields. It also holds the bindable
 * HomeActivity.HomeClickHandler and CounterModel. The static inflate and bind factories give the
 * layout id to the platform DataBindingUtil, which produces the concrete subclass. After that,
 * callers supply state through setPresenter and setModel. The setters are abstract so the subclass
 * can record the change and rebind, while the getters only read the protected fields.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;
import com.pelnemex.beecut.ui.widget.TextViewPlus;

public abstract class LayoutHomeBottomBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCut;
    @NonNull
    public final LinearLayout llHomeBottom;
    @NonNull
    public final TextViewPlus tvpDraft;
    @NonNull
    public final TextViewPlus tvpMe;
    /**
     * Stored by the subclass setter; getPresenter returns whatever was last set, which may be
     * null.
     */
    @Bindable
    protected HomeActivity.HomeClickHandler mPresenter;
    /**
     * Stored by the subclass setter and read when the subclass rebinds the bottom bar.
     */
    @Bindable
    protected CounterModel mModel;

    /**
     * The four views arrive already located by the subclass; _localFieldCount is how many
     * observable fields it tracks.
     */
    protected LayoutHomeBottomBinding(DataBindingComponent _bindingComponent, View _root,
                                      int _localFieldCount, ImageView ivCut, LinearLayout llHomeBottom,
                                      TextViewPlus tvpDraft, TextViewPlus tvpMe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCut = ivCut;
        this.llHomeBottom = llHomeBottom;
        this.tvpDraft = tvpDraft;
        this.tvpMe = tvpMe;
    }

    public abstract void setPresenter(@Nullable HomeActivity.HomeClickHandler presenter);

    @Nullable
    public HomeActivity.HomeClickHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable CounterModel model);

    @Nullable
    public CounterModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true the bottom bar is added to root.
     */
    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHomeBottomBinding) DataBindingUtil.<LayoutHomeBottomBinding>inflate(inflater, R.layout.layout_home_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view.
     */
    @NonNull
    public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHomeBottomBinding) DataBindingUtil.<LayoutHomeBottomBinding>inflate(inflater, R.layout.layout_home_bottom, null, false, bindingComponent);
    }

    /**
     * Uses the default component to wrap an existing view.
     */
    public static LayoutHomeBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from layout_home_bottom instead of creating a new one.
     */
    public static LayoutHomeBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHomeBottomBinding) bind(bindingComponent, view, R.layout.layout_home_bottom);
    }
}
