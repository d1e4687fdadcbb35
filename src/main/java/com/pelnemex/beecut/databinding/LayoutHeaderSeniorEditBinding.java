/*
 * Abstract binding for layout_header_senior_edit that exposes the export and save project views as
 * final fields and holds the bindable ProjectModel and VideoSeniorEditActivity.EditClickHandler.
 * Instances come from the static inflate or bind factories, which pass the layout id to the
 * platform DataBindingUtil. State is then supplied through setModel and setPresenter. Those
 * setters are left abstract so a subclass can mark what changed and schedule a rebind, while the
 * getters only return the protected fields.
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
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

public abstract class LayoutHeaderSeniorEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvExport;
    @NonNull
    public final TextView tvSaveProject;
    /**
     * Set only through the subclass setter and read when the subclass rebinds the header
     * visibility.
     */
    @Bindable
    protected ProjectModel mModel;
    @Bindable
    protected VideoSeniorEditActivity.EditClickHandler mPresenter;

    /**
     * The two buttons arrive already located by the subclass; _localFieldCount counts the
     * observable fields it tracks.
     */
    protected LayoutHeaderSeniorEditBinding(DataBindingComponent _bindingComponent, View _root,
                                            int _localFieldCount, TextView tvExport, TextView tvSaveProject) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvExport = tvExport;
        this.tvSaveProject = tvSaveProject;
    }

    public abstract void setModel(@Nullable ProjectModel model);

    @Nullable
    public ProjectModel getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable VideoSeniorEditActivity.EditClickHandler presenter);

    @Nullable
    public VideoSeniorEditActivity.EditClickHandler getPresenter() {
        return mPresenter;
    }

    /**
     * With attachToRoot true the header becomes a child of root; the default binding component is
     * used.
     */
    @NonNull
    public static LayoutHeaderSeniorEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeaderSeniorEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderSeniorEditBinding) DataBindingUtil.<LayoutHeaderSeniorEditBinding>inflate(inflater, R.layout.layout_header_senior_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHeaderSeniorEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached and without a parent, leaving the caller to place the root view.
     */
    @NonNull
    public static LayoutHeaderSeniorEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderSeniorEditBinding) DataBindingUtil.<LayoutHeaderSeniorEditBinding>inflate(inflater, R.layout.layout_header_senior_edit, null, false, bindingComponent);
    }

    public static LayoutHeaderSeniorEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that already came from layout_header_senior_edit instead of inflating a new
     * one.
     */
    public static LayoutHeaderSeniorEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderSeniorEditBinding) bind(bindingComponent, view, R.layout.layout_header_senior_edit);
    }
}
