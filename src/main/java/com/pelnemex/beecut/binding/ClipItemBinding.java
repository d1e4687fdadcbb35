/*
 * Declares the clip item binding's four public views and its single model variable, leaving the
 * binding itself to a concrete subclass. The constructor stores the views already located in the
 * inflated layout.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ClipItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final ImageView addedIcon;
    @NonNull
    public final TextView durationText;
    /**
     * Media item whose fields drive the thumbnail, the icons and the texts in the subclass.
     */
    protected com.pelnemex.beecut.model.MediaItemModel mClipModel;

    protected ClipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton, ImageView thumbView, ImageView addedIcon, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.thumbView = thumbView;
        this.addedIcon = addedIcon;
        this.durationText = durationText;
    }
    /**
     * The subclass stores the model and schedules a rebind. A null model resets the views to
     * default values.
     */
    public abstract void setClipModel(@Nullable com.pelnemex.beecut.model.MediaItemModel clipModel);
}
