/*
 * Concrete subtitle-edit binding. mapBindings() resolves four slots, the container at slot 0 and
 * three views by id at slots 1 to 3, and passes them to SubtitleEditBaseBinding. A one-bit dirty
 * mask drives hasPendingBindings().
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

/**
 * Binds no variables. Only the container's tag is cleared, and executeBindings() does nothing but reset the
 * flags.
 */
public class SubtitleEditBinding extends SubtitleEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids ivClear, subtitle_et and subtitle_save map to slots 1, 2 and 3, matching the
        // casts to ImageView, EditText and TextView in the private constructor.
        sViewsWithIds.put(R.id.ivClear, 1);
        sViewsWithIds.put(R.id.subtitle_et, 2);
        sViewsWithIds.put(R.id.subtitle_save, 3);
    }

    private long dirtyFlags = -1;

    public SubtitleEditBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubtitleEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, since nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        // setRootTag() ties the root view to this binding after the container's tag is cleared.
        setRootTag(root);
        invalidateAll();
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
            // 0x1 is the only flag. After a full refresh, hasPendingBindings() reports pending until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the same lock that invalidateAll() uses keeps a concurrent refresh
            // request from being half-applied.
            this.dirtyFlags = 0;
        }
    }
}
