/*
 * Binds a directory row: the name and item count from an ImportDirectoryItem go to two text views,
 * its thumbnail path goes to the rounded image, and a click on the image calls the presenter with
 * the item id. Three dirty bits track the presenter, the model and a forced rebind.
 * executeBindings snapshots and clears them, refreshes the texts when the model or force bit is
 * set, and attaches the click listener only on a forced pass. The click handler reads presenter
 * and model at click time, so later setter calls take effect without rebinding the listener.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemImportDirectoryBindingImpl extends ItemImportDirectoryBinding implements com.pelnemex.beecut.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemImportDirectoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by tag: 0 the root, 1 the thumbnail, 2 the name text, 3 the count
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImportDirectoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.RoundImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rivDirectoryThum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.pelnemex.beecut.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 exists, because the forced pass it schedules is what attaches the
        // listener to the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the force bit: it is inside the 0x6 text mask and is the only bit that
                // sets the click listener.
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
        // Id 1 is the presenter and id 2 the model; any other id returns false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.ImportDirectoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit 0x1 is outside both masks in executeBindings, so changing only the
            // presenter updates no view; the click handler reads the new presenter from the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.ImportDirectoryItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so a new model refreshes the name, the count and the
            // thumbnail.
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
            // Snapshot and clear under the lock, so setter calls made during the pass set new bits
            // for the next one.
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter presenter = mPresenter;
        java.lang.String modelThumPath = null;
        int modelNumber = 0;
        java.lang.String modelName = null;
        java.lang.String modelNumberInt = null;
        com.pelnemex.beecut.model.ImportDirectoryItem model = mModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves number 0 and a null name and path, so the count reads "0"
                // and the name text is cleared.
                if (model != null) {
                    // read model.number
                    modelNumber = model.getNumber();
                    // read model.name
                    modelName = model.getName();
                    // read model.thumPath
                    modelThumPath = model.getThumPath();
                }


                // read String.valueOf(model.number)
                modelNumberInt = java.lang.String.valueOf(modelNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNumberInt);
            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.rivDirectoryThum, modelThumPath);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the 0x4 bit leads here, which is set by the constructor's first pass and by
            // each invalidateAll.
            this.rivDirectoryThum.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelnemex.beecut.model.ImportDirectoryItem model = mModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // presenter
        com.pelnemex.beecut.ui.activity.VideoImportActivity.Presenter presenter = mPresenter;



        // Presenter and model were copied into locals first, so a setter running meanwhile cannot
        // swap them between this check and the call.
        presenterJavaLangObjectNull = (presenter) != (null);
        modelJavaLangObjectNull = (model) != (null);
        // A click with no presenter or no model is dropped without any call.
        if (presenterJavaLangObjectNull && modelJavaLangObjectNull) {



            // Passes the clicked view and the model id; sourceId is not consulted because this
            // binding has a single callback.
            presenter.onItemClick(callbackArg_0, model.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
