/*
 * Declares the base binding for the layout_header_edit layout. It exposes the tvExport and
 * tvSaveProject views and two bindable variables, a VideoEditActivity.Presenter and an EditModel,
 * whose setters the subclass implements. The static inflate and bind methods resolve the layout
 * through DataBindingUtil with the default component when none is given.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoEditActivity;

public abstract class LayoutHeaderEditBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected VideoEditActivity.Presenter mPresenter;
    @Bindable
    protected EditModel mModel;

    @NonNull
    public final android.widget.TextView tvExport;
    @NonNull
    public final android.widget.TextView tvSaveProject;

    /**
     * The two views are assigned once here and never reassigned.
     */
    protected LayoutHeaderEditBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView tvExport
        , android.widget.TextView tvSaveProject
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvExport = tvExport;
        this.tvSaveProject = tvSaveProject;
    }

    /**
     * The setter is abstract because the subclass pairs storing the value with marking it dirty
     * and scheduling a rebind.
     */
    public abstract void setPresenter(@Nullable VideoEditActivity.Presenter Presenter);
    @Nullable
    public VideoEditActivity.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable EditModel Model);
    @Nullable
    public EditModel getModel() {
        return mModel;
    }

    @NonNull
    public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is added to it.
     */
    @NonNull
    public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutHeaderEditBinding>inflate(inflater, R.layout.layout_header_edit, root, attachToRoot, bindingComponent);
}
    @NonNull
    public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    /**
     * Inflates without a parent, so the returned root must be attached by the caller.
     */
    @NonNull
    public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutHeaderEditBinding>inflate(inflater, R.layout.layout_header_edit, null, false, bindingComponent);
}
    public static LayoutHeaderEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only when view comes from layout_header_edit.
     */
    public static LayoutHeaderEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderEditBinding)bind(bindingComponent, view, R.layout.layout_header_edit);
    }

}
