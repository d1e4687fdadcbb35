/*
 * Binds the edit-partition layout's views to a presenter, so that clicks on the play image and on
 * the root layout both reach the presenter's onClick. The constructor maps four views, clears
 * their tags and schedules a full rebind. setPresenter sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under a lock, and it reapplies the shared
 * listener when the presenter bit or the invalidate-all bit is set. The model is stored but never
 * marks anything dirty.
 */
package com.pelnemex.beecut.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.EditModel;
import com.pelnemex.beecut.ui.activity.VideoEditActivity;

public class LayoutEditPartitionBindingImpl extends LayoutEditPartitionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 2 becomes the
        // PartitionSeekBar and slot 3 the EditBottomBar.
        sViewsWithIds.put(R.id.psb_partition, 2);
        sViewsWithIds.put(R.id.ebb_split, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private OnClickListenerImpl presenterClickListener;

    public LayoutEditPartitionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root at 0, the play image at 1 and the two
        // id-mapped views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEditPartitionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnemex.beecut.ui.widget.EditBottomBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.pelnemex.beecut.ui.widget.PartitionSeekBar) bindings[2]
            );
        this.ivParttionPlay.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forcing a full pass here means the first executeBindings sets the listeners even if no
        // presenter has been set yet, in which case they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, 0x1 means the presenter changed and 0x2 the
                // model. Plain assignment is enough because 0x4 already covers any pending bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a new binding reports pending work until its first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 is the model. Any other id returns false so the caller
        // knows this layout has no such variable. A value of the wrong type fails the cast.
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
        // Only stores the model: no dirty bit and no rebind, because no view in this layout reads
        // it.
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
            // Taking and clearing the flags inside the lock means a setter called during binding
            // leaves its bit for another pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoEditActivity.Presenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // Mask 0x5 is the presenter bit or invalidate-all. For example, after setPresenter alone
        // the flags are 0x1, and 0x1 & 0x5 is nonzero, so the listener is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter::onClick
                    if (presenterClickListener == null) {
                        // A single listener instance is reused across rebinds, and only its target
                        // presenter is swapped.
                        presenterClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener = presenterClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both views share one listener, so the presenter's onClick has to tell them apart by
            // the view it receives. A null presenter clears both listeners.
            this.ivParttionPlay.setOnClickListener(androidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoEditActivity.Presenter value;
        public OnClickListenerImpl setValue(VideoEditActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter leaves the views with no listener, rather than
            // with one whose onClick would dereference null.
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
