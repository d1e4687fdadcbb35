/*
 * Declares the binding for the fragment_filter layout. It holds an EditBottomBar field, the
 * binding of an included apply layout, and a bindable TransferClickHandler presenter and
 * FilterTransferModel model whose setters subclasses provide. The static inflate and bind methods
 * create or attach an instance for R.layout.fragment_filter through DataBindingUtil, using the
 * default DataBindingComponent when none is given.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.FilterTransferModel;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;

public abstract class FragmentFilterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditBottomBar ebbFilter;
    // variables
    @Bindable
    protected FilterTransferFragment.TransferClickHandler mPresenter;
    @Bindable
    protected FilterTransferModel mModel;
    /**
     * Binding of the included layout, so its views are reached through this field rather than as
     * direct fields of this class.
     */
    @NonNull
    public final LayoutEditApplyBinding layoutEditApply;

    protected FragmentFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditBottomBar ebbFilter
        , LayoutEditApplyBinding layoutEditApply
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ebbFilter = ebbFilter;
        this.layoutEditApply = layoutEditApply;
        // Registers the included binding as contained in this one; it runs after the assignment so
        // the included binding, not null, is passed.
        setContainedBinding(this.layoutEditApply);
    }
    /**
     * Subclasses store the handler; getPresenter returns whatever was last set, or null.
     */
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
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFilterBinding>inflate(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places getRoot() itself.
        return android.databinding.DataBindingUtil.<FragmentFilterBinding>inflate(inflater, R.layout.fragment_filter, null, false, bindingComponent);
    }
    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to a view already inflated from fragment_filter; the cast assumes the view came
     * from that layout.
     */
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentFilterBinding)bind(bindingComponent, view, R.layout.fragment_filter);
    }
}
