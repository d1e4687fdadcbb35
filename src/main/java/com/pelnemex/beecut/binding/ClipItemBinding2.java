/*
 * Binds an EditApplyItem to a three-view row: a LinearLayout root, a thumbnail ImageView and a
 * label TextView. They sit in slots 0 to 2, since no ids or includes are mapped. setClipItem() and
 * invalidateAll() set bits in a dirty mask and request a rebind. executeBindings() snapshots and
 * clears the mask, then writes the icon, a selection background and the name together.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditApplyItem;

public class ClipItemBinding2 extends ClipItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final TextView label;
    private long dirtyFlags = -1;

    public ClipItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClipItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0: no observable fields are tracked, so only setClipItem() or
        // invalidateAll() trigger updates.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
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
            // 0x2 is the full-refresh bit, inside the 0x3 mask used by executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setClipItem(@Nullable EditApplyItem clipItem) {
        this.clipItem = clipItem;
        synchronized (this) {
            // 0x1 marks the item as changed; property id 2 is sent for it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable thumbnailAndroidDrawableShapeFgThum3 = null;
        boolean clipItemSelected = false;
        android.graphics.drawable.Drawable clipItemIcon = null;
        java.lang.String clipItemName = null;
        EditApplyItem clipItem = this.clipItem;

        // 0x3 covers the item bit 0x1 and the full-refresh bit 0x2. Either one rewrites all three
        // view properties together.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null item leaves the defaults, so the thumbnail image, its background and
                    // the label text are all set to null.
                    if (clipItem != null) {
                        // read clipItem.isSelected()
                        clipItemSelected = clipItem.isSelected();
                        // read clipItem.getName()
                        clipItemName = clipItem.getName();
                        // read clipItem.getIcon()
                        clipItemIcon = clipItem.getIcon();
                    }
            if ((dirtyFlags & 0x3L) != 0) {
                if (clipItemSelected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read clipItem.isSelected() ? @drawable/shape_fg_thum3 : null
            thumbnailAndroidDrawableShapeFgThum3 = clipItemSelected ? getDrawableFromResource(thumbnail, R.drawable.shape_fg_thum3) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, clipItemIcon);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, thumbnailAndroidDrawableShapeFgThum3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, clipItemName);
        }
    }
}
