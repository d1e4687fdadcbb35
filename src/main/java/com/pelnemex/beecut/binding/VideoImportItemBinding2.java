/*
 * Binds a video import list item so that a click on the thumbnail reaches the
 * VideoImportActivity.ClickHandler along with the item's material. Only the full-refresh pass
 * (0x4) touches a view, attaching a PositionClickListener to the thumbnail. setHandler and
 * setMaterial just store their values and set bits. onItemClick, the callback handed to that
 * listener, reads both fields when a click arrives, so it uses the latest handler and material.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public class VideoImportItemBinding2 extends AbstractVideoImportItemBinding implements com.pelnemex.beecut.click.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // iv_select and iv_ordinal are found by id into slots 2 and 3; the root (0) and thumbnail
        // (1) are found by binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.iv_ordinal, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyBits = -1L;
    public VideoImportItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoImportItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.pelnemex.beecut.ui.widget.RoundImageView) bindings[1]
        );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mThumbnail.setTag(null);
        setRootTag(root);
        // Built before invalidateAll() so the listener exists when the 0x4 pass attaches it. As a final field
        // it must be assigned in the constructor.
        mItemClickListener = new com.pelnemex.beecut.click.PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void setHandler(@Nullable VideoImportActivity.ClickHandler handler) {
        // Bits 0x1 (material) and 0x2 (handler) are recorded, but executeBindings acts only on
        // 0x4, so neither setter changes a view; the new value takes effect at the next click.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyBits |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMaterial(@Nullable MaterialInfoModel material) {
        this.mMaterial = material;
        synchronized(this) {
            mDirtyBits |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyBits = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
        // Only a full refresh attaches the listener; because the instance is fixed, later
        // refreshes just set the same one again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mThumbnail.setOnClickListener(mItemClickListener);
        }
    }
    @Override
    public final void onItemClick(int clickPos, android.view.View view) {
        com.pelnemex.wxeditsdk.model.MaterialInfoModel material = mMaterial;
        boolean mHandlerJavaLangObjectNull = false;
        com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler handler = mHandler;


        mHandlerJavaLangObjectNull = (handler) != (null);
        // A null handler makes the click do nothing; the material is passed as stored, null
        // included.
        if (mHandlerJavaLangObjectNull) {


            handler.onMaterialThumbClicked(view, material);
        }
    }
}
