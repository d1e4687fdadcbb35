/*
 * Binds a LayerState and a click handler onto the music volume panel. The seek bar and value text
 * show the layer's index as a percentage, and the two labels get top drawables chosen by the
 * layer's visible and locked flags, plus a shared click listener. setItem sets bit 1, setListener
 * bit 2 and invalidateAll bit 4. executeBindings snapshots and clears these bits, recomputes
 * item-derived values under mask 5 and wires listeners under mask 6. One VolumeClickListener
 * instance is cached and reused across passes; only its handler is swapped.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.fragment.edit.MusicVolumeFragment;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.ui.widget.TextViewPlus;
import com.pelnemex.beecut.ui.widget.TrackBGHScrollView;

public class MusicVolumeBinding extends MusicVolumeBaseBinding{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 5 to 11 are found by id, slots 1 to 4 are the tagged views, and slot 0 is the root,
     * giving the twelve slots passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tsv_music, 5);
        viewsWithIds.put(R.id.v_left, 6);
        viewsWithIds.put(R.id.tv_music, 7);
        viewsWithIds.put(R.id.v_right, 8);
        viewsWithIds.put(R.id.rl_volume, 9);
        viewsWithIds.put(R.id.iv_volume, 10);
        viewsWithIds.put(R.id.ebb_filter, 11);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    /**
     * Cached adapter that forwards label clicks to the current FadeClickHandler. It is created on
     * the first pass that has a non-null handler.
     */
    private VolumeClickListener mVolumeListenerOnClickAndroidViewViewOnClickListener;

    public MusicVolumeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private MusicVolumeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditBottomBar) bindings[11]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (SeekBar) bindings[2]
            , (TrackBGHScrollView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextViewPlus) bindings[3]
            , (TextViewPlus) bindings[4]
            , (View) bindings[6]
            , (View) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.volumeSeekBar.setTag(null);
        this.valueText.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.model.timeline.LayerState item = this.item;
        MusicVolumeFragment.FadeClickHandler volumeListener = this.volumeListener;
        boolean itemVisible = false;
        VolumeClickListener clickListener = null;
        // Mask 5 is the item bit plus the full-invalidation bit.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        int itemIndex;
        Drawable leftDrawable;
        Drawable rightDrawable;
        String percentText;

        if (itemDirtyFlags != 0) {
            boolean itemLocked;
            // A null item yields index 0 with both flags false. The seek bar then goes to 0, the
            // text reads 0%, and both labels get btn_switch_open.
            if (item != null) {
                itemVisible = item.isVisible();
                itemIndex = item.getIndex();
                itemLocked = item.isLocked();
            } else {
                itemLocked = false;
                itemIndex = 0;
            }
            // record which branch of each conditional was taken
            if (itemDirtyFlags != 0) {
                // Records in the local copy which drawable branch each flag took: 0x40 or 0x20 for
                // visible, and 0x10 or 0x8 for locked.
                dirtyFlags |= itemVisible ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= itemLocked ? 0x10L : 0x8L;
            }
            // A visible layer puts btn_switch_close on the left label, and a hidden one puts
            // btn_switch_open there. The right label follows the locked flag the same way.
            leftDrawable = itemVisible ? ViewDataBinding.getDrawableFromResource(leftLabel, R.drawable.btn_switch_close)
                    : ViewDataBinding.getDrawableFromResource(leftLabel, R.drawable.btn_switch_open);
            String indexText = String.valueOf(itemIndex);
            rightDrawable = itemLocked ? ViewDataBinding.getDrawableFromResource(rightLabel, R.drawable.btn_switch_close)
                    : ViewDataBinding.getDrawableFromResource(rightLabel, R.drawable.btn_switch_open);
            // For an index of 75, the text becomes 75%.
            percentText = indexText + "%";
        } else {
            rightDrawable = null;
            percentText = null;
            leftDrawable = null;
            itemIndex = 0;
        }

        // Mask 6 is the listener bit plus the full-invalidation bit. A null handler leaves
        // clickListener null, which clears both labels' click listeners.
        long listenerDirtyFlags = dirtyFlags & 0x6L;
        if (listenerDirtyFlags != 0 && volumeListener != null) {
            VolumeClickListener listener = mVolumeListenerOnClickAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new VolumeClickListener();
                mVolumeListenerOnClickAndroidViewViewOnClickListener = listener;
            }
            // setValue returns the adapter itself when the handler is non-null, so the same
            // instance is reused across passes.
            clickListener = listener.setValue(volumeListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.volumeSeekBar, itemIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, percentText);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.leftLabel, leftDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.rightLabel, rightDrawable);
        }
        if (listenerDirtyFlags != 0) {
            this.leftLabel.setOnClickListener(clickListener);
            this.rightLabel.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 lies in both masks 5 and 6, so a full invalidation refreshes every view
                // and both listeners.
                mDirtyFlags = 4;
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
    public void setItem(@Nullable com.pelnemex.beecut.model.timeline.LayerState item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable MusicVolumeFragment.FadeClickHandler volumeListener) {
        this.volumeListener = volumeListener;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Adapter that lets the binding keep one OnClickListener while the FadeClickHandler behind it
     * changes.
     */
    public static class VolumeClickListener implements android.view.View.OnClickListener{
        private MusicVolumeFragment.FadeClickHandler value;
        public VolumeClickListener setValue(MusicVolumeFragment.FadeClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets callers clear click listeners by passing the
            // result directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
