/*
 * Binds a font list container layout that has no variables: it maps three views, two of them found
 * by id, and passes them to ListContainerBinding. executeBindings only clears the dirty flags, so
 * a rebind changes no view.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;

public class FontListBinding extends ListContainerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the array mapBindings fills; the constructor casts slots 1 and
        // 2 for these two ids.
        sViewsWithIds.put(R.id.llistview_ttf, 1);
        sViewsWithIds.put(R.id.rl_ttf, 2);
    }

    private long dirtyFlags = -1L;

    public FontListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The only flag in use; it keeps hasPendingBindings true until the next
                    // executeBindings clears it.
                    this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FontListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Slot 0 is the root container and is the only mapped view whose tag is cleared here.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
