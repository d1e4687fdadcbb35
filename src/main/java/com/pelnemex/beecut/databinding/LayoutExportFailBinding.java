/*
 * Declares the export-failure binding. It holds an export model and a presenter, and it exposes
 * seven views as final fields: the fail image, the edit and retry images, the edit container, the
 * cancel text, the fail tip and the progress text. The inflate overloads end in
 * DataBindingUtil.inflate with layout_export_fail, and the default component fills in when none is
 * given. The bind overloads wrap a view that already exists. The subclass passes the views in
 * constructor order and implements both setters.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class LayoutExportFailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public static LayoutExportFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so custom adapters apply only through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutExportFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root, which may be null.
        return android.databinding.DataBindingUtil.<LayoutExportFailBinding>inflate(inflater, R.layout.layout_export_fail, root, attachToRoot, bindingComponent);
    }
	@NonNull
    public static LayoutExportFailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutExportFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
        return android.databinding.DataBindingUtil.<LayoutExportFailBinding>inflate(inflater, R.layout.layout_export_fail, null, false, bindingComponent);
    }
	public static LayoutExportFailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutExportFailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the binder which binding class to create for the given view.
        return (LayoutExportFailBinding)bind(bindingComponent, view, R.layout.layout_export_fail);
    }
	@Nullable
	public ExportModel getModel() {
		return mModel;
	}
	@Nullable
	public VideoExportActivity.Presenter getPresenter() {
		return mPresenter;
	}

    /**
     * The implementation decides whether setting either variable marks views dirty and requests a
     * rebind.
     */
    public abstract void setModel(@Nullable ExportModel Model);
	public abstract void setPresenter(@Nullable VideoExportActivity.Presenter Presenter);

    /**
     * The subclass must pass views in exactly this parameter order. Swapping two views of the same
     * type would compile but bind the wrong view.
     */
    protected LayoutExportFailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivExportFail
        , android.widget.ImageView ivToEdit
        , android.widget.ImageView ivToRetry
        , android.widget.LinearLayout llEdit
        , android.widget.TextView tvCancel
        , android.widget.TextView tvFailTip
        , android.widget.TextView tvProgress
        ) {
        super(bindingComponent, root_, localFieldCount);
        // Each view field is assigned once and is final, so it points at the same view for the
        // binding's whole life.
        this.ivExportFail = ivExportFail;
        this.ivToEdit = ivToEdit;
        this.ivToRetry = ivToRetry;
        this.llEdit = llEdit;
        this.tvCancel = tvCancel;
        this.tvFailTip = tvFailTip;
        this.tvProgress = tvProgress;
    }

    /**
     * Protected so that subclass setters assign these directly. The getters return null until a
     * setter has run.
     */
    @Bindable
	protected ExportModel mModel;
	@Bindable
	protected VideoExportActivity.Presenter mPresenter;
        @NonNull
	public final android.widget.ImageView ivExportFail;
        @NonNull
	public final android.widget.ImageView ivToEdit;
        @NonNull
	public final android.widget.ImageView ivToRetry;
        @NonNull
	public final android.widget.LinearLayout llEdit;
        @NonNull
	public final android.widget.TextView tvCancel;
        @NonNull
	public final android.widget.TextView tvFailTip;
        @NonNull
	public final android.widget.TextView tvProgress;

}
