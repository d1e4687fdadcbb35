/*
 * Holds the title, size and percent text views of the export screen together with its click
 * handler, and declares setters for a Counter model and that handler for a subclass to implement.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.model.timeline.Counter;
import com.pelnemex.beecut.ui.fragment.edit.ExportVideoFragment;

public abstract class ExportVideoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvPercent;

    /**
     * Set through setExportHandler. Only the handler has a field here; the Counter given to
     * setExportModel is not stored by this class.
     */
    protected ExportVideoFragment.ExportClickHandler exportHandler;

    protected ExportVideoBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvSize, TextView tvPercent) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
        this.tvPercent = tvPercent;
    }

    public abstract void setExportModel(@Nullable Counter exportModel);

    public abstract void setExportHandler(@Nullable ExportVideoFragment.ExportClickHandler exportHandler);

}
