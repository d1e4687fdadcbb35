/*
 * Keeps the export-progress views in step with a presenter and an ExportModel. Clicks on the
 * cancel text go to the presenter's onClick, and the progress text is set from the model's
 * progress through the project's setTextForProgress. Each setter sets its own dirty bit, notifies
 * listeners and requests a rebind. executeBindings takes and clears the bits under a lock and
 * applies each part only when its mask matches, so a model change leaves the listener alone, and a
 * presenter change leaves the text alone.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public class LayoutExportDoingBindingImpl extends LayoutExportDoingBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 must match the ImageView cast in the private constructor.
        sViewsWithIds.put(R.id.iv_exporting, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private OnClickListenerImpl presenterClickListener;

    public LayoutExportDoingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the cancel text at 1, the progress text at 2 and the
        // exporting image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutExportDoingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        // The full pass sets both the cancel listener and the progress text before either variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks, 0x5 and 0x6, so a full rebind refreshes both
                // the listener and the progress text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 is the model. Other ids return false.
        if (1 == variableId) {
            setPresenter((VideoExportActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((ExportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable VideoExportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ExportModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model, so the next pass rereads its progress.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps bits set by setters during binding for a
            // later pass.
            mDirtyFlags = 0;
        }
        VideoExportActivity.Presenter presenter = mPresenter;
        ExportModel model = mModel;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // Stays 0 when the model is null, so the progress text is set for zero progress.
        float modelProgress = 0f;

        // Mask 0x5 is the presenter bit or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter::onClick
                    if (presenterClickListener == null) {
                        presenterClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener = presenterClickListener.setValue(presenter);
                }
        }
        // Mask 0x6 is the model bit 0x2 or invalidate-all 0x4. For example, after setModel alone,
        // 0x2 & 0x5 is 0, so the listener is skipped, while 0x2 & 0x6 is 2, so the text updates.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.progress
                    modelProgress = model.getProgress();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null presenter passes a null listener, which removes clicks from the cancel text.
            this.tvCancel.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is formatted by the project's util DataBindingUtil, not the library class
            // of the same name.
            com.pelnemex.beecut.util.DataBindingUtil.setTextForProgress(this.tvProgress, modelProgress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoExportActivity.Presenter value;
        public OnClickListenerImpl setValue(VideoExportActivity.Presenter value) {
            this.value = value;
            // Returns null for a null presenter so the cancel view gets no listener that could
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
