/*
 * Connects a MaterialSortFragment.SortClickHandler to the sort layout. One shared click listener
 * forwards clicks on the root LinearLayout, the ivOrderCancel image and the tvOrderSure text view
 * to the handler's onClick. setPresenter sets bit 0x1 and schedules a rebind, invalidateAll sets
 * 0x4, and executeBindings acts when either bit is set. The model is stored for getModel only; no
 * binding reads it.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.edit.MaterialSortModel;
import com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment;

public class FragmentEditSortBindingImpl extends FragmentEditSortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3, the RecyclerView, is located by its id R.id.rv_materials_order rather than by
        // position, and the constructor leaves its tag unchanged.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_materials_order, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private FragmentEditSortBindingImpl.OnClickListenerImpl mPresenterOnClickListener;

    public FragmentEditSortBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the image, 2 the text view and 3 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentEditSortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivOrderCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOrderSure.setTag(null);
        setRootTag(root);
        // Forces a first pass that attaches listeners even when no presenter has been set; with
        // none, the views get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies the 0x5 mask, so a full refresh reapplies all three
                // listeners.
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
            setPresenter((MaterialSortFragment.SortClickHandler) variable);
        }
        else if (2 == variableId) {
            setModel((MaterialSortModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MaterialSortFragment.SortClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable MaterialSortModel Model) {
        // Only stores the field: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from the model.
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
            // Snapshot and clear under the lock, so a presenter set during this pass is bound on
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.fragment.edit.MaterialSortFragment.SortClickHandler presenter = mPresenter;
        FragmentEditSortBindingImpl.OnClickListenerImpl presenterOnClickListener = null;

        // Reuses the cached listener and points it at the current presenter; with a null presenter
        // the local listener stays null.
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
        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener goes on all three views, so the handler has to tell them apart by
            // the View passed to onClick.
            this.ivOrderCancel.setOnClickListener(presenterOnClickListener);
            this.mboundView0.setOnClickListener(presenterOnClickListener);
            this.tvOrderSure.setOnClickListener(presenterOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MaterialSortFragment.SortClickHandler value;
        public OnClickListenerImpl setValue(MaterialSortFragment.SortClickHandler value) {
            this.value = value;
            // A null handler yields null, leaving the views without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
