/*
 * Wires an ExportVideoFragment.ExportClickHandler to the export layout. One reused listener
 * forwards clicks on tvExportFast, tvExportNormal and tvExportSlow to the handler's onClick, and
 * the handler tells them apart by the clicked View. setPresenter sets dirty bit 0x1 and schedules
 * a rebind, invalidateAll sets 0x4, and executeBindings reapplies the listeners when either bit is
 * set. The model is stored but never read during binding.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.model.edit.ExportVideoModel;
import com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment;

public class FragmentExportVideoBindingImpl extends FragmentExportVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts and no lookup by id; mapBindings finds all four views by slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private com.pelnemex.beecut.databinding.FragmentExportVideoBindingImpl.OnClickListenerImpl mPresenterOnClickListener;

    public FragmentExportVideoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root LinearLayout, and 1 to 3 are tvExportFast, tvExportNormal and
        // tvExportSlow in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentExportVideoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared as well, but unlike the three text views it gets no click
        // listener.
        this.mboundView0.setTag(null);
        this.tvExportFast.setTag(null);
        this.tvExportNormal.setTag(null);
        this.tvExportSlow.setTag(null);
        setRootTag(root);
        // Schedules a first pass that sets the listeners, or null listeners if no presenter has
        // been set yet.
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
        // Id 1 selects the presenter and 2 the model; any other id returns false, and a mismatched
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((ExportVideoFragment.ExportClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((ExportVideoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExportVideoFragment.ExportClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ExportVideoModel Model) {
        // Stores the field only; no dirty bit or rebind follows, and executeBindings does not use
        // the model.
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
            // Copy and clear under the lock, so a setter running during this pass keeps its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment.ExportClickHandler presenter = mPresenter;
        com.pelnemex.beecut.databinding.FragmentExportVideoBindingImpl.OnClickListenerImpl presenterOnClickListener = null;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x5 is nonzero, so the cached
        // listener is reused and pointed at the new handler.
        if ((dirtyFlags & 0x5L) != 0) {
            if (presenter != null) {
                // read presenter::onClick
                if (mPresenterOnClickListener == null) {
                    presenterOnClickListener = new OnClickListenerImpl();
                    mPresenterOnClickListener = presenterOnClickListener;
                } else {
                    presenterOnClickListener = mPresenterOnClickListener;
                }
                presenterOnClickListener = presenterOnClickListener.setValue(presenter);
            }
        }
        // A null presenter leaves presenterOnClickListener null, which removes any earlier
        // listener from all three views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvExportFast.setOnClickListener(presenterOnClickListener);
            this.tvExportNormal.setOnClickListener(presenterOnClickListener);
            this.tvExportSlow.setOnClickListener(presenterOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ExportVideoFragment.ExportClickHandler value;
        public OnClickListenerImpl setValue(ExportVideoFragment.ExportClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever handler setValue last stored.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
