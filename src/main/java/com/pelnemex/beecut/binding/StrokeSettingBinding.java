/*
 * Binds a stroke settings panel holding a SeekBar and a colour picker inside a root LinearLayout.
 * The layout has no binding expressions, so executeBindings only clears the dirty flag.
 * invalidateAll sets that flag and requests a rebind, and hasPendingBindings reports true until
 * the rebind runs. The seek bar and picker are found by id and passed to the base class.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pelnemex.beecut.R;
import com.veuisdk.ui.ColorDragScrollView;

public class StrokeSettingBinding extends ColorAdjustBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 is the only flag in use, set by invalidateAll.
     */
    private long dirtyFlags;

    public StrokeSettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the seek bar at 1, the picker at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; resetting the flag is what turns hasPendingBindings false.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        super.requestRebind();
    }

    private StrokeSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SeekBar) bindings[1], (ColorDragScrollView) bindings[2], (LinearLayout) bindings[0]);
        // invalidateAll below replaces this with 1.
        this.dirtyFlags = -1L;
        // Only the root carries a binding tag; the other two views are mapped by id.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sbStrokeWdith, 1);
        viewsWithIds.put(R.id.scrollStrokePicker, 2);
    }
}
