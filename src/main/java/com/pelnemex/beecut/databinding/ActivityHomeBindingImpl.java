/*
 * Binds the home screen layout, a root RelativeLayout holding a fragment frame and an included
 * bottom bar with its own binding, and passes a presenter and a model down to that included
 * binding. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and pushes only the changed values into layoutHomeBottom
 * before running its pending work. invalidateAll and hasPendingBindings also reach into the
 * included binding, so the two are treated as one unit.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that the view in slot 0 contains the layout_home_bottom include, whose
        // binding goes to slot 1 and is inflated from R.layout.layout_home_bottom.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_bottom"},
            new int[] {1},
            new int[] {R.layout.layout_home_bottom});
        // fl_fragment is found by its id rather than by a tag, and it lands in slot 2 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_fragment, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root layout, 1 is the included bottom binding and 2
        // is the fragment frame. The private constructor reads them by these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is watched as local field 0, which
        // is the case onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.pelnemex.beecut.databinding.LayoutHomeBottomBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the presenter and the model
        // even if neither was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-refresh bit. It lies inside both masks in executeBindings (0xc
                // and 0xa), so both values are pushed again.
                mDirtyFlags = 0x8L;
        }
        // The included binding is reset as well, so its own views rebind in the same pass.
        layoutHomeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (layoutHomeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the presenter and id 2 to the model. Any other id returns false, so the
        // caller can tell the variable is not used by this layout.
        if (1 == variableId) {
            setPresenter((com.pelnemex.beecut.ui.activity.HomeActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((com.pelnemex.beecut.model.HomeActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnemex.beecut.ui.activity.HomeActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 is the presenter bit, and 0x2 & 0xa is not 0, so the next executeBindings hands
            // the presenter to layoutHomeBottom.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.pelnemex.beecut.model.HomeActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHomeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHomeBottom((com.pelnemex.beecut.databinding.LayoutHomeBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1, and every other property change inside the included binding
     * returns false. Bit 0x1 is in neither mask of executeBindings, so on its own it leads only to
     * executeBindingsOn.
     */
    private boolean onChangeLayoutHomeBottom(com.pelnemex.beecut.databinding.LayoutHomeBottomBinding LayoutHomeBottom, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter called during this pass sets
            // fresh bits for a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.beecut.ui.activity.HomeActivity.Presenter presenter = mPresenter;
        com.pelnemex.beecut.model.HomeActivityModel model = mModel;

        // Example: after setModel alone the flags are 0x4. 0x4 & 0xc = 0x4, so the model is
        // pushed, while 0x4 & 0xa = 0, so the presenter is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            layoutHomeBottom.setModel(model);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            layoutHomeBottom.setPresenter(presenter);
        }
        // Runs the included binding's pending work right away, after the new values have been
        // handed to it.
        executeBindingsOn(layoutHomeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHomeBottom
        flag 1 (0x2L): presenter
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
