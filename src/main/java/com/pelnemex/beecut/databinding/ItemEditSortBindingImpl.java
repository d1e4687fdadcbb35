/*
 * Binds a MaterialInfoModel to a sort-list cell: a thumbnail loaded from the model path, a
 * duration label, and a position label shown only while the item is being dragged. The model
 * setter and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, reads the model once, and updates the four views together. The
 * duration text is filled only for fileType 0 and is empty otherwise.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemEditSortBindingImpl extends ItemEditSortBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemEditSortBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root frame, 1 the thumbnail, 2 the duration label, 3 the position
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditSortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivThum.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a forced rebind refreshes every view even with
                // the same model.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the model, is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((com.pelnemex.wxeditsdk.model.MaterialInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pelnemex.wxeditsdk.model.MaterialInfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so it is not lost while a
            // bind is clearing flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes made during the bind set new bits and get
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelPosition = 0;
        boolean modelTypeValue0 = false;
        int mboundView3ModelIsDraggingVISIBLEVIEWGONE = 0;
        java.lang.String convertToolsConvertDataFormatModelDuration = null;
        com.pelnemex.wxeditsdk.model.MaterialInfoModel model = mModel;
        java.lang.String stringValueOfModelPosition = null;
        java.lang.String modelPath = null;
        boolean modelIsDragging = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves position 0, the fileType test false, a null path and
                // dragging false, which gives a hidden "0" position label, an empty duration and a
                // null path for the image loader.
                if (model != null) {
                    // read model.position
                    modelPosition = model.position;
                    // read model.fileType
                    int modelFileType = model.getFileType();
                    // read model.fileType == 0
                    modelTypeValue0 = (modelFileType) == (0);
                    // read model.path
                    modelPath = model.getPath();
                    // read model.isDragging
                    modelIsDragging = model.isDragging;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelIsDragging) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // 0x20 marks fileType 0 and is the only route into the duration formatting
                    // below; other types set 0x10.
                    if(modelTypeValue0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read String.valueOf(model.position)
                stringValueOfModelPosition = java.lang.String.valueOf(modelPosition);
                // read model.isDragging ? View.VISIBLE : View.GONE
                mboundView3ModelIsDraggingVISIBLEVIEWGONE = ((modelIsDragging) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Formatting runs only for fileType 0; the ternary falls back to 0L when the model is
            // null.
            convertToolsConvertDataFormatModelDuration = com.pelnemex.beecut.util.ConvertUtil.convertDataFormat( ((model != null) ? model.getDuration() : 0L));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Any type other than 0 gets an empty string, so the label is cleared rather than
            // keeping an earlier item's duration.
            if(!modelTypeValue0) {
                    convertToolsConvertDataFormatModelDuration = "";
            }
            // Example: fileType 0, position 2 and dragging true put ConvertUtil.convertDataFormat
            // of the duration in the duration label and a visible "2" in the position label; the
            // same item with fileType 1 gets an empty duration label.
            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.ivThum, modelPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, convertToolsConvertDataFormatModelDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfModelPosition);
            this.mboundView3.setVisibility(mboundView3ModelIsDraggingVISIBLEVIEWGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isDragging ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.isDragging ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.fileType == 0
        flag 5 (0x20L): model.fileType == 0
    flag mapping end*/
}
