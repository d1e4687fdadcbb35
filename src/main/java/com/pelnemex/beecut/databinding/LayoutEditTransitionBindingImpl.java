/*
 * Binds the edit-transition layout's root LinearLayout to a presenter, so a click anywhere on it
 * reaches the presenter's onClick. Only the root is mapped. The constructor clears its tag and
 * forces a full rebind. setPresenter sets bit 0x1 and requests a rebind, and invalidateAll sets
 * 0x4. executeBindings takes and clears the bits under a lock and resets the root listener when
 * either bit is present. The model is stored only.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoEditActivity;

public class LayoutEditTransitionBindingImpl extends LayoutEditTransitionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private OnClickListenerImpl presenterClickListener;

    public LayoutEditTransitionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 means the bindings array holds just the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutEditTransitionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A full pass here makes the first executeBindings set the root listener, which is null
        // until a presenter arrives.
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
            // A new binding reports pending work because the flags start as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 1 for the presenter and 2 for the model return false, telling the caller
        // this layout does not use them.
        if (1 == variableId) {
            setPresenter((VideoEditActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((EditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable VideoEditActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable EditModel Model) {
        // No dirty bit and no rebind: no view in this layout reads the model.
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
            // The flags are cleared inside the lock, so a setter that runs mid-binding leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoEditActivity.Presenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // Mask 0x5 matches either the presenter bit 0x1 or invalidate-all 0x4. A flags value of
        // 0x2 alone would skip the pass, but setModel never sets it here.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter::onClick
                    if (presenterClickListener == null) {
                        presenterClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener = presenterClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null presenter the listener is null, and this call removes clicks from the
            // root.
            this.rootLayout.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoEditActivity.Presenter value;
        public OnClickListenerImpl setValue(VideoEditActivity.Presenter value) {
            this.value = value;
            // A null presenter yields a null listener, so onClick never runs against a null value.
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
