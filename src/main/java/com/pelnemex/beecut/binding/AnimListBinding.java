/*
 * Binds the animation bottom-list layout. The constructor locates the root LinearLayout, a second
 * LinearLayout and a RecyclerView through a three-slot map, hands them to the abstract parent and
 * schedules a first bind. No data is bound, so executeBindings only clears the dirty flag that
 * invalidateAll set. hasPendingBindings reports whether that clear has happened yet.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;

public class AnimListBinding extends AbstractBottomListBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to binding slots. Slot 0 is the root, and the two ids here fill slots 1 and 2,
     * which the private constructor casts to LinearLayout and RecyclerView.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llistview_anim, 1);
        viewsWithIds.put(R.id.rl_anim, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public AnimListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private AnimListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.mFooterLayout.setTag(null);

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
