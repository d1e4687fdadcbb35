/*
 * Declares the view handles, the bindable click handler and the model for the layout_edit_apply
 * layout, and leaves setPresenter and setModel to a subclass. The static inflate and bind methods
 * pass the layout_edit_apply id to the data binding library. When no component is given they use
 * the library's default component, and they cast the result to this type.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.model.edit.FilterTransferModel;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;

public abstract class LayoutEditApplyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivApplyAll;
    @NonNull
    public final ImageView ivApplyAllRandom;
    @NonNull
    public final RecyclerView rvEffectThum;
    @NonNull
    public final TextView tvApplyAll;
    @NonNull
    public final TextView tvApplyAllRandom;
    /**
     * A click handler shared by the two apply options; the subclass attaches it to both images and
     * both labels.
     */
    @Bindable
    protected FilterTransferFragment.TransferClickHandler mPresenter;
    /**
     * Its applyModel value decides which of the two apply options is drawn as chosen.
     */
    @Bindable
    protected FilterTransferModel mModel;
    /**
     * The views are taken once from the mapped binding array and kept in final fields.
     */
    protected LayoutEditApplyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivApplyAll
        , ImageView ivApplyAllRandom, RecyclerView rvEffectThum, TextView tvApplyAll
        , TextView tvApplyAllRandom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivApplyAll = ivApplyAll;
        this.ivApplyAllRandom = ivApplyAllRandom;
        this.rvEffectThum = rvEffectThum;
        this.tvApplyAll = tvApplyAll;
        this.tvApplyAllRandom = tvApplyAllRandom;
    }
    public abstract void setPresenter(@Nullable FilterTransferFragment.TransferClickHandler Presenter);
    @Nullable
    public FilterTransferFragment.TransferClickHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable FilterTransferModel Model);
    @Nullable
    public FilterTransferModel getModel() {
        return mModel;
    }

    @NonNull
    public static LayoutEditApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEditApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutEditApplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelnemex.beecut.R.layout.layout_edit_apply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutEditApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEditApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, which leaves attachment to the caller.
        return (LayoutEditApplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelnemex.beecut.R.layout.layout_edit_apply, null, false, bindingComponent);
    }
    public static LayoutEditApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree that was already inflated from layout_edit_apply instead of inflating a
     * new one.
     */
    public static LayoutEditApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutEditApplyBinding)bind(bindingComponent, view, com.pelnemex.beecut.R.layout.layout_edit_apply);
    }

}
