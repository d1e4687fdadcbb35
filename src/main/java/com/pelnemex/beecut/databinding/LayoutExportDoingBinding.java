/*
 * Declares the export-in-progress binding. It holds an export model and a presenter, and it
 * exposes the exporting image, the cancel text and the progress text as final fields set once by
 * the constructor. The inflate overloads end in DataBindingUtil.inflate with layout_export_doing
 * and supply the default component when none is given. The bind overloads wrap a view that already
 * exists. The subclass implements the setters that decide when views update.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class LayoutExportDoingBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public static LayoutExportDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so custom adapters apply only through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutExportDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the view is added to root, which may be null.
        return android.databinding.DataBindingUtil.<LayoutExportDoingBinding>inflate(inflater, R.layout.layout_export_doing, root, attachToRoot, bindingComponent);
    }
	@NonNull
    public static LayoutExportDoingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static LayoutExportDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return android.databinding.DataBindingUtil.<LayoutExportDoingBinding>inflate(inflater, R.layout.layout_export_doing, null, false, bindingComponent);
    }
	public static LayoutExportDoingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutExportDoingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects the binding class built for an existing view.
        return (LayoutExportDoingBinding)bind(bindingComponent, view, R.layout.layout_export_doing);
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
     * The implementation marks a separate dirty bit for each setter, so the model and the
     * presenter rebind independently.
     */
    public abstract void setModel(@Nullable ExportModel Model);
	public abstract void setPresenter(@Nullable VideoExportActivity.Presenter Presenter);

    /**
     * The subclass must pass the views in this order: exporting image, cancel text, then progress
     * text.
     */
    protected LayoutExportDoingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivExporting
        , android.widget.TextView tvCancel
        , android.widget.TextView tvProgress
        ) {
        super(bindingComponent, root_, localFieldCount);
        // Each view is assigned once here and is final, so the fields cannot change after
        // construction.
        this.ivExporting = ivExporting;
        this.tvCancel = tvCancel;
        this.tvProgress = tvProgress;
    }

    /**
     * Protected so that subclass setters write them directly. The getters return null before the
     * first set.
     */
    @Bindable
	protected ExportModel mModel;
	@Bindable
	protected VideoExportActivity.Presenter mPresenter;
        @NonNull
	public final android.widget.ImageView ivExporting;
        @NonNull
	public final android.widget.TextView tvCancel;
        @NonNull
	public final android.widget.TextView tvProgress;

}
