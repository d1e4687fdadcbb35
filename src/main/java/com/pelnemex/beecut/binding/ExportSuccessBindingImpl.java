/*
 * Binds the export success screen. A thumbnail image comes from the model's draft thumbnail path,
 * and one shared click listener forwards to the export handler. The setters set bit 0x1 (model)
 * and bit 0x2 (handler), and invalidateAll sets 0x4. executeBindings swaps the flags out under the
 * object's lock, then uses mask 0x5 for the image and mask 0x6 for the listeners, so a change to
 * one variable leaves the other's views untouched.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public class ExportSuccessBindingImpl extends ExportSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views found by id fill slots 5 to 8 of the 9-slot array. mapBindings locates slots 0 to
     * 4 without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_export_success_logo, 5);
        sViewsWithIds.put(R.id.tv_export_success, 6);
        sViewsWithIds.put(R.id.tv_export_success_tip, 7);
        sViewsWithIds.put(R.id.ll_edit, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Reused listener. It is created on the first non-null handler and retargeted afterwards.
     */
    private ExportClickListener mExportHandlerExportAndroidViewViewOnClickListener;

    public ExportSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExportSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, which takes slots 5, 2, 3, 4,
        // 8, 6, 7 and 1.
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
        // Tags are cleared on the root and on the views in slots 1 to 4. The views found by id
        // keep theirs.
        this.successLogo.setTag(null);
        this.shareButton.setTag(null);
        this.editButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass sets both the image and the listeners.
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
    public void setExportModel(@Nullable com.pelnemex.beecut.model.TimelineParam ExportModel) {
        this.mExportModel = ExportModel;
        synchronized(this) {
            // Model bit, tested through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExportHandler(@Nullable com.pelnemex.beecut.ui.activity.VideoExportActivity.ExportListener2 ExportHandler) {
        this.mExportHandler = ExportHandler;
        synchronized(this) {
            // Handler bit, tested through mask 0x6.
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
        java.lang.String exportModelDraftThumbPath = null;
        com.pelnemex.beecut.model.TimelineParam exportModel = mExportModel;
        com.pelnemex.beecut.ui.activity.VideoExportActivity.ExportListener2 exportHandler = mExportHandler;
        android.view.View.OnClickListener exportHandlerExportAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the path null, and the image is then set from that null path
                // below.
                if (exportModel != null) {
                    // read exportModel.draftThumbPath
                    exportModelDraftThumbPath = exportModel.getDraftThumbPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null handler leaves the listener null, which removes click handling from all
                // four views.
                if (exportHandler != null) {
                    // read exportHandler::onClick
                    exportHandlerExportAndroidViewViewOnClickListener = (((mExportHandlerExportAndroidViewViewOnClickListener == null) ? (mExportHandlerExportAndroidViewViewOnClickListener = new ExportClickListener()) : mExportHandlerExportAndroidViewViewOnClickListener).setValue(exportHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The four views share one listener. ExportListener2.onClick receives the clicked
            // view, which lets the handler tell them apart.
            this.successLogo.setOnClickListener(exportHandlerExportAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(exportHandlerExportAndroidViewViewOnClickListener);
            this.editButton.setOnClickListener(exportHandlerExportAndroidViewViewOnClickListener);
            this.tipText.setOnClickListener(exportHandlerExportAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The path string goes to the image adapter, which applies it as the view's image URI.
            android.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.successLogo, exportModelDraftThumbPath);
        }
    }
    // Listener Stub Implementations
    public static class ExportClickListener implements android.view.View.OnClickListener{
        private VideoExportActivity.ExportListener2 value;
        public ExportClickListener setValue(VideoExportActivity.ExportListener2 value) {
            this.value = value;
            // Returns null for a null handler, so no listener is attached.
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
