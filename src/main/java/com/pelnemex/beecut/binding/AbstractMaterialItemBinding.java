/*
 * Declares the views and variables of a material list item for Android data binding. The name
 * text, icon and rounded thumbnail are fixed at construction, while the click handler and material
 * model sit in protected fields that a subclass sets through the abstract setters and then binds
 * to the views.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnemex.beecut.ui.activity.VideoImportActivity;
import com.pelnemex.beecut.ui.widget.RoundImageView;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public abstract class AbstractMaterialItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView mNameText;
    @NonNull
    public final android.widget.ImageView mIconView;
    @NonNull
    public final com.pelnemex.beecut.ui.widget.RoundImageView mThumbnail;
    protected VideoImportActivity.ClickHandler mHandler;
    protected MaterialInfoModel mMaterial;


    protected AbstractMaterialItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mNameText
        , android.widget.ImageView mIconView
        , RoundImageView mThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mNameText = mNameText;
        this.mIconView = mIconView;
        this.mThumbnail = mThumbnail;
    }




    /**
     * Both setters accept null; what a null value does to the views is up to the implementing
     * subclass.
     */
    public abstract void setHandler(@Nullable VideoImportActivity.ClickHandler handler);
    public abstract void setMaterial(@Nullable MaterialInfoModel material);
}
