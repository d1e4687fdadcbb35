/*
 * Implements the layout_edit_duration binding. One click listener forwarding to the presenter goes
 * on the root, the apply-all image and the apply-all text. The model chooses the apply-all image's
 * radio drawable and supplies the text of a TextView that has no public field. Both setters set
 * their own dirty bit and request a rebind. executeBindings takes and clears the bits, then redoes
 * only what is flagged: mask 0x5 (presenter or all-invalid) for listeners, and 0x6 (model or
 * all-invalid) for drawable and text.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutEditDurationBindingImpl extends LayoutEditDurationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4, 5 and 6 take the adjust row, seek bar and bottom bar, found by id. Slots 0 to 3 are
     * the root, apply-all image, apply-all text and the nowSeek text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_adjust_duration, 4);
        sViewsWithIds.put(R.id.sb_pic_duration, 5);
        sViewsWithIds.put(R.id.ebb_duration, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound only to model.getNowSeek().
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private com.pelnemex.beecut.databinding.LayoutEditDurationBindingImpl.OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutEditDurationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one more than the highest index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutEditDurationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds and the layout's tags; a wrong slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags used to find the views, then tags the root with this binding.
        this.ivApplyAll.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvApplyAll.setTag(null);
        setRootTag(root);
        // With only 0x4 set, both the 0x5 and 0x6 checks pass, so the first pass binds listeners,
        // drawable and text.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select presenter and model; any other id stores nothing and returns false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.EditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.EditModel Model) {
        // Example: with flags 0x2 only, 0x2 & 0x6 is nonzero but 0x2 & 0x5 is zero. Drawable and
        // text are rebound and listeners are left alone.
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
            // Snapshot and clear under the lock so a setter running meanwhile is either seen now
            // or leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNowSeek = null;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter presenter = mPresenter;
        // Defaults for a null model are applyModel 0 and nowSeek null, so the image gets the
        // unselected drawable and the text is set to null.
        int modelApplyModel = 0;
        com.pelnemex.beecut.model.EditModel model = mModel;
        android.graphics.drawable.Drawable modelApplyModelDrawable = null;
        boolean modelApplyModelEqualsMinusOne = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // The listener object is created once and reused; setValue swaps in the current
                // presenter.
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new com.pelnemex.beecut.databinding.LayoutEditDurationBindingImpl.OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if (model != null) {
                    // read model::applyModel
                    modelApplyModel = model.getApplyModel();
                    // read model::nowSeek
                    modelNowSeek = model.getNowSeek();
                }


                // read model.applyModel == -1
                modelApplyModelEqualsMinusOne = (modelApplyModel) == (-1);
            if((dirtyFlags & 0x6L) != 0) {
                if(modelApplyModelEqualsMinusOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read model.applyModel == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
                int radioDrawableId = modelApplyModelEqualsMinusOne ? R.drawable.btn_radio_selected : R.drawable.btn_radio_unselect;
                // Resolves the drawable through the image view's context. applyModel -1 picks the
                // selected radio; any other value, such as 0 or 3, picks the unselected one.
                modelApplyModelDrawable = getDrawableFromResource(ivApplyAll, radioDrawableId);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Null removes earlier click handlers from all three views.
            this.ivApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Drawable and text are applied together because both depend on the same model bit.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivApplyAll, modelApplyModelDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNowSeek);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity.Presenter value) {
            this.value = value;
            // A null presenter yields null, so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.applyModel == -1 is false
        flag 4 (0x10L): model.applyModel == -1 is true
    flag mapping end*/
}
