/*
 * Declares a binding with one public thumbnail view and a MaterialInfoModel variable, whose setter
 * is left to a concrete subclass.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

public abstract class MaterialItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbView;
    /**
     * Material info variable available to subclasses.
     */
    protected MaterialInfoModel mMaterialInfo;

    protected MaterialItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbView = thumbView;
    }
    public abstract void setMaterialInfo(@Nullable MaterialInfoModel materialInfo);
}
