/*
 * Binds one picture entry of the import list. It loads the thumbnail from the model's path and
 * forwards thumbnail clicks to the presenter together with the current model. Each setter stores
 * its variable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views that the set bits affect.
 * Bit 0x1 is the presenter, 0x2 the model and 0x4 a full refresh, which the constructor triggers
 * once through invalidateAll.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;

public class ItemImportPictureBindingImpl extends ItemImportPictureBinding implements com.pelnemex.beecut.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, and the value is their slot in
        // the bindings array. With 4 slots, iv_select lands at index 2 and iv_ordinal at 3, beside
        // the root at 0 and the thumbnail at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.iv_ordinal, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * One listener instance with source id 1 is reused across rebinds and routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemImportPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemImportPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (ImageView) bindings[2]
                , (com.pelnemex.beecut.ui.widget.RoundImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rivPictureThum.setTag(null);
        // Tags on the root and the thumbnail are cleared once the views are mapped, and then the
        // root is tagged with this binding.
        setRootTag(root);
        // listeners
        mCallback3 = new com.pelnemex.beecut.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first rebind attaches the click listener and loads the
        // image even if no setter has run; with no model yet, loadImagePath receives a null path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flags: 0x4 alone satisfies both masks that
            // executeBindings tests, 0x6 and 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the presenter and 2 is the model. Any other id returns false so the
        // caller knows it was not handled, and an object of the wrong type for id 1 or 2 fails at
        // the cast.
        if (1 == variableId) {
            setPresenter((VideoImportActivity.ClickHandler) variable);
        } else if (2 == variableId) {
            setModel((com.pelnemex.wxeditsdk.model.MaterialInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable VideoImportActivity.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(@Nullable com.pelnemex.wxeditsdk.model.MaterialInfoModel Model) {
        this.mModel = Model;
        synchronized (this) {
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
        // Reading and zeroing the flags in one locked step means a setter that runs during the
        // pass sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoImportActivity.ClickHandler presenter = mPresenter;
        java.lang.String modelPath = null;
        com.pelnemex.wxeditsdk.model.MaterialInfoModel model = mModel;

        // 0x6 matches a model change or a full refresh. For example, after only setPresenter the
        // flags are 0x1 and 0x1 & 0x6 is 0, so the image is not reloaded; the click handler reads
        // mPresenter at click time anyway.
        if ((dirtyFlags & 0x6L) != 0) {


                if (model != null) {
                    // read Model.path
                    modelPath = model.getPath();
                }
        }
        // The listener only needs attaching on a full refresh. A model change alone (0x2 & 0x4 =
        // 0) keeps the listener already set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rivPictureThum.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.rivPictureThum, modelPath);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelnemex.wxeditsdk.model.MaterialInfoModel model = mModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        VideoImportActivity.ClickHandler presenter = mPresenter;



        // The fields are read when the click happens, so the click uses the last presenter and
        // model that were set, even before a rebind. With no presenter the click is dropped, and a
        // null model is passed on as is. sourceId is not checked because this binding has one
        // listener.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onMaterialThumbClicked(callbackArg_0, model);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
