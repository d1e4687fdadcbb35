/*
 * Binds a ProjectItem and a HomeDraftFragment.Presenter to a project row: it shows the thumbnail,
 * duration and last time, and routes the delete icon's clicks to the presenter. Bits in
 * mDirtyFlags mark the presenter (0x1), the model (0x2) and a full invalidation (0x4).
 * executeBindings reads the model only when 0x2 or 0x4 is set, and it attaches the click listener
 * only on 0x4. Clicks pass through mCallback1 back into _internalCallbackOnClick, which reads the
 * current presenter and model at the moment of the click.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.model.ProjectItem;
import com.pelnemex.beecut.util.DataBindingUtil;

public class ItemProjectBindingImpl extends ItemProjectBinding implements com.pelnemex.beecut.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so all five bound views are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemProjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five slots: the root at 0, then the thumbnail, last time, duration and delete icon
        // at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.pelnemex.beecut.ui.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivDeleteProject.setTag(null);
        this.ivThum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        this.tvLastTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelnemex.beecut.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces both the model block and the listener attachment on the next
                // pass.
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
        // Variable id 1 is the presenter and id 2 is the model; any other id returns false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((ProjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit causes no view update by itself, because the click handler reads
            // mPresenter only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ProjectItem Model) {
        this.mModel = Model;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter presenter = mPresenter;
        ProjectItem model = mModel;
        java.lang.String modelLastTime = null;
        java.lang.String modelDuration = null;
        java.lang.String modelThumPath = null;

        // For example, setModel alone sets 0x2: mask 0x6 passes here and below, but mask 0x4 does
        // not, so the texts and thumbnail refresh while the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves all three strings null, and they are passed as null to the
                // image loader and the text setters.
                if (model != null) {
                    // read model.lastTime
                    modelLastTime = model.getLastTime();
                    // read model.duration
                    modelDuration = model.getDuration();
                    // read model.thumPath
                    modelThumPath = model.getThumPath();
                }
        }
        // Only a full invalidation attaches the listener, and no later pass replaces it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivDeleteProject.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The thumbnail is loaded from its path through the app's own DataBindingUtil helper,
            // not the library class of the same name.
            DataBindingUtil.loadImagePath(this.ivThum, modelThumPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, modelDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastTime, modelLastTime);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ProjectItem model = mModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter presenter = mPresenter;
        // model != null
        boolean modelJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        modelJavaLangObjectNull = (model) != (null);
        // A click with no presenter or no model does nothing; otherwise the presenter receives the
        // clicked view and the model's id.
        if (presenterJavaLangObjectNull && modelJavaLangObjectNull) {




            presenter.onItemClick(callbackArg_0, model.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
