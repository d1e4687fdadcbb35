/*
 * Binds a font list item: mapBindings locates five views, with the root RelativeLayout in slot 0
 * kept here and slots 1 to 4 handed to UploadProgressBinding in the order image, progress view,
 * state image, text. It has no variables, so invalidateAll sets one dirty bit and schedules a
 * rebind, and executeBindings only clears it.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;

public class FontItemBinding extends UploadProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor; e.g.
        // ttf_pbar in slot 4 is read as the circular progress view.
        sViewsWithIds.put(R.id.ttf_tv, 1);
        sViewsWithIds.put(R.id.ttf_img, 2);
        sViewsWithIds.put(R.id.ttf_state, 3);
        sViewsWithIds.put(R.id.ttf_pbar, 4);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public FontItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private FontItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (com.veuisdk.ui.CircleProgressBarView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag then attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
