/*
 * Concrete export-progress binding. mapBindings() fills four slots: the LinearLayout root, two
 * text views and the iv_exporting image, and the constructor passes them to the base. Each of the
 * two setters sets its own dirty bit and requests a rebind. executeBindings() snapshots the mask,
 * passes the model's scale to ViewBindings.setPercentText() for the status text, and attaches a
 * listener that forwards title clicks to the export handler.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.util.ViewBindings;
import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public class ExportProgressBinding extends ExportProgressBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_exporting, 3);
    }

    private ExportClickListener clickHandler;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ExportProgressBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 status, and 3 the iv_exporting image from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExportProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It falls inside both masks 0x5 and 0x6, so the next
            // pass rewrites the status text and the title listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setProgressModel(@Nullable TimelineParam progressModel) {
        this.progressModel = progressModel;
        synchronized (this) {
            // 0x1 marks the model as changed; property id 2 is sent for it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExportHandler(@Nullable VideoExportActivity.ExportListener2 handler) {
        this.exportHandler = handler;
        synchronized (this) {
            // 0x2 marks the handler as changed; property id 1 is sent for it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A null model leaves the scale at 0f, and that value is still passed to setPercentText().
        float progressModelScale = 0f;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimelineParam progressModel = this.progressModel;

        com.pelnemex.beecut.binding.ExportProgressBinding.ExportClickListener exportHandlerOnExportClickAndroidViewViewOnClickListener = null;
        VideoExportActivity.ExportListener2 exportHandler = this.exportHandler;

        // 0x5 is the model bit or full refresh. Example: after only setProgressModel() the mask is
        // 0x1, so 0x1 & 0x5 updates the status text, while 0x1 & 0x6 = 0 leaves the title listener
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (progressModel != null) {
                // read progressModel.scale
                progressModelScale = progressModel.getScale();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null handler keeps the listener null, which removes the title's click listener
                // below.
                if (exportHandler != null) {
                    // read exportHandler::onClick
                    exportHandlerOnExportClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ExportClickListener()) : clickHandler).setValue(exportHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setOnClickListener(exportHandlerOnExportClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setPercentText(this.statusText, progressModelScale);
        }
    }
    // Listener Stub Implementations
    public static class ExportClickListener implements android.view.View.OnClickListener{
        private VideoExportActivity.ExportListener2 value;
        public ExportClickListener setValue(VideoExportActivity.ExportListener2 value) {
            this.value = value;
            // A null handler yields null, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

}
