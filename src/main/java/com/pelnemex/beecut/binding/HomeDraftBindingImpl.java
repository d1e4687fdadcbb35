/*
 * Binds the draft section. An active FlagModel shows the thumbnail and its text and hides the
 * list, while an inactive or null model does the reverse. setDraftModel sets bit 0x1,
 * setDraftHandler 0x2 and invalidateAll 0x4. executeBindings clears the flags under the lock, then
 * runs the model work on mask 0x5 and the handler work on mask 0x6. Clicks reach the handler only
 * through thumbView.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.ui.fragment.HomeDraftFragment;

public class HomeDraftBindingImpl extends HomeDraftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are registered, so mapBindings fills all 4 slots without an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Reused listener. It is created on the first non-null handler and retargeted afterwards.
     */
    private DraftClickListener mDraftHandlerOnClickAndroidViewViewOnClickListener;

    public HomeDraftBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeDraftBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 become thumbView and draftList. Slots 0 and 2 are kept as fields of this
        // class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.thumbView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.draftList.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass applies both visibility and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own satisfies both mask 0x5 and mask 0x6.
                mDirtyFlags = 0x4L;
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
    public void setDraftModel(@Nullable com.pelnemex.beecut.model.FlagModel DraftModel) {
        this.mDraftModel = DraftModel;
        synchronized(this) {
            // Model bit, tested through mask 0x5. Observers are then notified with id 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDraftHandler(@Nullable com.pelnemex.beecut.ui.fragment.HomeDraftFragment.DraftClickHandler DraftHandler) {
        this.mDraftHandler = DraftHandler;
        synchronized(this) {
            // Handler bit, tested through mask 0x6. Observers are then notified with id 1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by concurrent setters for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxDraftModelIsActive = false;
        com.pelnemex.beecut.model.FlagModel DraftModel = mDraftModel;
        int draftModelVisibilityGone = 0;
        int draftModelVisibilityVisible = 0;
        com.pelnemex.beecut.ui.fragment.HomeDraftFragment.DraftClickHandler DraftHandler = mDraftHandler;
        android.view.View.OnClickListener draftHandlerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model counts as inactive.
                if (DraftModel != null) {
                    // read DraftModel.isActive
                    androidxDatabindingViewDataBindingSafeUnboxDraftModelIsActive = DraftModel.isActive();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDraftModelIsActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // Holds VISIBLE for an active model and GONE otherwise. It is applied to the
                // thumbnail and its text.
                draftModelVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxDraftModelIsActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Holds the opposite value for the list, so exactly one of the list and the
                // thumbnail area is shown. GONE also frees the hidden part's space.
                draftModelVisibilityVisible = ((androidxDatabindingViewDataBindingSafeUnboxDraftModelIsActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null handler leaves the listener null, and thumbView then loses its click
                // handling.
                if (DraftHandler != null) {
                    // read DraftHandler::onClick
                    draftHandlerOnClickAndroidViewViewOnClickListener = (((mDraftHandlerOnClickAndroidViewViewOnClickListener == null) ? (mDraftHandlerOnClickAndroidViewViewOnClickListener = new DraftClickListener()) : mDraftHandlerOnClickAndroidViewViewOnClickListener).setValue(DraftHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.thumbView.setOnClickListener(draftHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: isActive true shows thumbView and mboundView2 and removes draftList. False,
            // or a null model, does the reverse.
            this.thumbView.setVisibility(draftModelVisibilityGone);
            this.mboundView2.setVisibility(draftModelVisibilityGone);
            this.draftList.setVisibility(draftModelVisibilityVisible);
        }
    }
    // Listener Stub Implementations
    public static class DraftClickListener implements android.view.View.OnClickListener{
        private HomeDraftFragment.DraftClickHandler value;
        public DraftClickListener setValue(HomeDraftFragment.DraftClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the handler that was set when the listener was attached.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
