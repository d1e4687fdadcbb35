/*
 * Declares the binding for the item_edit_sort layout: it exposes the thumbnail image view and
 * holds a MaterialInfoModel in mModel. Its static inflate and bind factories all pass through the
 * library DataBindingUtil, which creates the concrete binding. setModel is abstract so the
 * subclass can flag the change and request a rebind.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemEditSortBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivThum;
    // variables
    @Bindable
    protected com.pelnemex.wxeditsdk.model.MaterialInfoModel mModel;

    /**
     * Receives the thumbnail view already located; localFieldCount is the number of observable
     * fields the parent tracks.
     */
    protected ItemEditSortBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivThum
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivThum = ivThum;
    }
    /**
     * Implementations store the model and schedule a rebind; the new value reaches the views only
     * after the pending bind runs.
     */
    public abstract void setModel(@Nullable com.pelnemex.wxeditsdk.model.MaterialInfoModel Model);
    @Nullable
    public com.pelnemex.wxeditsdk.model.MaterialInfoModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemEditSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemEditSortBinding)android.databinding.DataBindingUtil.<ItemEditSortBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_edit_sort, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEditSortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEditSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached and receives no layout
        // params from a parent.
        return (ItemEditSortBinding)android.databinding.DataBindingUtil.<ItemEditSortBinding>inflate(inflater, com.pelnemex.beecut.R.layout.item_edit_sort, null, false, bindingComponent);
    }
    public static ItemEditSortBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditSortBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_edit_sort; the cast relies on the view coming
        // from that layout.
        return (ItemEditSortBinding)bind(bindingComponent, view, com.pelnemex.beecut.R.layout.item_edit_sort);
    }
}
