/*
 * Abstract binding base that exposes a web page screen's FixedWebView, close button, progress bar
 * and title as public final fields; it declares no variables or setters, so nothing here updates
 * those views.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnemex.beecut.ui.widget.FixedWebView;

public abstract class FixedWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FixedWebView webView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;

    protected FixedWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FixedWebView fixedWieView
            , ImageView ivTopClose
            , ProgressBar progressBar
            , TextView tvTopTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters are renamed on storage: fixedWieView becomes webView, ivTopClose becomes
        // closeButton and tvTopTitle becomes titleView.
        this.webView = fixedWieView;
        this.closeButton = ivTopClose;
        this.progressBar = progressBar;
        this.titleView = tvTopTitle;
    }

}
