/*
 * Wires the ratio picker layout so that taps on its five ratio rows go to one click handler. Only
 * the presenter drives bindings: setPresenter sets dirty bit 0x1 and requests a rebind. setModel
 * just stores the model, sets no bit, and executeBindings never reads it. executeBindings takes
 * the bits under the lock and clears them. When 0x1 or the full-refresh bit 0x4 is present, it
 * builds or reuses one forwarding listener and attaches it to every row.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class FragmentOptionRatioBindingImpl extends FragmentOptionRatioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The bottom bar has an id but no expression, so it gets fixed slot 6; the root and the
        // five rows sit in tagged slots 0 to 5.
        sViewsWithIds.put(R.id.ebb_filter, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentOptionRatioBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOptionRatioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters: slot 4 is rlFourThree, 2 rlNineSixteen, 3
        // rlOneOne, 1 rlSixteenNine and 5 rlThreeFour, so any change to the layout means updating
        // these indices.
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlFourThree.setTag(null);
        this.rlNineSixteen.setTag(null);
        this.rlOneOne.setTag(null);
        this.rlSixteenNine.setTag(null);
        this.rlThreeFour.setTag(null);
        setRootTag(root);
        // Queues a first pass so the rows receive their listener, or null, as soon as the binding
        // is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x5 is non-zero, so a full refresh always reattaches the row listeners.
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
     * Accepts id 1 as the click handler and id 2 as the model; any other id returns false without
     * side effects.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = presenter, 2 = model
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.edit.MainRatioModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable com.pelnemex.beecut.model.edit.MainRatioModel Model) {
        // With no dirty bit and no rebind, replacing the model changes nothing on screen; getModel
        // simply returns what was stored.
        this.mModel = Model;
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
            // Clearing under the lock means bits set by a later setPresenter survive for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler presenter = mPresenter;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Example: a pending 0x1 from setPresenter gives 0x1 & 0x5 = 0x1, so the listener is
        // recomputed; with no bits set, the rows are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // read presenter::onClick
                    if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                        mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null presenter the local listener is null and each row's listener is cleared,
            // even though the cached impl still holds the old handler.
            this.rlFourThree.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlNineSixteen.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlOneOne.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlSixteenNine.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rlThreeFour.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.edit.MainRatioFragment.RatioClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear listeners with the same
            // value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reaches the handler from the latest setValue. The same handler serves all five rows
            // and can tell them apart by the clicked view.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
