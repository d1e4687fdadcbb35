/*
 * Abstract binding for an export screen. It declares two nullable variables, a TimelineParam model
 * and an ExportListener2, as protected fields, with abstract setters that subclasses implement to
 * accept new values.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.ui.activity.VideoExportActivity;
import com.pelnemex.wxeditsdk.widget.WXMediaPlayerView;

abstract public class ExportBaseBinding extends ViewDataBinding{

    protected com.pelnemex.beecut.model.TimelineParam model;

    protected VideoExportActivity.ExportListener2 exportListener;

    public abstract void setModel(@Nullable com.pelnemex.beecut.model.TimelineParam model);
    public abstract void setExportListener(@Nullable VideoExportActivity.ExportListener2 exportListener);

    protected ExportBaseBinding(Object bindingComponent, View root, int localFieldCount
        , WXMediaPlayerView playerView
) {
        super(bindingComponent, root, localFieldCount);
    }
}
