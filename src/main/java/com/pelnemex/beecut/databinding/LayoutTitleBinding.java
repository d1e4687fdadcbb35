/*
 * Declares the binding type for the title layout. It holds the back ImageView and the title
 * TextView, keeps presenter and model variables as bindable fields, and leaves setPresenter and
 * setModel to a subclass. The inflate overloads and bind obtain a concrete binding for
 * R.layout.layout_title through the data binding library, using the default component when none is
 * given.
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
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.CounterModel;
import com.pelnemex.beecut.ui.activity.HomeActivity;

public abstract class LayoutTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read through getPresenter; only the subclass setter writes it.
     */
    @Bindable
    protected HomeActivity.HomeClickHandler mPresenter;
    @Bindable
    protected CounterModel mModel;
    /**
     * localFieldCount is the number of observable fields the subclass tracks; the two views arrive
     * already located in the inflated hierarchy.
     */
    protected LayoutTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivBack, TextView tvTitle){
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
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

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated layout is added to parent; the binding is returned
        // either way.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LayoutTitleBinding)DataBindingUtil.inflate(inflater, R.layout.layout_title, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_title instead of inflating a new one.
     */
    public static LayoutTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTitleBinding)bind(bindingComponent, view, R.layout.layout_title);
    }
}
