/*
 * Declares the views and variables of a video import list item for Android data binding: three
 * views fixed at construction, plus a click handler and material model kept in protected fields.
 * VideoImportItemBinding2 implements the setters and reads both fields at click time rather than
 * during a rebind.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AbstractVideoImportItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView mNameText;
    @NonNull
    public final android.widget.ImageView mOrdinalIcon;
    @NonNull
    public final com.pelnemex.beecut.ui.widget.RoundImageView mThumbnail;
    /**
     * In VideoImportItemBinding2 a null handler makes a thumbnail click do nothing.
     */
    protected com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler mHandler;
    protected com.pelnemex.wxeditsdk.model.MaterialInfoModel mMaterial;


    protected AbstractVideoImportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mNameText
        , android.widget.ImageView mOrdinalIcon
        , com.pelnemex.beecut.ui.widget.RoundImageView mThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mNameText = mNameText;
        this.mOrdinalIcon = mOrdinalIcon;
        this.mThumbnail = mThumbnail;
    }




    public abstract void setHandler(@Nullable com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler handler);
    public abstract void setMaterial(@Nullable com.pelnemex.wxeditsdk.model.MaterialInfoModel material);
}
