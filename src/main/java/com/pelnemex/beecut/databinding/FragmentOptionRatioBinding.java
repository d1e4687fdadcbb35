/*
 * Declares typed handles for the ratio picker layout's bottom bar and five ratio rows, along with
 * two bindable variables: a click handler and a ratio model. Subclasses implement setPresenter and
 * setModel, and the getters just return the stored fields. Every static factory ends in
 * DataBindingUtil with the fragment_option_ratio layout id, and each cast assumes that layout
 * yields a subclass of this type.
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
import com.pelnemex.beecut.model.edit.MainRatioModel;
import com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment;

public abstract class FragmentOptionRatioBinding extends ViewDataBinding {
    @NonNull
    public final com.pelnemex.beecut.ui.widget.EditBottomBar ebbFilter;
    @NonNull
    public final android.widget.RelativeLayout rlFourThree;
    @NonNull
    public final android.widget.RelativeLayout rlNineSixteen;
    @NonNull
    public final android.widget.RelativeLayout rlOneOne;
    @NonNull
    public final android.widget.RelativeLayout rlSixteenNine;
    @NonNull
    public final android.widget.RelativeLayout rlThreeFour;
    /**
     * Protected so subclass setters can write them; getPresenter and getModel read them back, and
     * both stay null until a setter runs.
     */
    @Bindable
    protected MainRatioFragment.RatioClickHandler mPresenter;
    @Bindable
    protected MainRatioModel mModel;

    /**
     * The subclass passes views it has already located, and they are stored once as final fields.
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected FragmentOptionRatioBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.pelnemex.beecut.ui.widget.EditBottomBar ebbFilter
        , android.widget.RelativeLayout rlFourThree
        , android.widget.RelativeLayout rlNineSixteen
        , android.widget.RelativeLayout rlOneOne
        , android.widget.RelativeLayout rlSixteenNine
        , android.widget.RelativeLayout rlThreeFour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebbFilter = ebbFilter;
        this.rlFourThree = rlFourThree;
        this.rlNineSixteen = rlNineSixteen;
        this.rlOneOne = rlOneOne;
        this.rlSixteenNine = rlSixteenNine;
        this.rlThreeFour = rlThreeFour;
    }
    public abstract void setPresenter(@Nullable MainRatioFragment.RatioClickHandler Presenter);
    @Nullable
    public MainRatioFragment.RatioClickHandler getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable MainRatioModel Model);
    @Nullable
    public MainRatioModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentOptionRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the four-argument overload takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOptionRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentOptionRatioBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_option_ratio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOptionRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOptionRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container.
        return (FragmentOptionRatioBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_option_ratio, null, false, bindingComponent);
    }
    public static FragmentOptionRatioBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOptionRatioBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_option_ratio for the result to be this type.
        return (FragmentOptionRatioBinding)bind(bindingComponent, view, R.layout.fragment_option_ratio);
    }
}
