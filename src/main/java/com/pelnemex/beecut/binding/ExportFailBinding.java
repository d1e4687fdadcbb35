/*
 * Binds the export-failure screen: it holds the views found in the inflated layout, keeps a bit
 * set of which inputs changed, and on rebind writes the failure text into the subtitle and puts
 * one shared click listener on three views. The setters store the new value, set its dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates only the views those bits cover. Bit 0x1 stands for the progress model, 0x2 for the
 * export handler, and 0x4 for everything.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public class ExportFailBinding extends ExportResultBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts NO_ID_BINDINGS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Views without a binding tag are located by id, and the value is the slot they take in
        // the array that mapBindings returns; slots 0 to 4 come from tagged views.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_export_fail, 5);
        VIEW_IDS.put(R.id.tv_fail_tip, 6);
        VIEW_IDS.put(R.id.ll_edit, 7);
    }
    /**
     * Created on the first bind that has a handler and then reused; each later rebind only swaps
     * the handler it forwards to.
     */
    private ExportClickListener clickListener;

    /**
     * Starts with every bit set, so a fresh binding reports pending work; the constructor then
     * narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public ExportFailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of view slots, matching indices 0 to 7 cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, NO_ID_BINDINGS, VIEW_IDS));
    }

    @Override
    public void setProgressModel(@Nullable TimelineParam progressModel) {
        this.progressModel = progressModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, because 0x4 alone already falls
            // inside both masks that executeBindings tests, so every view is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ExportFailBinding(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the binding tags on the views that were found by tag, now that the lookup is
        // done.
        this.iconView.setTag(null);
        this.cancelView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings run fills the subtitle and the click listeners.
        invalidateAll();
    }

    @Override
    public void setExportHandler(@Nullable VideoExportActivity.ExportListener2 ExportHandler) {
        this.exportHandler = ExportHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the update sets
            // its bit for the next pass instead of having it lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimelineParam progressModel = this.progressModel;
        String progressTitle = null;
        // Precondition: the stored handler must be a VideoExportActivity.ExportActionHandler, or
        // this cast throws ClassCastException.
        VideoExportActivity.ExportActionHandler exportHandler = (VideoExportActivity.ExportActionHandler) this.exportHandler;
        java.lang.String progressModelTitle = null;
        ExportFailBinding.ExportClickListener Export1 = null;

        // 0x5 covers the model bit and the invalidate-all bit. Example: after setExportHandler
        // alone the flags are 0x2, 0x2 & 0x5 is 0, so the subtitle keeps its current text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (progressModel != null) {
                    // read progressModel.subtitle
                    progressModelTitle = progressModel.getSubtitle();
                }

            // With no model the format argument passed here is null.
            progressTitle = this.subtitleText.getResources().getString(R.string.export_export_fail, progressModelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no handler Export1 stays null, and the null is then set as the listener on
                // all three views below, removing any earlier one.
                if (exportHandler != null) {
                    // read ExportHandler::onExportClick
                    Export1 = (((this.clickListener == null) ? (this.clickListener = new ExportFailBinding.ExportClickListener()) : this.clickListener).withListener(exportHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same listener instance serves the icon, the cancel view and the title text.
            this.iconView.setOnClickListener(Export1);
            this.cancelView.setOnClickListener(Export1);
            this.titleText.setOnClickListener(Export1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, progressTitle);
        }
    }

    public static class ExportClickListener implements android.view.View.OnClickListener{
        private VideoExportActivity.ExportActionHandler listener;

        public ExportFailBinding.ExportClickListener withListener(VideoExportActivity.ExportActionHandler listener) {
            this.listener = listener;
            // Returning null for a null handler lets the caller clear the views' listeners rather
            // than install one with nothing to forward to.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the handler's onExportClick.
            this.listener.onExportClick(arg0);
        }
    }
}
