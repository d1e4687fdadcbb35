/*
 * Shows picture-duration settings: the current duration as text ending in "s", an apply-all radio
 * icon chosen from the model, and one click handler shared by the icon, its label and the root
 * layout. Setters record bit 0x1 for the handler and 0x2 for the model, and invalidateAll sets
 * 0x4. executeBindings takes and clears these bits under the lock. It recomputes model-derived
 * values when a bit in 0x6 is set and the listener when a bit in 0x5 is set.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class FragmentPicDurationBindingImpl extends FragmentPicDurationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The adjustment row, seek bar and bottom bar have ids but no expressions, so they take
        // fixed slots 4 to 6 and nothing here binds to them.
        sViewsWithIds.put(R.id.ll_adjust_duration, 4);
        sViewsWithIds.put(R.id.sb_pic_duration, 5);
        sViewsWithIds.put(R.id.ebb_duration, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentPicDurationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPicDurationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // ivApplyAll was already assigned by the superclass constructor, so its layout tag can be
        // cleared before mboundView0 is read from the array.
        this.ivApplyAll.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplyAll.setTag(null);
        this.tvNowDuration.setTag(null);
        setRootTag(root);
        // If no model is set before the first pass, the text shows "0.0s" and the icon is the
        // unselected one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks in executeBindings, so a full refresh redraws the text and
                // icon and reattaches the listeners.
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

    /**
     * Routes id 1 to setPresenter and id 2 to setModel; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = presenter, 2 = model
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment.ApplyAllClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.edit.PicDurationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment.ApplyAllClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.edit.PicDurationModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings, where the 0x2 bit causes the duration text and icon to be
        // recomputed.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults stand when the model is null: an applyModel of 0 gives the unselected
        // icon, and a duration of 0 gives "0.0s".
        int modelApplyModelInt = 0;
        float modelPicDurationFloat = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvNowDurationJavaLangStringS = null;
        boolean modelApplyModel = false;
        com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment.ApplyAllClickHandler presenter = mPresenter;
        com.pelnemex.beecut.model.edit.PicDurationModel model = mModel;
        java.lang.String modelPicDurationJavaLangStringS = null;
        int modelApplyModelInt1 = 0;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                        mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The cached listener is reused; only the handler it forwards to changes.
                    presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // Both getters are called only when a model is present; otherwise the zero
                // defaults above are kept.
                if (model != null) {
                    // read model.applyModel
                    modelApplyModelInt = model.getApplyModel();
                    // read model.picDuration
                    modelPicDurationFloat = model.getPicDuration();
                }


                // read model.applyModel == -1
                modelApplyModel = (modelApplyModelInt) == (-1);
                // read String.valueOf(model.picDuration)
                modelPicDurationJavaLangStringS = java.lang.String.valueOf(modelPicDurationFloat);


                // read (String.valueOf(model.picDuration)) + ("s")
                tvNowDurationJavaLangStringS = (modelPicDurationJavaLangStringS) + ("s");
        }

        if ((dirtyFlags & 0x6L) != 0) {
            if(modelApplyModel) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read model.applyModel == -1 ? @drawable/btn_radio_selected : @drawable/btn_radio_unselect
            modelApplyModelInt1 = ((modelApplyModel) ? (R.drawable.btn_radio_selected) : (R.drawable.btn_radio_unselect));

        if ((dirtyFlags & 0x6L) != 0) {
            // getDrawableFromResource loads the chosen drawable through the icon view, which then
            // displays it.
            ImageViewBindingAdapter.setImageDrawable(this.ivApplyAll, getDrawableFromResource(this.ivApplyAll, modelApplyModelInt1));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNowDuration, tvNowDurationJavaLangStringS);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            // The root shares the handler with the icon and label, so taps on the root that no
            // child consumes reach the same onClick. A null presenter clears all three listeners.
            this.mboundView0.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvApplyAll.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment.ApplyAllClickHandler value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.edit.PicDurationFragment.ApplyAllClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the listeners with the same
            // value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the handler stored by the latest setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
