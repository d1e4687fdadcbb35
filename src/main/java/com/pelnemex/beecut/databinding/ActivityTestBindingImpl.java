/*
 * Hooks all three test screen buttons to one presenter. A single OnClickListenerImpl, reused
 * across passes, is set on each button and forwards every click to presenter.onClick, so the
 * presenter tells the buttons apart by the view it receives. setPresenter sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the dirty bits under the lock and applies
 * the listener when bit 0x1 or the whole-refresh bit 0x2 is set.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityTestBindingImpl extends ActivityTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: all four views are found by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private OnClickListenerImpl presenterOnClickListener;

    public ActivityTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the root, 1 the first button, 2 the second and 3 the
        // third. The private constructor passes them to the base class in the order one, three,
        // two.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // The tags were needed only to find the views during mapBindings, so they are cleared.
        this.btnFuncOne.setTag(null);
        this.btnFuncThree.setTag(null);
        this.btnFuncTwo.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass reapplies the listener to all
                // three buttons.
                mDirtyFlags = 0x2L;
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
        // Only id 1 is accepted. Any other id returns false.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.TestActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.TestActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        OnClickListenerImpl presenterOnClick = null;
        com.pelnemex.beecut.ui.activity.TestActivity.Presenter presenter = mPresenter;

        // Example: after invalidateAll the flags are 0x2. 0x2 & 0x3 is not 0, so if a presenter is
        // set, the shared listener is pointed at it.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // read presenter::onClick
            presenterOnClick = ((presenterOnClickListener == null) ? (presenterOnClickListener = new OnClickListenerImpl()) : presenterOnClickListener).setValue(presenter);
        }
        // A null presenter leaves presenterOnClick null, which removes the listener from all three
        // buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnFuncOne.setOnClickListener(presenterOnClick);
            this.btnFuncThree.setOnClickListener(presenterOnClick);
            this.btnFuncTwo.setOnClickListener(presenterOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.TestActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.TestActivity.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller can clear the listeners directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked button itself is passed on, which is how the presenter can tell the
            // three apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
