/*
 * Holds the back icon and title text of a title bar layout for Android data binding; the
 * constructor stores its two view arguments in the public fields btnBack and tvTitle.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class AbstractTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView tvTitle;


    protected AbstractTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView mBackIcon
        , android.widget.TextView mTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = mBackIcon;
        this.tvTitle = mTitleText;
    }




}
