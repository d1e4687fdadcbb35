/*
 * Declares the export success screen's public views and its model and handler variables, leaving
 * the binding itself to a concrete subclass. Eight located views arrive in the constructor.
 * successLogo, shareButton, editButton and tipText are stored as public fields.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.ui.activity.VideoExportActivity;

public abstract class ExportSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView successLogo;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final TextView tipText;
    /**
     * Click handler that the subclass attaches to the four public views.
     */
    protected VideoExportActivity.ExportListener2 mExportHandler;
    /**
     * Timeline parameters. The subclass reads only the draft thumbnail path from them.
     */
    protected com.pelnemex.beecut.model.TimelineParam mExportModel;

    protected ExportSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoView, ImageView successLogo, ImageView shareButton, ImageView editButton, LinearLayout editLayout, TextView exportSuccessText, TextView exportSuccessTipText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.successLogo = successLogo;
        this.shareButton = shareButton;
        this.editButton = editButton;
        this.tipText = tipText;
    }
    /**
     * The subclass stores the variable and schedules a rebind. Null is accepted for either setter.
     */
    public abstract void setExportModel(@Nullable com.pelnemex.beecut.model.TimelineParam exportModel);
    public abstract void setExportHandler(@Nullable VideoExportActivity.ExportListener2 exportHandler);
}
