/*
 * Abstract binding for layout_header_import that exposes its cancel, next and title views as final
 * fields and holds the bindable ImportModel and VideoImportActivity.Presenter. Callers get an
 * instance from the static inflate or bind factories, which hand the layout id to the platform
 * DataBindingUtil, and then push state in with setModel and setPresenter. The setters are abstract
 * so a subclass can record what changed and schedule a rebind. The getters here only read the
 * protected fields that the subclass writes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ImportModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;

public abstract class LayoutHeaderImportBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final LinearLayout tvTitle;
    /**
     * Written only by the subclass setter, and read back by getModel and by the subclass when it
     * rebinds the views.
     */
    @Bindable
    protected ImportModel mModel;
    @Bindable
    protected VideoImportActivity.Presenter mPresenter;

    /**
     * Receives views the subclass has already located; _localFieldCount is how many observable
     * fields the subclass tracks.
     */
    protected LayoutHeaderImportBinding(DataBindingComponent _bindingComponent, View _root,
                                        int _localFieldCount, TextView tvCancel, TextView tvNext,
                                        LinearLayout tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    public abstract void setModel(@Nullable ImportModel model);

    @Nullable
    public ImportModel getModel() {
        return mModel;
    }

    public abstract void setPresenter(@Nullable VideoImportActivity.Presenter presenter);

    @Nullable
    public VideoImportActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated header is added to
     * root.
     */
    @NonNull
    public static LayoutHeaderImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeaderImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderImportBinding) DataBindingUtil.<LayoutHeaderImportBinding>inflate(inflater, R.layout.layout_header_import, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHeaderImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static LayoutHeaderImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderImportBinding) DataBindingUtil.<LayoutHeaderImportBinding>inflate(inflater, R.layout.layout_header_import, null, false, bindingComponent);
    }

    public static LayoutHeaderImportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from layout_header_import instead of inflating a new one.
     */
    public static LayoutHeaderImportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderImportBinding)bind(bindingComponent, view, R.layout.layout_header_import);
    }
}
