/*
 * Shows or hides the whole senior edit header from a ProjectModel and routes clicks on export and
 * save project to an EditClickHandler. Each setter stores its value, sets bit 1 (presenter) or bit
 * 2 (model) in mDirtyFlags and requests a rebind; invalidateAll sets bit 4. executeBindings
 * snapshots and clears the bits. It then reapplies visibility when the model bit or bit 4 is
 * present (mask 6), and reapplies the listeners when the presenter bit or bit 4 is present (mask
 * 5).
 */
package com.pelnemex.beecut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.model.ProjectModel;
import com.pelnemex.beecut.ui.activity.VideoSeniorEditActivity;

public class LayoutHeaderSeniorEditBindingImpl extends LayoutHeaderSeniorEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public LayoutHeaderSeniorEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root, 1 is save project and 2 is export, matching
        // the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHeaderSeniorEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvExport.setTag((Object) null);
        this.tvSaveProject.setTag((Object) null);
        this.setRootTag(root);
        // Marks everything dirty so the first rebind sets visibility and listeners from the
        // still-null model and presenter.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 1 sets the presenter and id 2 the model; any other id returns false so the caller knows
     * the variable does not belong here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            this.setPresenter((VideoSeniorEditActivity.EditClickHandler) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            this.setModel((ProjectModel) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable VideoSeniorEditActivity.EditClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(@Nullable ProjectModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Notifies property listeners, then defers the view update to executeBindings.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps changes made during the rebind for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        VideoSeniorEditActivity.EditClickHandler presenter = this.mPresenter;

        ProjectModel model = this.mModel;
        int modelFunctionType = 0;
        int headerVisibility = 0;
        boolean modelFunctionTypeEQUALS0 = false;
        boolean modelFunctionTypeEQUALS4isEdit = false;
        int showHeader = 0;
        OnClickListenerImpl presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 5L) != 0) {
            if (presenter != null) {
                if (this.mPresenterOnClickAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }

                presenterOnClickAndroidViewViewOnClickListener = this.mPresenterOnClickAndroidViewViewOnClickListener;
                // One cached listener is reused and re-pointed at the new handler on each rebind.
                presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.setValue(presenter);
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            if (model != null) {
                // getCount supplies the value tested below; with a null model it stays 0, which
                // shows the header.
                modelFunctionType = model.getCount();
            }

            modelFunctionTypeEQUALS0 = modelFunctionType == 0;
            if ((dirtyFlags & 6L) != 0L) {
                if (modelFunctionTypeEQUALS0) {
                    dirtyFlags |= 16L;
                } else {
                    // Bit 8 marks the non-zero case so the equals-4 test below runs only when
                    // needed.
                    dirtyFlags |= 8L;
                }
            }
        }

        if ((8L & dirtyFlags) != 0L) {
            modelFunctionTypeEQUALS4isEdit = modelFunctionType == 4;
        }

        if ((6L & dirtyFlags) != 0L) {
            // Example: a count of 0 or 4 gives showHeader 1; a count of 2 fails both tests and
            // gives 0.
            showHeader = modelFunctionTypeEQUALS0 ? 1 : (modelFunctionTypeEQUALS4isEdit ? 1 : 0);
            if ((dirtyFlags & 6L) != 0L) {
                if (showHeader != 0) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if (showHeader != 0) {
                headerVisibility = 0;
            } else {
                // 4 is View.INVISIBLE, so a hidden header keeps its space in the layout; 0 above
                // is View.VISIBLE.
                headerVisibility = 4;
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            // Visibility is applied to the root, so both buttons hide together with the header.
            this.mboundView0.setVisibility(headerVisibility);
        }

        if ((5L & dirtyFlags) != 0L) {
            // Both buttons share one listener, and handleClick receives the clicked view.
            this.tvExport.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvSaveProject.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private VideoSeniorEditActivity.EditClickHandler value;

        public OnClickListenerImpl setValue(VideoSeniorEditActivity.EditClickHandler value) {
            this.value = value;
            // A null handler yields a null listener, so the buttons are left without one.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.handleClick(view);
        }
    }
}
