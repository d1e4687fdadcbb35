/*
 * Implements the layout_edit_clip binding by giving the root RelativeLayout and the play image one
 * click listener that forwards to the presenter. The constructor maps views into a slot array,
 * clears their marker tags and marks everything dirty. setPresenter sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears the bits under the object's lock. Whenever the
 * presenter bit or the all-invalid bit is present, it installs the listener, or null when no
 * presenter is set.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.R;

public class LayoutEditClipBindingImpl extends LayoutEditClipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: the seek bar goes to slot 2 and the bottom bar
     * to slot 3. Slot 0 is the root and slot 1 the play image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.csb_cut, 2);
        sViewsWithIds.put(R.id.ebb_cut, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private com.pelnemex.beecut.databinding.LayoutEditClipBindingImpl.OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public LayoutEditClipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all views in one pass into an array of four; each index must match a cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEditClipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.ClipSeekBar) bindings[2]
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the marker tags used to find these views. setRootTag then ties the root to this
        // binding so DataBindingUtil.getBinding can find it.
        this.ivClipPlay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the all-invalid bit so the first executeBindings installs the listener even if
        // setPresenter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because the check in
                // executeBindings tests 0x5, which contains it.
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
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter) variable);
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
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 1 first; requestRebind merges repeated calls into one
        // pending executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.EditModel Model) {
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
            // Taking and clearing the flags under the lock means a setter running meanwhile is
            // either seen now or leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 is 0x4. After only
        // setPresenter they are 0x1. Both cases enter this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // One listener object is created lazily and reused, with setValue swapping in the
                // current presenter.
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new com.pelnemex.beecut.databinding.LayoutEditClipBindingImpl.OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing null removes any earlier click handler from both views.
            this.ivClipPlay.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.activity.VideoEditActivity.Presenter value) {
            this.value = value;
            // Returns null for a null presenter so the binding installs no listener.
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
    flag mapping end*/
}
