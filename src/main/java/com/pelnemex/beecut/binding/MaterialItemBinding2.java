/*
 * Binds one material item. It shows the material's duration as text on the title view and routes
 * thumbnail clicks to the current ClickHandler. Each setter stores its value, sets its dirty bit
 * and requests a rebind; executeBindings then snapshots and clears the bits and updates only the
 * views those bits affect. Bit 1 marks the material, bit 2 the handler and bit 4 a full
 * invalidation. Mask 5 therefore drives the duration text, and mask 4 drives the one-time click
 * listener.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.click.PositionClickListener;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.widget.RoundImageView;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public class MaterialItemBinding2 extends AbstractMaterialItemBinding implements PositionClickListener.ItemClickCallback{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_select, 3);
        viewsWithIds.put(R.id.iv_ordinal, 4);
    }
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final TextView titleText;

    private long mDirtyFlags = -1L;

    /**
     * Shared click listener, created once in the constructor with this binding as its callback and
     * id 1.
     */
    private final android.view.View.OnClickListener clickListener;

    public MaterialItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MaterialItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (RoundImageView) bindings[1]
            );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.mThumbnail.setTag(null);

        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits under the lock. A setter that runs during this pass then
        // sets a fresh bit and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialInfoModel material = mMaterial;
        long microDuration = 0;


        // Mask 5 is the material bit plus the full-invalidation bit; a null material leaves the
        // duration at 0.
        if ((dirtyFlags & 5) != 0) {

                    if (material != null) {
                        // read material.duration
                        microDuration = material.getDuration();
                    }
        }
        if ((dirtyFlags & 5) != 0) {

            com.pelnemex.beecut.util.ViewBindings.setDurationText(this.titleText, microDuration);
        }
        // Only a full invalidation reattaches the listener. Bit 2 from setHandler is in neither
        // mask here, because onItemClick reads mHandler at the moment of the click.
        if ((dirtyFlags & 4) != 0) {

            this.mThumbnail.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but bit 4 lies under both masks in executeBindings,
                // so every view is refreshed anyway.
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
    public void setMaterial(@Nullable MaterialInfoModel material) {
        this.mMaterial = material;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable VideoImportActivity.ClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Reads the current material and handler when the click arrives. A null handler drops the
     * click, while a null material is passed on unchanged.
     */
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // material
        MaterialInfoModel material = mMaterial;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        VideoImportActivity.ClickHandler handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onMaterialThumbClicked(callbackArg_0, material);
        }
    }
}
