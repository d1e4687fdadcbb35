/*
 * Binds a layout whose root RelativeLayout is its only view. One slot is mapped, the root is kept
 * in a private field, and a first bind is scheduled. With nothing bound, executeBindings just
 * resets the dirty flag that invalidateAll leaves set.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class EmptyLayoutBinding extends BaseBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        // No view is looked up by id, so the only mapped slot is the root at index 0.
        viewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Set to -1 so every bit counts as dirty until invalidateAll narrows it to 1 and a binding
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    public EmptyLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private EmptyLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
}
