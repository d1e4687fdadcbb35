/*
 * Abstract binding for the export-progress layout. It exposes two text views and holds two
 * variables, a TimelineParam progress model and an export click listener. Subclasses set them
 * through the abstract setters and read them when rebinding.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class ExportProgressBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    // variables
    protected TimelineParam progressModel;
    protected VideoExportActivity.ExportListener2 exportHandler;
    /**
     * Three views arrive; the TextView passed as progressTitle is stored as titleText, and
     * progressText as statusText.
     */
    protected ExportProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivExporting, android.widget.TextView progressTitle, android.widget.TextView progressText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = progressTitle;
        this.statusText = progressText;
    }
    public abstract void setProgressModel(@Nullable TimelineParam progressModel);
    public abstract void setExportHandler(@Nullable VideoExportActivity.ExportListener2 handler);
}
