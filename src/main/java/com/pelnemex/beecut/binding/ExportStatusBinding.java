/*
 * Switches an export screen between three included layouts (in progress, success and failure) by
 * the export status of a timeline model, and hands the same model and export listener to all
 * three. Each setter records which input changed as a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, applies only the affected parts
 * and finally flushes the three included bindings. The player view is located by id and passed to
 * the base class.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;

public class ExportStatusBinding extends ExportBaseBinding {
    /**
     * Five binding slots: root frame at 0, the three included layouts at 1 to 3 (set in the static
     * block), the player at 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final ExportProgressBaseBinding exportDoingView;
    @Nullable
    private final ExportSuccessBinding exportSuccessView;
    @Nullable
    private final ExportResultBaseBinding exportFailView;
    /**
     * Bit 1 marks a new model, bit 2 a new listener and bit 4 a full invalidation; masks 5 and 6
     * in executeBindings pair each input bit with the invalidation bit.
     */
    private long dirtyFlags;

    public ExportStatusBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated view tree and returns the five views and included
        // bindings as an array, which the private constructor unpacks by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public void setModel(@Nullable TimelineParam model) {
        this.model = model;

        // Set under the lock because executeBindings reads and resets the same field under it, so
        // the bit cannot be lost between its read and reset.
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        // Observers of the model property are told first, then a rebind is scheduled to redraw the
        // views.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Included bindings can have pending changes of their own even when this binding's flags
        // are clear, so each is asked in turn.
        if (exportDoingView.hasPendingBindings()) {
            return true;
        } else if (exportSuccessView.hasPendingBindings()) {
            return true;
        } else if (exportFailView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: only bit 4 remains, and it passes both masks 5 and 6, so
            // every view is rebound.
            dirtyFlags = 4L;
        }

        // Children are invalidated too, so their own views refresh when this rebind executes them.
        exportDoingView.invalidateAll();
        exportSuccessView.invalidateAll();
        exportFailView.invalidateAll();
        super.requestRebind();
    }

    private ExportStatusBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (WXMediaPlayerView)bindings[4]);
        // invalidateAll at the end of this constructor overwrites this with 4.
        this.dirtyFlags = -1L;
        this.exportDoingView = (ExportProgressBaseBinding)bindings[1];
        // Registering each included binding routes its rebind requests through this parent
        // binding.
        this.setContainedBinding(this.exportDoingView);
        this.rootFrame = (FrameLayout)bindings[0];
        // Clears the marker tag mapBindings used to find the view.
        this.rootFrame.setTag(null);
        this.exportSuccessView = (ExportSuccessBinding)bindings[2];
        this.setContainedBinding(this.exportSuccessView);
        this.exportFailView = (ExportResultBaseBinding)bindings[3];
        this.setContainedBinding(this.exportFailView);
        this.setRootTag(view);
        // Makes the first executeBindings apply both the model and the listener even if neither
        // setter is ever called.
        this.invalidateAll();
    }

    @Override
    public void setExportListener(@Nullable VideoExportActivity.ExportListener2 exportListener) {
        this.exportListener = exportListener;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setter called during this pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TimelineParam model = this.model;
        VideoExportActivity.ExportListener2 exportListener = this.exportListener;
        int exportDoingViewModelIsDoingViewGone1 = 0;
        int exportSuccessViewModelIsSuccessViewGone1 = 0;
        int exportFailViewModelIsFailViewGone1 = 0;
        int status = 0;
        // With a null model the status stays 0, so the in-progress layout is shown.
        if ((dirtyFlags & 5L) != 0L) {
            if (model != null) {
                status = model.getStatus();
            }
            // status 0 shows the "doing" layout, 1 the "success" layout, 2 the "fail" layout
            boolean modelIsDoing = status == 0;
            boolean modelIsFail = status == 2;
            boolean modelIsSuccess = status == 1;
            if ((dirtyFlags & 5L) != 0L) {
                if (modelIsDoing) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (modelIsFail) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (modelIsSuccess) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. Example: status 1 gives 8 for in progress, 0
            // for success and 8 for failure; a status outside 0 to 2 hides all three.
            exportDoingViewModelIsDoingViewGone1 = modelIsDoing ? 0 : 8;
            exportFailViewModelIsFailViewGone1 = modelIsFail ? 0 : 8;
            exportSuccessViewModelIsSuccessViewGone1 = modelIsSuccess ? 0 : 8;
        }

        // Every child gets the model whatever the status, so a hidden layout already holds it when
        // it becomes visible.
        if ((dirtyFlags & 5L) != 0L) {
            this.exportDoingView.getRoot().setVisibility(exportDoingViewModelIsDoingViewGone1);
            this.exportDoingView.setProgressModel(model);
            this.exportSuccessView.getRoot().setVisibility(exportSuccessViewModelIsSuccessViewGone1);
            this.exportSuccessView.setExportModel(model);
            this.exportFailView.getRoot().setVisibility(exportFailViewModelIsFailViewGone1);
            this.exportFailView.setProgressModel(model);
        }

        // Listener changes reach all three children, hidden ones included.
        if ((dirtyFlags & 6L) != 0L) {
            this.exportDoingView.setExportHandler(exportListener);
            this.exportSuccessView.setExportHandler(exportListener);
            this.exportFailView.setExportHandler(exportListener);
        }

        // Runs the children's pending bindings in this same pass, so the values they received
        // appear together with the visibility set here.
        ViewDataBinding.executeBindingsOn(this.exportDoingView);
        ViewDataBinding.executeBindingsOn(this.exportSuccessView);
        ViewDataBinding.executeBindingsOn(this.exportFailView);
    }

    static {
        // Declares three layouts included in the root (slot 0) and gives them binding slots 1, 2
        // and 3, matching the casts in the private constructor.
        includedLayouts.setIncludes(0, new String[]{"layout_export_doing", "layout_export_success", "layout_export_fail"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_export_doing, R.layout.layout_export_success, R.layout.layout_export_fail});
        viewsWithIds = new SparseIntArray();
        // The player has an id but no binding expression, so it is mapped to slot 4 by id.
        viewsWithIds.put(R.id.sv_player, 4);
    }
}
