/*
 * Binds one video entry of the import list. The thumbnail loads from the model's path, a text view
 * shows the model's duration, and thumbnail clicks go to the presenter with the current model.
 * Each setter ORs its bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits under the object's lock and updates only what those bits cover. Bit 0x1 is the
 * presenter, 0x2 the model and 0x4 a full refresh, which the constructor sets once via
 * invalidateAll.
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

public class ItemImportVideoBindingImpl extends ItemImportVideoBinding implements com.pelnemex.beecut.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slots in a 5-entry bindings array: iv_select at 3 and iv_ordinal at 4, while
        // the root, thumbnail and duration text take 0, 1 and 2.
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.iv_ordinal, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The duration label has no public field, so only executeBindings writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * A single listener with source id 1 is attached to the thumbnail on a full refresh and routed
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemImportVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemImportVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (ImageView) bindings[3]
                , (com.pelnemex.beecut.ui.widget.RoundImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The duration view is mapped from its binding tag at slot 2, and that tag is cleared here
        // like the others.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rivVideoThum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.pelnemex.beecut.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass, so the listener is attached and the duration and image are set
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 1 is the presenter and 2 is the model. Other ids return false, and a value of the
        // wrong type fails at the cast.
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
        // Taking and clearing the flags together under the lock lets a setter that runs during the
        // pass queue its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoImportActivity.ClickHandler presenter = mPresenter;
        java.lang.String modelPath = null;
        com.pelnemex.wxeditsdk.model.MaterialInfoModel model = mModel;
        // Both values keep their defaults when the model is null. A cleared model therefore pushes
        // 0 to setTextForDuration and null to loadImagePath rather than leaving the old values on
        // screen.
        long modelDuration = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read Model.path
                    modelPath = model.getPath();
                    // read Model.duration
                    modelDuration = model.getDuration();
                }
        }
        // For example, setModel alone gives flags 0x2. Since 0x2 & 0x6 is nonzero, the duration
        // and image refresh, but 0x2 & 0x4 is 0, so the listener is left as it was. setPresenter
        // alone (0x1) changes no view.
        if ((dirtyFlags & 0x6L) != 0) {

            com.pelnemex.beecut.util.DataBindingUtil.setTextForDuration(this.mboundView2, modelDuration);
            com.pelnemex.beecut.util.DataBindingUtil.loadImagePath(this.rivVideoThum, modelPath);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rivVideoThum.setOnClickListener(mCallback4);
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



        // Presenter and model are read at click time, so the latest values apply without a rebind.
        // A null presenter drops the click, a null model is passed through, and sourceId is
        // ignored because there is only one listener.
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
