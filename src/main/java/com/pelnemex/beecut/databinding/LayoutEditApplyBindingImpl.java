/*
 * Binds a FilterTransferModel and a FilterTransferFragment.TransferClickHandler to two apply
 * options, each drawn as a radio-style image next to a label. Bits in mDirtyFlags mark the
 * presenter (0x1), the model (0x2) and a full invalidation (0x4). executeBindings rewires the
 * click listeners when 0x1 or 0x4 is set and redraws the radio images when 0x2 or 0x4 is set.
 * Clicks go through one cached OnClickListenerImpl that holds the current handler.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutEditApplyBindingImpl extends LayoutEditApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView has no binding expression, so it is found by id and stored in slot 5,
        // after the root and the four tagged views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_effect_thum, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutEditApplyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: the root at 0, the four tagged views at 1 to 4, and the id-only
        // RecyclerView at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutEditApplyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivApplyAll.setTag(null);
        this.ivApplyAllRandom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyAll.setTag(null);
        this.tvApplyAllRandom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value with the single
                // full-invalidation bit.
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
        // Variable id 1 is the click handler and id 2 is the model; any other id returns false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.edit.FilterTransferModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, then requests a pass that rewires the click listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.edit.FilterTransferModel Model) {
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
        com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler presenter = mPresenter;
        int modelApplyModel = 0;
        android.graphics.drawable.Drawable ivApplyAllRandomDrawable = null;
        boolean modelApplyModelIntMinus2 = false;
        android.graphics.drawable.Drawable ivApplyAllDrawable = null;
        boolean modelApplyModelIntMinus1 = false;
        com.pelnemex.beecut.model.edit.FilterTransferModel model = mModel;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x5 means the presenter changed or a full invalidation happened.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null presenter the local listener stays null, so the four views below get
                // a null listener and lose their click handling.
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Mask 0x6 means the model changed or a full invalidation happened.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves applyModel at 0, which matches neither -1 nor -2, so both
                // images show the unselected drawable.
                if (model != null) {
                    // read model.applyModel
                    modelApplyModel = model.getApplyModel();
                }


                // read model.applyModel == -2
                modelApplyModelIntMinus2 = (modelApplyModel) == (-2);
                // read model.applyModel == -1
                modelApplyModelIntMinus1 = (modelApplyModel) == (-1);
            if((dirtyFlags & 0x6L) != 0) {
                if(modelApplyModelIntMinus2) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelApplyModelIntMinus1) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.applyModel == -2 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
                ivApplyAllRandomDrawable = ((modelApplyModelIntMinus2) ? (getDrawableFromResource(ivApplyAllRandom, R.drawable.btn_radio_selected)) : (getDrawableFromResource(ivApplyAllRandom, R.drawable.btn_radio_unselect)));
                // read model.applyModel == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
                ivApplyAllDrawable = ((modelApplyModelIntMinus1) ? (getDrawableFromResource(ivApplyAll, R.drawable.btn_radio_selected)) : (getDrawableFromResource(ivApplyAll, R.drawable.btn_radio_unselect)));
        }
        // The same listener goes on both images and both labels, and it receives whichever view
        // was clicked.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivApplyAllRandom.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvApplyAllRandom.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        // For example, applyModel -1 gives ivApplyAll btn_radio_selected and ivApplyAllRandom
        // btn_radio_unselect, and -2 gives the reverse; no single value can mark both as selected.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivApplyAll, ivApplyAllDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivApplyAllRandom, ivApplyAllRandomDrawable);
        }
    }
    /**
     * Adapts the handler's onClick into a View.OnClickListener; setValue retargets the same
     * instance on each pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.edit.FilterTransferFragment.TransferClickHandler value) {
            this.value = value;
            // Returning null for a null handler makes the caller install no listener at all,
            // rather than one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the current handler.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
