/*
 * Base for the upload progress binding: the constructor accepts the layout's four views but
 * forwards only the component, root and field count to ViewDataBinding and stores no fields.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veuisdk.ui.CircleProgressBarView;

public abstract class UploadProgressBinding extends ViewDataBinding {
    protected UploadProgressBinding(Object bindingComponent, View root, int localFieldCount
        , SimpleDraweeView draweeView
        , CircleProgressBarView progressView
        , ImageView shadowView
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
