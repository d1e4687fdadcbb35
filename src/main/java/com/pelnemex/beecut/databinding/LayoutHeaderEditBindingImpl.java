/*
 * Binds the edit screen's header to a VideoEditActivity.Presenter and an EditModel. The setters
 * record dirty bits and request a rebind, and executeBindings reads the bits to update only what
 * changed. The presenter part puts one shared click listener on tvExport and tvSaveProject. The
 * model part switches tvExport's background between two drawables depending on EditModel.isEmpty.
 * mDirtyFlags holds the shared state and is touched only under synchronized(this).
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutHeaderEditBindingImpl extends LayoutHeaderEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the root and both text views are all found through binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutHeaderEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root at 0, tvSaveProject at 1 and tvExport at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHeaderEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExport.setTag(null);
        this.tvSaveProject.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass applies both the background and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown variable ids return false without changing anything.
            if (1 == variableId) {
                setPresenter((com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter) variable);
            }
            else if (2 == variableId) {
                setModel((com.pelnemex.beecut.model.EditModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The rebind is requested after the dirty bit is set, so the pass picks up the change.
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.EditModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so changes inside EditModel need a
        // new setModel call to refresh the background.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing in one locked block keeps setter bits that arrive mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter Presenter = mPresenter;
        android.graphics.drawable.Drawable tvExportAndroidDrawableShapeBgBtn3TvExportAndroidDrawableShapeBgBtnDisable = null;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        boolean modelIsEmpty = false;
        com.pelnemex.beecut.model.EditModel Model = mModel;

        // Mask 0x5 is presenter or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no presenter, both views get a null click listener.
                if (Presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null Model leaves modelIsEmpty false, so tvExport gets shape_bg_btn3, the same
                // as a non-empty model.
                if (Model != null) {
                    // read Model.empty
                    modelIsEmpty = Model.isEmpty();
                }
            // Bits 0x10 and 0x8 mark which branch of the empty check was taken, as listed in the
            // flag mapping; they are set only on the local copy.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read Model.empty ? @drawable/shape_bg_btn_disable : @drawable/shape_bg_btn3
                tvExportAndroidDrawableShapeBgBtn3TvExportAndroidDrawableShapeBgBtnDisable = ((modelIsEmpty) ? (getDrawableFromResource(tvExport, R.drawable.shape_bg_btn_disable)) : (getDrawableFromResource(tvExport, R.drawable.shape_bg_btn3)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvExport, tvExportAndroidDrawableShapeBgBtn3TvExportAndroidDrawableShapeBgBtnDisable);
        }
        // The listeners are set whatever the empty state, so tvExport stays clickable when it
        // shows the disabled background.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvExport.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvSaveProject.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Starts fully set and is replaced by 0x4 in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): model.empty ? shape_bg_btn_disable : shape_bg_btn3 == false
        flag 4 (0x10L): model.empty ? shape_bg_btn_disable : shape_bg_btn3 == true
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes setOnClickListener clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Both header views forward here, and the presenter receives the clicked view.
            this.value.onClick(arg0);
        }
    }
}
