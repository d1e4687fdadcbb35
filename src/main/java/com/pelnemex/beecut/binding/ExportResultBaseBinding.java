/*
 * Abstract binding for the export-result layout. It keeps two image views and two text views as
 * public fields. It also holds a TimelineParam progress model and an export handler for subclasses
 * to bind through the abstract setters.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.model.TimelineParam;
import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class ExportResultBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView cancelView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected TimelineParam progressModel;
    protected VideoExportActivity.ExportListener2 exportHandler;
    /**
     * Of the seven views passed in, four become fields: imgIcon as iconView, imgCancel as
     * cancelView, title as titleText and subtitle2 as subtitleText. imgStatus, contentLayout and
     * subtitle1 are not kept.
     */
    protected ExportResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imgStatus, android.widget.ImageView imgIcon, android.widget.ImageView imgCancel, android.widget.LinearLayout contentLayout, android.widget.TextView title, android.widget.TextView subtitle1, android.widget.TextView subtitle2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = imgIcon;
        this.cancelView = imgCancel;
        this.titleText = title;
        this.subtitleText = subtitle2;
    }
    public abstract void setProgressModel(@Nullable TimelineParam progressModel);
    public abstract void setExportHandler(@Nullable VideoExportActivity.ExportListener2 handler);
}
