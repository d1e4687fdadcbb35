/*
 * Binds a picture-duration panel to a Keyframe and an apply-all click handler. Each setter stores
 * its value, sets a dirty bit and schedules a rebind. executeBindings then takes and clears the
 * bits under the lock and refreshes only the views those bits affect. The model drives the radio
 * drawable on iconView and the seconds text on unitText. The handler is wrapped in one reused
 * PicDurationClickListener that three views share.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.timeline.Keyframe;
import com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment;

public class PicDurationBinding extends PicDurationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are not listed here, so mapBindings finds them by their binding tags; the
        // constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.ll_adjust_duration, 4);
        sViewsWithIds.put(R.id.sb_pic_duration, 5);
        sViewsWithIds.put(R.id.ebb_duration, 6);
    }

    /**
     * Cached wrapper, reused across rebinds so that a change of handler does not create a new
     * listener object.
     */
    private PicDurationClickListener clickListener;
    /**
     * The -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public PicDurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private PicDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.SeekBar) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
    public void setPicModel(@Nullable Keyframe picModel) {
        // The field is written before the dirty bit, so the scheduled executeBindings reads the
        // new model.
        this.picModel = picModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable PicDurationFragment.ApplyAllClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a setter called while views update sets a
        // fresh bit and gets another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelFrame = 0;
        Keyframe model = this.picModel;
        float modelScale = 0;
        boolean modelFrameEqualNegative1 = false;
        java.lang.String modelScaleFloat0ToString = null;
        PicDurationFragment.ApplyAllClickHandler listener = this.listener;
        android.graphics.drawable.Drawable androidButtonModelFrameEqualNegative1 = null;
        PicDurationClickListener androidDatabindingCollectionsDynamicListTRegisteredListeners = null;

        // 0x1: model changed, 0x2: listener changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model, frame and scale stay 0, which gives the unselected drawable and
            // the text "0.0s"; e.g. frame -1 and scale 1.5 give btn_radio_selected and "1.5s".
            if (model != null) {
                // read model.frame
                modelFrame = model.getFrame();
                // read model.scale
                modelScale = model.getScale();
            }

            // read model.frame == -1
            modelFrameEqualNegative1 = (modelFrame) == (-1);
            // read String.valueOf(model.scale)
            modelScaleFloat0ToString = String.valueOf(modelScale);
            // Bits 0x8 and 0x10 only mark which drawable branch was chosen, and they stay in the
            // local copy.
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelFrameEqualNegative1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read model.frame == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
            androidButtonModelFrameEqualNegative1 = ViewDataBinding.getDrawableFromResource(iconView,
                    (modelFrameEqualNegative1) ? R.drawable.btn_radio_selected : R.drawable.btn_radio_unselect);
            // read String.valueOf(model.scale) + "s"
            modelScaleFloat0ToString = (modelScaleFloat0ToString) + ("s");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null handler yields a null click listener, which removes clicks from all three
            // views below.
            if (listener == null) {
                androidDatabindingCollectionsDynamicListTRegisteredListeners = null;
            } else {
                // Otherwise the cached wrapper is created once and then retargeted; setListener
                // returns the wrapper itself here because listener is non-null.
                androidDatabindingCollectionsDynamicListTRegisteredListeners = clickListener;
                if (androidDatabindingCollectionsDynamicListTRegisteredListeners == null) {
                    androidDatabindingCollectionsDynamicListTRegisteredListeners = new PicDurationClickListener();
                    clickListener = androidDatabindingCollectionsDynamicListTRegisteredListeners;
                }
                androidDatabindingCollectionsDynamicListTRegisteredListeners = androidDatabindingCollectionsDynamicListTRegisteredListeners.setListener(listener);
            }
        }
        // On a listener change or a full rebind, iconView, the root and durationText are all wired
        // to the same wrapper.
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconView.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.rootLayout.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
            this.durationText.setOnClickListener(androidDatabindingCollectionsDynamicListTRegisteredListeners);
        }
        // On a model change or a full rebind, the drawable and the unitText text computed above
        // are applied.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, androidButtonModelFrameEqualNegative1);
            TextViewBindingAdapter.setText(this.unitText, modelScaleFloat0ToString);
        }
    }

    /**
     * Forwards each click, with the clicked view, to the apply-all handler.
     */
    public static class PicDurationClickListener implements android.view.View.OnClickListener {
        private PicDurationFragment.ApplyAllClickHandler listener;

        public PicDurationClickListener setListener(PicDurationFragment.ApplyAllClickHandler listener) {
            this.listener = listener;
            // Returns null for a null handler, so executeBindings gives views no wrapper whose
            // handler is null.
            return this.listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
