/*
 * Turns an ImportModel and a Presenter into the state of the import header views. Each setter
 * stores its value, sets a bit in mDirtyFlags (1 presenter, 2 model, 4 everything) and requests a
 * rebind. executeBindings later snapshots and clears those bits, then updates only the views whose
 * inputs changed. The model drives the directory text, the arrow rotation, the next button color
 * and whether next is clickable. The presenter is wrapped in one reusable OnClickListenerImpl that
 * is shared by cancel, title and next.
 */
package com.pelnemex.beecut.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ImportModel;
import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.util.DataBindingUtil;

public class LayoutHeaderImportBindingImpl extends LayoutHeaderImportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Bit set of pending changes, guarded by this; the constructor replaces the initial -1 with 4
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutHeaderImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of the layout into an array, indexed as the private
        // constructor below expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutHeaderImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is cancel, 5 is next and 2 is title; indexes 0, 3 and 4 are the root, the
        // directory text and the arrow image, which are kept private.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[5], (LinearLayout) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.tvCancel.setTag((Object) null);
        this.tvNext.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.setRootTag(root);
        // Forces the first executeBindings to apply every view from the model and presenter, which
        // are still null at this point.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 is enough because the mask checks 7, 6 and 5 all include bit 4, so every
            // view is refreshed.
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
     * Id 1 routes to the presenter and id 2 to the model; any other id returns false, telling the
     * caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            this.setPresenter((VideoImportActivity.Presenter) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            this.setModel((ImportModel) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable VideoImportActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property listeners first, then schedules executeBindings instead of updating
        // the views at once.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(@Nullable ImportModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and zeroing under the lock means a setter called during the rebind
            // marks new work instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        VideoImportActivity.Presenter presenter = this.mPresenter;
        ImportModel model = this.mModel;
        int presenterTvNextCOLORACCENTModelSelectGetColorFromResourceTvNextCOLORACCENTGetColorFromResourceTvNextTEXTCOLORDISABLE = 0;
        String modelDirectory = null;
        boolean modelSelect = false;
        OnClickListenerImpl presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 7L) != 0) {
            if (presenter != null) {
                if (this.mPresenterOnClickAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }

                presenterOnClickAndroidViewViewOnClickListener = this.mPresenterOnClickAndroidViewViewOnClickListener;
                // The listener object is created once and re-pointed at each new presenter, so the
                // views keep the same instance across rebinds.
                presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.setValue(presenter);
            }

            if (model != null) {
                // A null model leaves modelSelect false, which picks the disabled color and makes
                // next unclickable.
                modelSelect = model.isSelect();
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (modelSelect) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // Example: isSelect true gives tvNext colorAccent; false gives textColorDisable.
            if ((dirtyFlags & 6L) != 0L) {
                if (modelSelect) {
                    presenterTvNextCOLORACCENTModelSelectGetColorFromResourceTvNextCOLORACCENTGetColorFromResourceTvNextTEXTCOLORDISABLE = this.getColorFromResource(this.tvNext, R.color.colorAccent);
                } else {
                    presenterTvNextCOLORACCENTModelSelectGetColorFromResourceTvNextCOLORACCENTGetColorFromResourceTvNextTEXTCOLORDISABLE = this.getColorFromResource(this.tvNext, R.color.textColorDisable);
                }
            }
        }

        boolean modelIsOpenDirectory = false;
        int directoryArrowRotation = 0;
        if ((dirtyFlags & 6L) != 0L) {
            if (model != null) {
                modelDirectory = model.getDirectory();
                modelIsOpenDirectory = model.isOpenDirectory();
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (modelIsOpenDirectory) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Rotation is recomputed whenever the model bit is set, so closing the directory turns
            // the arrow back from 180 to 0.
            if (modelIsOpenDirectory) {
                directoryArrowRotation = 180;
            } else {
                directoryArrowRotation = 0;
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, modelDirectory);
            // The color goes through the project's util DataBindingUtil.setTextColor, not the
            // platform class of the same name.
            DataBindingUtil.setTextColor(this.tvNext, presenterTvNextCOLORACCENTModelSelectGetColorFromResourceTvNextCOLORACCENTGetColorFromResourceTvNextTEXTCOLORDISABLE);
            // View.setRotation exists only from API 11, so older devices skip turning the arrow.
            if (getBuildSdkInt() >= 11) {
                this.mboundView4.setRotation((float) directoryArrowRotation);
            }
        }

        // Mask 5 means the presenter changed or everything was invalidated; a model-only change
        // keeps the existing listeners.
        if ((5L & dirtyFlags) != 0L) {
            this.tvCancel.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvTitle.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 7 includes the model because clickability depends on modelSelect:
            // ViewBindingAdapter.setOnClick attaches the listener and sets clickable from that
            // flag.
            ViewBindingAdapter.setOnClick(this.tvNext, presenterOnClickAndroidViewViewOnClickListener, modelSelect);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so no field change ever triggers
     * a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Forwards each click to the Presenter set last; the binding holds one instance and re-points
     * it instead of allocating one per rebind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private VideoImportActivity.Presenter value;

        public OnClickListenerImpl setValue(VideoImportActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller attach no listener rather than
            // one without a target.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
