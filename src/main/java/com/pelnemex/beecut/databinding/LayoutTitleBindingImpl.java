/*
 * Concrete title binding that locates the back image and title text by id and keeps presenter and
 * model values without binding either to a view. Its setters only store the value, so they set no
 * dirty bit and request no rebind. executeBindings only takes and clears the flags set by
 * invalidateAll.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids place the back image and the title in slots 1 and 2; slot 0 is the root
        // RelativeLayout, which gives the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x4 and requests the first pass, which clears it so
        // hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 are accepted and stored even though nothing reads them while binding; other
        // ids return false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.CounterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.HomeActivity.HomeClickHandler Presenter) {
        // Unlike the bottom-bar binding, no dirty bit or notifyPropertyChanged call follows, so
        // changing the presenter schedules no pass.
        this.mPresenter = Presenter;
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.CounterModel Model) {
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock is the whole pass, since this layout has no
        // bound expressions to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }
    // bit 0x1: presenter, bit 0x2: model, bit 0x4: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
