/*
 * Binds a Transform and a click callback to a layout of two icons, two text views and a
 * RecyclerView. It extends FilterTransferBinding2, which holds the views and both variables.
 * setItem() and setCallback() each set a dirty bit and request a rebind. executeBindings()
 * snapshots the mask and reads the item's angle to pick a selected or unselected drawable for each
 * icon. It also installs one shared listener on the icons and texts that forwards clicks to the
 * callback.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.Transform;
import com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment;

public class FilterTransferBinding3 extends FilterTransferBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by id at slot 5.
        sViewsWithIds.put(R.id.rv_effect_thum, 5);
    }

    /**
     * Created on the first pass with a non-null callback and reused afterward.
     */
    private FilterClickListener clickHandler;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit is set, and the first executeBindings() pass writes every view.
     */
    private long dirtyFlags = -1;

    public FilterTransferBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FilterTransferBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Slot 0, the root, stays in this class, while the other five
        // slots go to the superclass constructor.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // 0x4 is the full-refresh bit. It sits inside both the item mask 0x5 and the callback
            // mask 0x6, so the next pass rewrites the icon drawables and all four listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable Transform item) {
        this.item = item;
        synchronized (this) {
            // 0x1 marks the item as changed; property id 2 is sent for it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable FilterTransferFragment.TransferClickHandler callback) {
        this.callback = callback;
        synchronized (this) {
            // 0x2 marks the callback as changed; property id 1 is sent for it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed in one locked step, so bits set by a setter during the pass
        // trigger a new pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Transform item = this.item;
        FilterTransferFragment.TransferClickHandler callback = this.callback;

        boolean itemAngleNone = false;
        android.graphics.drawable.Drawable primaryIconAndroidDrawableBtnRadioSelected = null;
        boolean itemAngleRight = false;
        android.graphics.drawable.Drawable secondaryIconAndroidDrawableBtnRadioSelected = null;
        com.pelnemex.beecut.binding.FilterTransferBinding3.FilterClickListener callbackOnClickAndroidViewViewOnClickListener = null;
        // Stays 0 for a null item. 0 matches neither -1 nor -2, so both icons then show the
        // unselected drawable.
        int itemAngle = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.angle
                itemAngle = item.getAngle();
            }


            // read item.angle == -1
            itemAngleNone = (itemAngle) == (-1);
            // read item.angle == -2
            itemAngleRight = (itemAngle) == (-2);
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemAngleNone) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemAngleRight) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read item.angle == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
            primaryIconAndroidDrawableBtnRadioSelected = itemAngleNone
                    ? getDrawableFromResource(primaryIcon, R.drawable.btn_radio_selected)
                    : getDrawableFromResource(primaryIcon, R.drawable.btn_radio_unselect);
            // read item.angle == -2 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
            secondaryIconAndroidDrawableBtnRadioSelected = itemAngleRight
                    ? getDrawableFromResource(secondaryIcon, R.drawable.btn_radio_selected)
                    : getDrawableFromResource(secondaryIcon, R.drawable.btn_radio_unselect);
        }
        // 0x6 is the callback bit or full refresh. Example: after only setItem() the mask is 0x1,
        // and 0x1 & 0x6 = 0, so the listeners are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null callback keeps the listener null, so the four setOnClickListener calls
                // below remove click handling.
                if (callback != null) {
                    // read callback::onClick
                    callbackOnClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new FilterClickListener()) : clickHandler).setValue(callback));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views share one listener, and the callback receives whichever view was
            // clicked.
            this.primaryIcon.setOnClickListener(callbackOnClickAndroidViewViewOnClickListener);
            this.secondaryIcon.setOnClickListener(callbackOnClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(callbackOnClickAndroidViewViewOnClickListener);
            this.subtitleText.setOnClickListener(callbackOnClickAndroidViewViewOnClickListener);
        }
        // Applied under the same 0x5 mask as the angle read, so the icon images change only when
        // the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.primaryIcon, primaryIconAndroidDrawableBtnRadioSelected);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondaryIcon, secondaryIconAndroidDrawableBtnRadioSelected);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private FilterTransferFragment.TransferClickHandler value;
        public FilterClickListener setValue(FilterTransferFragment.TransferClickHandler value) {
            this.value = value;
            // Returns null for a null callback, so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

}
