/*
 * Binds the export-success screen to a VideoExportActivity.Presenter and an ExportModel. Setting
 * either value sets a dirty bit and requests a rebind, and executeBindings applies only the marked
 * parts. The presenter part gives tvToHome, ivExportThum, ivToEdit and ivToShare one shared click
 * listener. The model part loads the thumbnail path into ivExportThum through the app's
 * DataBindingUtil.loadImagePath. Dirty state is the single mDirtyFlags field, guarded by
 * synchronized(this).
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutExportSuccessBindingImpl extends LayoutExportSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are found by id and placed in slots 5–8; tvToHome, ivExportThum,
     * ivToEdit and ivToShare occupy the tagged slots 1–4, and the root occupies slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_export_success_logo, 5);
        sViewsWithIds.put(R.id.tv_export_success, 6);
        sViewsWithIds.put(R.id.tv_export_success_tip, 7);
        sViewsWithIds.put(R.id.ll_edit, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutExportSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (indices 0–8) matching the highest slot used in the id
        // table and the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutExportSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags only on the views that were found by tag, once they have been
        // captured.
        this.ivExportThum.setTag(null);
        this.ivToEdit.setTag(null);
        this.ivToShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvToHome.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass runs both the listener part and the image part.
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
            // Returns true as long as any bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the presenter and id 2 is the model; a wrong object type for either id
            // throws ClassCastException at the cast.
            if (1 == variableId) {
                setPresenter((com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter) variable);
            }
            else if (2 == variableId) {
                setModel((com.pelnemex.beecut.model.ExportModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The rebind is requested after the bit is set, so the scheduled pass sees the presenter
        // change.
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.ExportModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount 0), so field changes inside
        // ExportModel do not refresh the thumbnail; calling setModel again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed under the lock; a setter that runs during this pass
        // marks the next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter Presenter = mPresenter;
        java.lang.String modelSuccessThumPath = null;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.pelnemex.beecut.model.ExportModel Model = mModel;

        // Mask 0x5 covers presenter and invalidate-all; a model-only change (0x2) skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null presenter leaves the listener null, which removes the click handling from
                // all four views.
                if (Presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // When Model is null, modelSuccessThumPath stays null and null is passed to
                // loadImagePath.
                if (Model != null) {
                    // read Model.successThumPath
                    modelSuccessThumPath = Model.getSuccessThumPath();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // ivExportThum both shows the thumbnail and is clickable through the same presenter
            // listener.
            this.ivExportThum.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivToEdit.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivToShare.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvToHome.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.ivExportThum, modelSuccessThumPath);
        }
    }
    /**
     * Overwritten to 0x4 by invalidateAll in the constructor, before any binding pass can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter value) {
            this.value = value;
            // A null value yields a null listener, so setOnClickListener receives null instead of
            // a listener that would throw on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every click forwards to the presenter with the clicked view.
            this.value.onClick(arg0);
        }
    }
}
