/*
 * Declares a binding for a row with a name text and a size text inside a row layout. ToolState
 * model and click handler variables are set through abstract setters that a concrete subclass
 * implements.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.ui.activity.VideoImportActivity;

public abstract class VideoImportBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final LinearLayout rowLayout;
    /**
     * Click handler variable available to subclasses.
     */
    protected VideoImportActivity.ClickHandler mImportHandler;
    /**
     * ToolState model variable available to subclasses.
     */
    protected com.pelnemex.beecut.model.ToolState mImportModel;

    /**
     * Stores the three views already located in the inflated layout.
     */
    protected VideoImportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView, TextView sizeView, LinearLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.rowLayout = rowLayout;
    }
    /**
     * Both setters accept null, as marked.
     */
    public abstract void setImportModel(@Nullable com.pelnemex.beecut.model.ToolState importModel);
    public abstract void setImportHandler(@Nullable VideoImportActivity.ClickHandler importHandler);
}
