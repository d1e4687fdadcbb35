/*
 * Binds the music import screen's back-click handler to its music icon. setHandler records bit 0x2
 * and requests a rebind. On a handler change or a full refresh (0x4), executeBindings wraps the
 * handler in one reusable MusicImportClickListener and sets it as the icon's click listener; it
 * clears the listener when the handler is null.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.MusicImportActivity;

public class MusicImportBinding extends AbstractMusicImportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // rv_music and tv_tips are found by id into slots 2 and 3; the root (slot 0) and the music
        // icon (slot 1) are found by binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_music, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    private MusicImportClickListener mClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyBits = -1L;
    public MusicImportBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MusicImportBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mMusicIcon.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setHandler(@Nullable com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler handler) {
        this.mHandler = handler;
        // Locked because executeBindings takes and clears the bits under the same lock.
        synchronized(this) {
            mDirtyBits |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMusic(@Nullable com.pelnemex.beecut.model.SpacerModel music) {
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
                // Replaces any pending bits with 0x4, which the 0x6 mask in executeBindings also
                // covers.
                mDirtyBits = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together leaves a setHandler call made during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
        com.pelnemex.beecut.ui.activity.MusicImportActivity.BackClickHandler handler = mHandler;
        com.pelnemex.beecut.binding.MusicImportBinding.MusicImportClickListener handlerAndroidOnClickAddHandlerAndroidOnClickRemove = null;

        // 0x6 covers a handler change or a full refresh; the listener is created once and rebound
        // to each new handler.
        if ((dirtyFlags & 0x6L) != 0) {


                if(handler != null) {
                    // read (handler) != (null) ? (handler::onClick) : (null)
                    handlerAndroidOnClickAddHandlerAndroidOnClickRemove = ((handler) == (null)) ? (null) : ((this.mClickListener == null) ? (this.mClickListener = new MusicImportClickListener()) : this.mClickListener).bind(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mMusicIcon.setOnClickListener(handlerAndroidOnClickAddHandlerAndroidOnClickRemove);
        }
    }
    public static class MusicImportClickListener implements android.view.View.OnClickListener{
        private MusicImportActivity.BackClickHandler mHandler;
        public MusicImportClickListener bind(MusicImportActivity.BackClickHandler handler) {
            this.mHandler = handler;
            return ((handler == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            // Unlike the other listeners in this package, clicks go to the handler's onClick2,
            // which receives the clicked view.
            this.mHandler.onClick2(view); 
        }
    }
}
