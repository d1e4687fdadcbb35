/*
 * Binds the filter fragment layout, which holds a root RelativeLayout, an EditBottomBar and an
 * included apply layout with its own binding. The presenter and model are not applied to views
 * here; they are forwarded to the included binding. Each setter sets a dirty bit and requests a
 * rebind. executeBindings later takes a copy of the bits and clears them under the lock, sends
 * only the changed values to the included binding, and then runs that binding's pending work at
 * once. invalidateAll and hasPendingBindings also reach into the included binding, so the two
 * layouts are reset and checked together.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;

public class FragmentFilterBindingImpl extends FragmentFilterBinding  {

    /**
     * Declares one included layout for the view in slot 0 (the root), stored in slot 1 of the
     * bindings array and inflated from layout_edit_apply. The size of 3 matches the slot count
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_edit_apply"},
            new int[] {1},
            new int[] {R.layout.layout_edit_apply});
        // ebb_filter has an id but no bound expression, and it is mapped to slot 2, which the
        // private constructor casts to EditBottomBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ebb_filter, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentFilterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a three-slot array: 0 is the root
        // layout, 1 is the included binding and 2 is the bottom bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed slot 0 for the included binding, which is
        // the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[2]
            , (com.pelnemex.beecut.databinding.LayoutEditApplyBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find the root layout, then setRootTag attaches this
        // binding to the root so it can be looked up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings pushes both variables
        // even when they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x8, the invalidate-all bit. Both masks in
                // executeBindings (0xc and 0xa) contain 0x8, so a full invalidation re-sends the
                // model and the presenter.
                mDirtyFlags = 0x8L;
        }
        layoutEditApply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings is
        // what drives it.
        if (layoutEditApply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the presenter and model ids, the same ones passed to
        // notifyPropertyChanged below. Any other id returns false, which tells the caller the
        // variable was not taken.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.edit.FilterTransferModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter. The old value is not compared, so setting the same
            // presenter again still schedules a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.edit.FilterTransferModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding so it observes with the same
        // owner as this binding.
        layoutEditApply.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEditApply((com.pelnemex.beecut.databinding.LayoutEditApplyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, which makes the base class request a rebind. Any
     * other field id is ignored.
     */
    private boolean onChangeLayoutEditApply(com.pelnemex.beecut.databinding.LayoutEditApplyBinding LayoutEditApply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the clear happen under one lock, so a setter called while binding runs sets
        // fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler presenter = mPresenter;
        com.pelnemex.beecut.model.edit.FilterTransferModel model = mModel;

        // Mask 0xc is the model bit or the invalidate-all bit. For example, after only
        // setPresenter the flags are 0x2: 0x2 & 0xc is 0, so the model is skipped, while 0x2 & 0xa
        // is 0x2, so the presenter is sent.
        if ((dirtyFlags & 0xcL) != 0) {
            layoutEditApply.setModel(model);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            layoutEditApply.setPresenter(presenter);
        }
        // Makes the included binding apply its changes in this same pass rather than waiting for
        // its own scheduled rebind.
        executeBindingsOn(layoutEditApply);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEditApply
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
