/*
 * Shows one of three included layouts inside a root FrameLayout: in progress, success or failure.
 * The choice follows the export model's result code, and the model and presenter are passed down
 * to each include. setPresenter and setModel store the value, set a dirty bit (0x1 presenter, 0x2
 * model; 0x4 means a full invalidation) and request a rebind. executeBindings later takes and
 * clears those bits under the lock and sets the three include roots VISIBLE or GONE. It then gives
 * each include the model and presenter and runs the includes' own bindings in the same pass.
 */
package com.pelnemex.beecut.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ExportModel;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public class ActivityVideoExportBindingImpl extends ActivityVideoExportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots. Slot 0 is the root, and its includes fill slots 1, 2 and 3 in the
        // order the names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_export_doing", "layout_export_success", "layout_export_fail"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_export_doing,
                R.layout.layout_export_success,
                R.layout.layout_export_fail});
        // No views with ids are mapped outside the includes, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView01;
    /**
     * Despite its name, mboundView0 holds the in-progress include from slot 1; the root view is
     * mboundView01.
     */
    @Nullable
    private final LayoutExportDoingBinding mboundView0;
    @Nullable
    private final LayoutExportSuccessBinding mboundView02;
    @Nullable
    private final LayoutExportFailBinding mboundView03;

    public ActivityVideoExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 4-element array indexed by the slot
        // numbers set up in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVideoExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LayoutExportDoingBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (LayoutExportSuccessBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutExportFailBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // The constructor invalidates everything so the first executeBindings pass applies every
        // value, not only the ones changed by later setters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It passes both masks tested in executeBindings
                // (0x6 for the model, 0x5 for the presenter), so both are re-pushed.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, because their own bindings must also rerun after a
        // full refresh.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this object or in any include counts; the check stops at the first
            // one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the presenter and id 2 is the model. Any other id returns false so the
        // caller knows it is not used here. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setPresenter((VideoExportActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setModel((ExportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable VideoExportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setModel(@Nullable ExportModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 marks only the model, so a model change does not resend the presenter to the
            // includes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is forwarded to all three includes.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed local fields to route.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter running during this pass sets
        // bits for the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field VideoExportActivity.Presenter mPresenter
        VideoExportActivity.Presenter mPresenter = this.mPresenter;
        // field ExportModel mModel
        ExportModel mModel = this.mModel;
        int modelResultInt2ViewVISIBLEViewGONE = 0;
        int modelResultInt1ViewVISIBLEViewGONE = 0;
        int modelResultInt0ViewVISIBLEViewGONE = 0;
        int modelResult = 0;
        boolean modelResultInt1 = false;
        boolean modelResultInt2 = false;
        boolean modelResultInt0 = false;

        // 0x6 means either the model bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0x6L) != 0) {



                // read model.result
                modelResult = ((mModel != null) ? mModel.getResult() : 0);


                // read model.result == 2
                modelResultInt2 = (modelResult) == (2);
                // read model.result == 0
                modelResultInt0 = (modelResult) == (0);
                // read model.result == 1
                modelResultInt1 = (modelResult) == (1);
            // These extra branch bits are ORed only into the local copy and leave mDirtyFlags
            // untouched.
            if((dirtyFlags & 0x6L) != 0) {
                if(modelResultInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelResultInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelResultInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read model.result == 2 ? View.VISIBLE : View.GONE
                modelResultInt2ViewVISIBLEViewGONE = ((modelResultInt2) ? (View.VISIBLE) : (View.GONE));
                // read model.result == 0 ? View.VISIBLE : View.GONE
                modelResultInt0ViewVISIBLEViewGONE = ((modelResultInt0) ? (View.VISIBLE) : (View.GONE));
                // read model.result == 1 ? View.VISIBLE : View.GONE
                modelResultInt1ViewVISIBLEViewGONE = ((modelResultInt1) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.getRoot().setVisibility(modelResultInt0ViewVISIBLEViewGONE);
            this.mboundView0.setModel(mModel);
            this.mboundView02.getRoot().setVisibility(modelResultInt1ViewVISIBLEViewGONE);
            this.mboundView02.setModel(mModel);
            this.mboundView03.getRoot().setVisibility(modelResultInt2ViewVISIBLEViewGONE);
            this.mboundView03.setModel(mModel);
        }
        // 0x5 means either the presenter bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setPresenter(mPresenter);
            this.mboundView02.setPresenter(mPresenter);
            this.mboundView03.setPresenter(mPresenter);
        }
        // The includes' bindings run now, so their views reflect the values just passed to them
        // within this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
