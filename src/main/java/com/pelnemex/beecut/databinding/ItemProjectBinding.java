/*
 * Declares the view handles and the bindable presenter and model for the item_project layout, and
 * leaves setPresenter and setModel to a subclass that applies them to the views. The static
 * inflate and bind methods all route through the data binding library with the item_project
 * layout. When no component is given they use the library's default component, and they cast the
 * result to this type.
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

import com.pelnemex.beecut.model.ProjectItem;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public abstract class ItemProjectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeleteProject;
    @NonNull
    public final RoundImageView ivThum;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvLastTime;
    /**
     * Receives the row's click events; the subclass reads this field when a view is clicked.
     */
    @Bindable
    protected com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter mPresenter;
    /**
     * Supplies the thumbnail path, duration and last-time strings shown in the row.
     */
    @Bindable
    protected ProjectItem mModel;
    /**
     * The view references are fixed here and never reassigned, so they stay valid for the
     * binding's whole lifetime.
     */
    protected ItemProjectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivDeleteProject
        , RoundImageView ivThum, TextView tvDuration, TextView tvLastTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeleteProject = ivDeleteProject;
        this.ivThum = ivThum;
        this.tvDuration = tvDuration;
        this.tvLastTime = tvLastTime;
    }
    /**
     * Implementations store the presenter, mark it changed and request a rebind.
     */
    public abstract void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter Presenter);
    @Nullable
    public com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implementations store the model, mark it changed and request a rebind.
     */
    public abstract void setModel(@Nullable ProjectItem Model);
    @Nullable
    public ProjectItem getModel() {
        return mModel;
    }

    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProjectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return (ItemProjectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_project, null, false, bindingComponent);
    }
    public static ItemProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree that was already inflated from item_project instead of inflating a new
     * one.
     */
    public static ItemProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProjectBinding)bind(bindingComponent, view, com.pelnemex.beecut.R.layout.item_project);
    }

}
