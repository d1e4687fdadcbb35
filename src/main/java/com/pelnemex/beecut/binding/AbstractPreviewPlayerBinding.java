/*
 * Declares the preview player layout for Android data binding: a single GLSurfaceView exposed as a
 * public field, plus abstract setters for a player model and a click handler that a concrete
 * subclass must implement and bind.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class AbstractPreviewPlayerBinding extends ViewDataBinding {

    @NonNull
    public final android.opengl.GLSurfaceView mPreviewView;


    protected AbstractPreviewPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.opengl.GLSurfaceView mPreviewView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mPreviewView = mPreviewView;
    }




    public abstract void setPlayerModel(@Nullable com.pelnemex.beecut.model.EmptyModel playerModel);
    public abstract void setHandler(@Nullable com.pelnemex.beecut.ui.activity.PreviewPlayerActivity.PreviewClickHandler handler);
}
