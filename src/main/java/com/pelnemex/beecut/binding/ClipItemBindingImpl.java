/*
 * Binds one clip row to a MediaItemModel. setClipModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears these bits under the lock; if either one is set (mask 0x3), it
 * reads every model field once and rewrites all the bound views. Values are derived into locals
 * first and then applied together, so even a null model produces a full set of defaults.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;

public class ClipItemBindingImpl extends ClipItemBinding  {

    /**
     * No included layouts. Only the delete image is located by id, and it goes into slot 5 of the
     * 6-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Shows the model name. It is hidden when the duration is exactly 1.
     */
    @NonNull
    private final TextView mboundView2;

    public ClipItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots from the root view for the private constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClipItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 1, 3 and 4 become deleteButton, thumbView, addedIcon and durationText. The
        // delete image was found by id, so its tag is not cleared below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.thumbView.setTag(null);
        this.addedIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own satisfies mask 0x3, so every view rebinds.
                mDirtyFlags = 0x2L;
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
    public void setClipModel(@Nullable com.pelnemex.beecut.model.MediaItemModel ClipModel) {
        this.mClipModel = ClipModel;
        synchronized(this) {
            // 0x1 is the model bit. executeBindings checks it together with 0x2 through mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps the bit from a concurrent setClipModel for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.model.MediaItemModel clipModel = mClipModel;
        java.lang.String clipModelName = null;
        boolean clipModelLock = false;
        int clipModelLockViewInvisibleViewVisible = 0;
        int clipModelTrackIndex = 0;
        android.graphics.drawable.Drawable clipModelVisibleJavaLangObjectNullDrawableShapeFgThum3 = null;
        int clipModelDurationIs1ViewInvisibleViewVisible = 0;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableImgTransNoneMboundView3AndroidDrawableImgTransAdded = null;
        java.lang.String clipModelTrackIndexJavaLangString = null;
        int clipModelStartTime = 0;
        boolean clipModelStartTimeEq0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxClipModelVisible = false;
        int clipModelDuration = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model gives the defaults name null, lock false, visible false, startTime
                // 0, trackIndex 0 and duration 0. Traced below, that means no thumbnail
                // background, a visible img_trans_none icon, an empty but visible name and the
                // text "0".
                if (clipModel != null) {
                    // read clipModel.name
                    clipModelName = clipModel.getName();
                    // read clipModel.startTime
                    clipModelStartTime = clipModel.getStartTime();
                    // read clipModel.lock
                    clipModelLock = clipModel.isLock();
                    // read clipModel.trackIndex
                    clipModelTrackIndex = clipModel.getTrackIndex();
                    // read clipModel.visible
                    androidxDatabindingViewDataBindingSafeUnboxClipModelVisible = clipModel.isVisible();
                    // read clipModel.duration
                    clipModelDuration = clipModel.getDuration();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(clipModelLock) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxClipModelVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read clipModel.lock ? View.INVISIBLE : View.VISIBLE
                clipModelLockViewInvisibleViewVisible = ((clipModelLock) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read String.valueOf(clipModel.trackIndex)
                clipModelTrackIndexJavaLangString = java.lang.String.valueOf(clipModelTrackIndex);
                // read clipModel.visible ? @drawable/shape_fg_thum3 : null
                clipModelVisibleJavaLangObjectNullDrawableShapeFgThum3 = ((androidxDatabindingViewDataBindingSafeUnboxClipModelVisible) ? (getDrawableFromResource(thumbView, R.drawable.shape_fg_thum3)) : (null));
                // read clipModel.startTime==0
                clipModelStartTimeEq0 = clipModelStartTime == 0;

            if((dirtyFlags & 0x3L) != 0) {
                if(clipModelStartTimeEq0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(clipModelDuration == 1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read clipModel.startTime==0 ? @drawable/img_trans_none : @drawable/img_trans_added
                mboundView3AndroidDrawableImgTransNoneMboundView3AndroidDrawableImgTransAdded = ((clipModelStartTimeEq0) ? (getDrawableFromResource(addedIcon, R.drawable.img_trans_none)) : (getDrawableFromResource(addedIcon, R.drawable.img_trans_added)));
                // read clipModel.duration==1 ? View.INVISIBLE : View.VISIBLE
                clipModelDurationIs1ViewInvisibleViewVisible = ((clipModelDuration == 1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Whenever the model bit or the full-invalidation bit is set, every view is rewritten
            // in this one block.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbView, clipModelVisibleJavaLangObjectNullDrawableShapeFgThum3);
            // loadImage receives the whole model, even when it is null, after the background has
            // been set.
            com.pelnemex.beecut.util.ViewBindings.loadImage(this.thumbView, clipModel);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addedIcon, mboundView3AndroidDrawableImgTransNoneMboundView3AndroidDrawableImgTransAdded);
            this.addedIcon.setVisibility(clipModelLockViewInvisibleViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, clipModelName);
            this.mboundView2.setVisibility(clipModelDurationIs1ViewInvisibleViewVisible);
            // durationText gets the track index string computed above, not the duration.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, clipModelTrackIndexJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
