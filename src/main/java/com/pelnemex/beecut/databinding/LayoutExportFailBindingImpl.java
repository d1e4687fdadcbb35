/*
 * Binds the export-failure screen to a VideoExportActivity.Presenter and an ExportModel. The
 * setters store a value, set a dirty bit and request a rebind, and executeBindings later applies
 * only the parts whose bits are set. The presenter part gives tvCancel, ivToEdit and ivToRetry one
 * shared click listener. The model part writes the formatted fail code into tvProgress. All dirty
 * state lives in mDirtyFlags, which is read and written only inside synchronized(this) blocks.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutExportFailBindingImpl extends LayoutExportFailBinding {

    /**
     * No included layouts, so the view lookup does not descend into included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5–7 of the bindings array, for views that carry no binding tag; slots
     * 0–4 are found through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_export_fail, 5);
        sViewsWithIds.put(R.id.tv_fail_tip, 6);
        sViewsWithIds.put(R.id.ll_edit, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept across rebinds so that a new presenter updates the existing listener instead of
     * allocating a new one each pass.
     */
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutExportFailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array (indices 0–7) from the root's view tree; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutExportFailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags once the views have been found, leaving the tags free for other
        // uses.
        this.ivToEdit.setTag(null);
        this.ivToRetry.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with just the invalidate-all bit and schedules the
        // first binding pass, so both the presenter part and the model part run once.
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
            // Any set bit, including 0x4 from invalidateAll, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable ids 1 and 2 select the presenter and the model; any other id returns false
            // and leaves this binding unchanged.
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
        // Notifies property listeners before the rebind is scheduled; the view itself is only
        // updated in executeBindings.
        notifyPropertyChanged(1);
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
        // Always false, because this layout observes no fields inside its variables, so only the
        // setters trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter that runs during this pass adds
        // its bit to a fresh mask for the next pass, rather than having the bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFailCode = null;
        com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter Presenter = mPresenter;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.pelnemex.beecut.model.ExportModel Model = mModel;

        // Mask 0x5 is presenter (0x1) or invalidate-all (0x4). For example, setModel alone leaves
        // 0x2, and 0x2 & 0x5 = 0, so the listeners are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // When Presenter is null, the listener stays null and the later setOnClickListener
                // calls clear the clicks on all three views.
                if (Presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        // Mask 0x6 is model (0x2) or invalidate-all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null Model, modelFailCode stays null but is still passed as the format
                // argument, so tvProgress always gets text whenever this part runs.
                if (Model != null) {
                    // read Model.failCode
                    modelFailCode = Model.getFailCode();
                }


                // read @string/export_export_fail
                modelFailCode = tvProgress.getResources().getString(com.pelnemex.beecut.R.string.export_export_fail, modelFailCode);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivToEdit.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivToRetry.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, modelFailCode);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4 before any
     * binding pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter value;
        /**
         * Returns null for a null presenter so that the caller's result can be handed straight to
         * setOnClickListener, which then clears the click handler.
         */
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoExportActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every view sharing this listener forwards to the one presenter method, which tells
            // the views apart by the View argument.
            this.value.onClick(arg0);
        }
    }
}
