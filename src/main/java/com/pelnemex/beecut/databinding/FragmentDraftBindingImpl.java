/*
 * Binds the draft-list fragment layout to a presenter and a DraftFragmentModel. The presenter
 * handles clicks on the add-project image, and the model's isEmpty() decides which of the image, a
 * text view and the project RecyclerView are shown. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views tied to them: 0x1 marks the presenter, 0x2 the model and 0x4 a full refresh, with
 * every access to mDirtyFlags synchronized on the instance.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class FragmentDraftBindingImpl extends FragmentDraftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * A single listener object is kept and reused across rebinds; executeBindings points it at the
     * current presenter.
     */
    private com.pelnemex.beecut.databinding.FragmentDraftBindingImpl.OnClickListenerImpl mPresenterOnClickListener;

    public FragmentDraftBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the RelativeLayout root, 1 the add-project image, 2 the text
        // view and 3 the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDraftBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        // The tags used to locate each view are cleared once the view is held in a field.
        this.ivAddProject.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvProject.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the listener and all
        // visibilities even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x5 and the 0x6 masks in
                // executeBindings, so every view is refreshed.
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
            setPresenter((com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.DraftFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 and schedules executeBindings; the dirty bit is set
        // first so the pending pass sees it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.DraftFragmentModel Model) {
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
            // Takes and clears the bits in one locked step, so a setter called during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEmpty = false;
        int modelEmptyViewVISIBLEViewGONE = 0;
        int modelEmptyViewVISIBLERvProjectGONE = 0;
        int modelEmptyViewGONERvProjectVISIBLE = 0;
        com.pelnemex.beecut.databinding.FragmentDraftBindingImpl.OnClickListenerImpl presenterOnClickListener = null;
        com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter presenter = mPresenter;
        com.pelnemex.beecut.model.DraftFragmentModel model = mModel;

        // Runs for a presenter change or a full refresh (0x1 or 0x4); with a null presenter the
        // listener stays null and the image's click listener is removed below.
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
        // Runs for a model change or a full refresh (0x2 or 0x4), and a null model counts as not
        // empty. Example: isEmpty() true makes the image and the text VISIBLE and the RecyclerView
        // GONE; false or a null model gives the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.isEmpty()
                    modelEmpty = model.isEmpty();
                }
                if (modelEmpty) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }

                // read model.isEmpty() ? View.VISIBLE : View.GONE
                modelEmptyViewVISIBLEViewGONE = ((modelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isEmpty() ? View.VISIBLE : View.GONE
                modelEmptyViewVISIBLERvProjectGONE = ((modelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isEmpty() ? View.GONE : View.VISIBLE
                modelEmptyViewGONERvProjectVISIBLE = ((modelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: after only setModel the flags are 0x2, and 0x2 & 0x5 is 0, so the click
        // listener is left as it is while the 0x6 branch updates visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivAddProject.setOnClickListener(presenterOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivAddProject.setVisibility(modelEmptyViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelEmptyViewVISIBLERvProjectGONE);
            this.rvProject.setVisibility(modelEmptyViewGONERvProjectVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter value;
        public OnClickListenerImpl setValue(com.pelnemex.beecut.ui.fragment.HomeDraftFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter so the view ends up with no listener, rather than
            // one whose onClick would dereference null.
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
