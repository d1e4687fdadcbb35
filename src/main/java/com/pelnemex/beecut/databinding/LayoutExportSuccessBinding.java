/*
 * Declares the base binding for the layout_export_success layout. It holds the eight views found
 * in that layout and the two bindable variables, a VideoExportActivity.Presenter and an
 * ExportModel. Subclasses implement the setters and the dirty tracking. The static inflate and
 * bind methods all resolve the layout through DataBindingUtil, using the default
 * DataBindingComponent when none is given.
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
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class LayoutExportSuccessBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected VideoExportActivity.Presenter mPresenter;
    @Bindable
    protected ExportModel mModel;

    /**
     * The view references are final and assigned once in the constructor from the subclass's
     * bindings array; they stay valid for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageView ivExportSuccessLogo;
    @NonNull
    public final android.widget.ImageView ivExportThum;
    @NonNull
    public final android.widget.ImageView ivToEdit;
    @NonNull
    public final android.widget.ImageView ivToShare;
    @NonNull
    public final android.widget.LinearLayout llEdit;
    @NonNull
    public final android.widget.TextView tvExportSuccess;
    @NonNull
    public final android.widget.TextView tvExportSuccessTip;
    @NonNull
    public final android.widget.TextView tvToHome;

    /**
     * localFieldCount tells the base class how many observable fields to track; the subclass
     * passes 0.
     */
    protected LayoutExportSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView ivExportSuccessLogo
        , android.widget.ImageView ivExportThum
        , android.widget.ImageView ivToEdit
        , android.widget.ImageView ivToShare
        , android.widget.LinearLayout llEdit
        , android.widget.TextView tvExportSuccess
        , android.widget.TextView tvExportSuccessTip
        , android.widget.TextView tvToHome
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivExportSuccessLogo = ivExportSuccessLogo;
        this.ivExportThum = ivExportThum;
        this.ivToEdit = ivToEdit;
        this.ivToShare = ivToShare;
        this.llEdit = llEdit;
        this.tvExportSuccess = tvExportSuccess;
        this.tvExportSuccessTip = tvExportSuccessTip;
        this.tvToHome = tvToHome;
    }

    /**
     * Implementations store the presenter and schedule a rebind; the getter only returns the
     * stored field.
     */
    public abstract void setPresenter(@Nullable VideoExportActivity.Presenter Presenter);
    @Nullable
    public VideoExportActivity.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setModel(@Nullable ExportModel Model);
    @Nullable
    public ExportModel getModel() {
        return mModel;
    }

    /**
     * Passing attachToRoot=false with a non-null root lets the root supply layout parameters
     * without the inflated view being added to it.
     */
    @NonNull
    public static LayoutExportSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
    @NonNull
    public static LayoutExportSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutExportSuccessBinding>inflate(inflater, R.layout.layout_export_success, root, attachToRoot, bindingComponent);
}
    @NonNull
    public static LayoutExportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static LayoutExportSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutExportSuccessBinding>inflate(inflater, R.layout.layout_export_success, null, false, bindingComponent);
}
    public static LayoutExportSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only if view was inflated from layout_export_success; bind looks up the
     * binding class by that layout id.
     */
    public static LayoutExportSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutExportSuccessBinding)bind(bindingComponent, view, R.layout.layout_export_success);
    }

}
