/*
 * Binds the colour picker layout, which has no data variables. The constructor maps the root and
 * the scroll view into two slots, passes them to the parent and schedules a first bind.
 * executeBindings only clears the dirty flag, so hasPendingBindings is true from construction
 * until that first pass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;
import com.veuisdk.ui.ColorDragScrollView;

public class ColorPickerBinding extends ColorPickerBaseBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the scroll view is looked up by id, into slot 1; slot 0 is the root layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollColorPicker, 1);
    }

    private long mDirtyFlags = -1L;

    public ColorPickerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private ColorPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ColorDragScrollView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tag that mapBindings used to find the root, which leaves the tag free
        // for other use.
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
