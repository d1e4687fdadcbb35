/*
 * Declares the binding for the fragment_edit_sort layout. It holds the ivOrderCancel image, the
 * rvMaterialsOrder list and the tvOrderSure text view as public fields, plus a bindable
 * SortClickHandler presenter and MaterialSortModel model whose setters subclasses supply. The
 * static inflate and bind methods create or attach an instance for R.layout.fragment_edit_sort
 * through DataBindingUtil, using the default DataBindingComponent when the caller passes none.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.MaterialSortModel;
import com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment;

public abstract class FragmentEditSortBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivOrderCancel;
    @NonNull
    public final RecyclerView rvMaterialsOrder;
    @NonNull
    public final TextView tvOrderSure;
    // variables
    @Bindable
    protected MaterialSortFragment.SortClickHandler mPresenter;
    @Bindable
    protected MaterialSortModel mModel;

    /**
     * localFieldCount goes to ViewDataBinding; the three views arrive already found in the
     * inflated root and are stored as they are.
     */
    protected FragmentEditSortBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivOrderCancel
        , RecyclerView rvMaterialsOrder
        , TextView tvOrderSure
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivOrderCancel = ivOrderCancel;
        this.rvMaterialsOrder = rvMaterialsOrder;
        this.tvOrderSure = tvOrderSure;
    }
    /**
     * FragmentEditSortBindingImpl stores the handler, sets its dirty bit and schedules a rebind
     * that wires the handler's onClick to the views.
     */
    public abstract void setPresenter(@Nullable MaterialSortFragment.SortClickHandler Presenter);

    @Nullable
    public MaterialSortFragment.SortClickHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setModel(@Nullable MaterialSortModel Model);

    @Nullable
    public MaterialSortModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentEditSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentEditSortBinding>inflate(inflater, R.layout.fragment_edit_sort, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEditSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEditSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return android.databinding.DataBindingUtil.<FragmentEditSortBinding>inflate(inflater, R.layout.fragment_edit_sort, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from fragment_edit_sort and casts the result to this type.
     */
    public static FragmentEditSortBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEditSortBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentEditSortBinding)bind(bindingComponent, view, R.layout.fragment_edit_sort);
    }
}
