/*
 * Declares the binding for the fragment_export_video layout. It holds three text views,
 * tvExportFast, tvExportNormal and tvExportSlow, as public fields, plus a bindable
 * ExportClickHandler presenter and ExportVideoModel model. The static inflate and bind methods
 * create or attach an instance for R.layout.fragment_export_video through DataBindingUtil,
 * supplying the default DataBindingComponent when the caller gives none.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.ExportVideoModel;
import com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment;

public abstract class FragmentExportVideoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvExportFast;
    @NonNull
    public final TextView tvExportNormal;
    @NonNull
    public final TextView tvExportSlow;
    // variables
    @Bindable
    protected ExportVideoFragment.ExportClickHandler mPresenter;
    @Bindable
    protected ExportVideoModel mModel;

    /**
     * The three views are passed in already found in the inflated root and are kept in final
     * fields.
     */
    protected FragmentExportVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvExportFast
        , TextView tvExportNormal
        , TextView tvExportSlow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvExportFast = tvExportFast;
        this.tvExportNormal = tvExportNormal;
        this.tvExportSlow = tvExportSlow;
    }
    /**
     * FragmentExportVideoBindingImpl stores the handler, sets its dirty bit and schedules a rebind
     * that gives all three text views the handler's onClick.
     */
    public abstract void setPresenter(@Nullable ExportVideoFragment.ExportClickHandler Presenter);

    @Nullable
    public ExportVideoFragment.ExportClickHandler getPresenter() {
        return mPresenter;
    }

    /**
     * The model is kept for getModel; no view reads it when bindings run.
     */
    public abstract void setModel(@Nullable ExportVideoModel Model);

    @Nullable
    public ExportVideoModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentExportVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExportVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentExportVideoBinding>inflate(inflater, R.layout.fragment_export_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExportVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExportVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and no attach, so the caller adds getRoot() to a container itself.
        return android.databinding.DataBindingUtil.<FragmentExportVideoBinding>inflate(inflater, R.layout.fragment_export_video, null, false, bindingComponent);
    }
    public static FragmentExportVideoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to a view already inflated from fragment_export_video and casts the result to this
     * type.
     */
    public static FragmentExportVideoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentExportVideoBinding)bind(bindingComponent, view, R.layout.fragment_export_video);
    }
}
